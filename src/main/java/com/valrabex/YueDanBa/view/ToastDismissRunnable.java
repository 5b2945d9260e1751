/*
 * Runnable that calls dismiss on its BaseToastView each time it runs.
 */
package com.valrabex.YueDanBa.view;

class ToastDismissRunnable implements Runnable {
	final BaseToastView toastView;
	
	ToastDismissRunnable(BaseToastView toastView) {
		this.toastView = toastView;
	}

	@Override
	public void run() {
		toastView.dismiss();
	}
}
