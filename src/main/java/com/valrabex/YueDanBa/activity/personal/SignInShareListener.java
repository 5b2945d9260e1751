/*
 * Share action of the sign-in share dialog: asks the dialog to share its snapshot, then reports
 * the share event through the fragment.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.valrabex.YueDanBa.dialog.share.SignInShareDialog;
import com.valrabex.YueDanBa.dialog.share.ShareListener;

class SignInShareListener implements ShareListener {
    final SignInFra signInFragment;

    SignInShareListener(SignInFra fra) {
        super();
        signInFragment = fra;
    }

    @Override
    public void onShare(SignInShareDialog dialog) {
        dialog.shareSnapshot();
        signInFragment.onUmengEvent("CLICK_SIGN_IN_SHARE");
    }
}
