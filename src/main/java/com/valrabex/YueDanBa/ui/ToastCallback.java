/*
 * Callback that an image toast invokes, from a posted task, after its hide animation ends.
 */
package com.valrabex.YueDanBa.ui;

public interface ToastCallback {

    void onDismiss();
}
