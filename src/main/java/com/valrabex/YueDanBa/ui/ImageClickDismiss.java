/*
 * Click listener on the toast image; a tap starts the image toast's hide animation.
 */
package com.valrabex.YueDanBa.ui;

import android.view.View;

class ImageClickDismiss implements View.OnClickListener {

    final ImageToast toast;

    ImageClickDismiss(ImageToast toast) {
        this.toast = toast;
    }

    @Override
    public void onClick(View v) {
        toast.hide();
    }
}
