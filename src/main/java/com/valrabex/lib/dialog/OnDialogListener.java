package com.valrabex.lib.dialog;

/**
 * Dialog button callback. ConfirmDialog calls onDialogClick; implementers that override one of the
 * other names are reached through the defaults.
 */
public interface OnDialogListener {

	default void onDialogClick(BaseDialog dialog) {
		onClick(dialog);
		onDialogAction(dialog);
		onDialogDismiss(dialog);
	}

	default void onClick(BaseDialog dialog) {
	}

	default void onDialogAction(BaseDialog dialog) {
	}

	default void onDialogDismiss(BaseDialog dialog) {
	}
}
