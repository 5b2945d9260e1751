/*
 * Load listener on the sign-in background image. It sets the fragment's bgLoaded flag only when
 * the signin_bg_1 URL finished loading successfully; failures, other URLs or a null signIn leave
 * the flag unchanged.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.rentalor.asyncimage.ImageLoadListener;

class SignInBgLoadListener extends ImageLoadListener {
    final SignInFra signInFragment;

    SignInBgLoadListener(SignInFra fra) {
        super();
        signInFragment = fra;
    }

    @Override
    public void onLoadFinished(String url, boolean success) {
        // 记录分享背景图已加载
        if (success && url != null && signInFragment.signIn != null
                && url.equals(signInFragment.signIn.getSignin_bg_1())) {
            signInFragment.bgLoaded = true;
        }
    }
}
