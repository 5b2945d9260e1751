/*
 * Title-bar right button. When today is signed it opens the share dialog and requests a credit
 * refresh; otherwise it reports the event and shows the sign-in rules dialog.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.text.SpannableString;
import android.view.View;

import com.valrabex.YueDanBa.dialog.SignInRuleDialog;

class SignInTitleClickListener implements View.OnClickListener {
    final SignInFra signInFragment;

    SignInTitleClickListener(SignInFra fra) {
        super();
        signInFragment = fra;
    }

    @Override
    public void onClick(View view) {
        // An exception here is caught and dropped, including one from isSignedToday while no
        // record is loaded, and then the tap does nothing.
        try {
            if (signInFragment.isSignedToday()) {
                // 今天签到则分享
                signInFragment.showSignInDialog(new SpannableString(""));
                signInFragment.requestCreditRefresh();
            } else {
                // 未签到则显示说明
                signInFragment.onUmengEvent("click_MoreInfo");
                SignInRuleDialog ruleDialog = new SignInRuleDialog(signInFragment.getActivity());
                if (!signInFragment.isActivityFinishing()) {
                    ruleDialog.show();
                }
            }
        } catch (Exception e) {

        }

    }
}
