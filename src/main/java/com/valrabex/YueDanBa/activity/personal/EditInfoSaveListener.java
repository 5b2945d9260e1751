/*
 * Save handler of the info editor. It reads the nickname field and, unless it is empty, passes it
 * with the stored user's access token to updateNickname. An empty name only shows a toast.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.BanTangApp;

class EditInfoSaveListener implements View.OnClickListener {
    final EditInfoAct editInfoActivity;

    EditInfoSaveListener(EditInfoAct act) {
        super();
        editInfoActivity = act;
    }

    @Override
    public void onClick(View view) {
        // The event is reported before validation, so it is counted even when the save is
        // rejected.
        editInfoActivity.onUmengEvent("click_SaveEdit");
        String token = BanTangApp.getUserPrefs().getUser().getAccess_token();
        String nickname = editInfoActivity.nameEdit.getText().toString();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.showToast("请输入昵称");
        } else {
            editInfoActivity.updateNickname(view, token, nickname);
        }
    }
}
