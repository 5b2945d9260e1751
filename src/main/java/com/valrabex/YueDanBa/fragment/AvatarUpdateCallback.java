/*
 * Handles the server reply after a new avatar is registered. If the JSON reply has a true result
 * flag, the returned avatar URL is stored in the saved user, a user-changed broadcast goes out,
 * the avatar view reloads and a success dialog shows. A false flag shows a failure toast, a failed
 * request shows a different toast, and JSON errors are swallowed.
 */
package com.valrabex.YueDanBa.fragment;

import com.rentalor.util.DebugLog;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.lib.http.HttpTask;

import org.json.JSONObject;

class AvatarUpdateCallback extends HttpTask {

    final BasePersonalFra personalFra;

    AvatarUpdateCallback(BasePersonalFra personalFra, Class<?> clas) {
        super(clas);
        this.personalFra = personalFra;
    }

    public void handleAvatarResponse(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getBoolean("result")) {
                if (DebugLog.isDebug())
                    DebugLog.debug("login avatar return : " + obj.getString("avatar"));
                // The saved user is read, changed and written back, so the stored profile holds
                // the new URL before the broadcast is sent.
                User user =
                        BanTangApp.getUserPrefs().getUser();
                user.setAvatar(obj.getString("avatar"));
                BanTangApp.getUserPrefs().setUser(user);
                personalFra.sendUserChangedBroadcast();
                personalFra.avatarImage.loadUrl(obj.getString("avatar"));
                personalFra.showEditSuccessDialog();
            } else {
                ToastUtils.show("修改失败");
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onTaskResult(Object data) {
        handleAvatarResponse((String) data);
    }

    @Override
    public void onTaskFailed(int resultCode, String resultMsg) {
        ToastUtils.show("修改头像失败");
    }

}
