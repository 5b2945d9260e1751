/*
 * Lets the signed-in user change their nickname. The field is pre-filled from the stored user and
 * capped by a length filter, and the title's close and save actions go to listeners bound to this
 * activity. Saving goes through updateNickname, whose callback receives the view and the new name.
 * showSavingDialog shows a loading dialog and, one second later, hands it to
 * DismissAndFinishRunnable to dismiss it and finish the activity.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.LengthInputFilter;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

public class EditInfoAct extends JzydActivity {
    EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_info);
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextView("修改昵称"));
        FontManager.applyTypeface(addTitleLeftTextView("关闭", new EditInfoBackListener(this)));
        FontManager.applyTypeface(addTitleRightTextView("保存", new EditInfoSaveListener(this)));
    }

    @Override
    protected void initContentView() {
        this.nameEdit = (EditText) findViewById(R.id.editName);
        this.nameEdit.setHint("请输入新昵称");
        String nickName = BanTangApp.getUserPrefs().getUser().getNickname();
        this.nameEdit.setText(nickName);
        // Places the cursor after the existing name; getNickname must not return null here.
        this.nameEdit.setSelection(nickName.length());
        // The length filter with limit 20 replaces any filters already on this field.
        this.nameEdit.setFilters(new InputFilter[]{new LengthInputFilter(20)});
    }

    @Override
    protected void initData() {
    }

    public static void startEditInfo(Context context, User user) {
        Intent it = new Intent();
        it.setClass(context, EditInfoAct.class);
        it.putExtra("User", user);
        context.startActivity(it);
    }

    final void updateNickname(View v, String sessionId, String nickname) {
        // Uses task id 1; the callback keeps the tapped view and the new name for handling the
        // result.
        executeHttpTask(1, ApiRequests.updateNickname(sessionId, nickname), new NicknameUpdateTask(this, String.class, v, nickname));
    }

    final void showSavingDialog() {
        Dialog dialog = DialogFactory.createLoadingDialog(this, R.drawable.ic_pesonal_edit_nickname);
        dialog.show();
        new Handler().postDelayed(new DismissAndFinishRunnable(this, dialog), 1000L);
    }
}
