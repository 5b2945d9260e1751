/*
 * Click listener on the image toast's frame that starts the same hide animation as tapping the
 * image.
 */
package com.valrabex.YueDanBa.ui;

import android.view.View;

class LayoutClickDismiss implements View.OnClickListener {

    final ImageToast toast;

    LayoutClickDismiss(ImageToast toast) {
        this.toast = toast;
    }

    @Override
    public void onClick(View v) {
        toast.hide();
    }
}
