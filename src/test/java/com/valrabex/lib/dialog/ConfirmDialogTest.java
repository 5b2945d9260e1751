/*
 * Checks that a ConfirmDialog routes a click on either button to whichever OnDialogListener
 * callback the app overrides. For each button and each of the four callbacks, a fresh dialog gets
 * a listener that overrides only that one method. The button is clicked by its ViewIds id, and
 * exactly that callback name must be recorded once, with the dialog no longer showing.
 */
package com.valrabex.lib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.valrabex.lib.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

	private final List<String> calls = new ArrayList<String>();

	/** Each kind of implementer the app has: one overridden method that records and dismisses. */
	private OnDialogListener[] listeners() {
		// Each anonymous class overrides a single method, so OnDialogListener has bodies for the
		// other three. The listener's own dismiss is what closes the dialog.
		return new OnDialogListener[] {
			new OnDialogListener() {
				@Override
				public void onDialogClick(BaseDialog dialog) {
					calls.add("onDialogClick");
					dialog.dismiss();
				}
			},
			new OnDialogListener() {
				@Override
				public void onClick(BaseDialog dialog) {
					calls.add("onClick");
					dialog.dismiss();
				}
			},
			new OnDialogListener() {
				@Override
				public void onDialogAction(BaseDialog dialog) {
					calls.add("onDialogAction");
					dialog.dismiss();
				}
			},
			new OnDialogListener() {
				@Override
				public void onDialogDismiss(BaseDialog dialog) {
					calls.add("onDialogDismiss");
					dialog.dismiss();
				}
			}
		};
	}

	@Test
	public void bothButtonsReachEveryKindOfListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String[] names = {"onDialogClick", "onClick", "onDialogAction", "onDialogDismiss"};
		// A value of 0 wires and clicks the negative button, 1 the positive one.
		for (int positive = 0; positive < 2; positive++) {
			OnDialogListener[] listeners = listeners();
			for (int i = 0; i < listeners.length; i++) {
				// All listeners write to the same calls list, so it is cleared before each dialog.
				calls.clear();
				ConfirmDialog dialog = new ConfirmDialog(activity);
				dialog.setTitle("删除");
				dialog.setMessage("真的要删除吗？");
				dialog.setPositiveText("是的");
				dialog.setNegativeText("点错了");
				if (positive == 1) {
					dialog.setPositiveListener(listeners[i]);
				} else {
					dialog.setNegativeListener(listeners[i]);
				}
				dialog.show();
				dialog.findViewById(positive == 1 ? ViewIds.dialogPositive : ViewIds.dialogNegative).performClick();
				// A singleton list fails if the callback never ran, ran twice, or if the click
				// reached some other callback.
				assertEquals(Collections.singletonList(names[i]), calls);
				assertFalse(dialog.isShowing());
			}
		}
	}
}
