/*
 * HTTP callback for a nickname change in EditInfoAct. The raw response text is parsed as JSON;
 * when its boolean result field is true, the keyboard is hidden, the nickname is saved into the
 * stored user, a user-info-change broadcast is sent and the saving dialog is shown. A false result
 * or a failed request shows a toast.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.Intent;
import android.view.View;

import com.rentalor.helper.KeyboardHelper;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.lib.http.HttpTask;

import org.json.JSONObject;

/**
 * 修改昵称Task.
 */
class NicknameUpdateTask extends HttpTask {

    final EditInfoAct act;

    final View view;

    final String nickname;

    NicknameUpdateTask(EditInfoAct act,Class clazz,View view,String nickname){
        super(clazz);
        this.act=act;
        this.view=view;
        this.nickname=nickname;
    }

    public void handleNicknameResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws if result is missing or not a boolean; that exception, like
            // malformed JSON, is swallowed below with no toast.
            boolean success = json.getBoolean("result");
            if (success) {
                new KeyboardHelper(act).hideKeyboard(view);
                User user = BanTangApp.getUserPrefs().getUser();
                user.setNickname(nickname);
                BanTangApp.getUserPrefs().setUser(user);
                Intent intent = new Intent();
                intent.setAction("com.valrabex.bantang.user.change.info");
                act.sendBroadcast(intent);
                act.showSavingDialog();
            } else {
                ToastUtils.show("修改失败");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onTaskFailed(int statusCode, String message) {
        ToastUtils.show("修改失败");
    }

    @Override
    public void onTaskResult(Object result) {
        handleNicknameResponse((String) result);
    }
}
