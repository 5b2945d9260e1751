/*
 * Reacts to a choice in the delete option sheet built by WishEditAct.onClick. Index 0 sends the
 * delete request with flag "0" and index 1 with flag "1", each with its own callback. Every other
 * index, such as the cancel item, only closes the sheet.
 */
package com.valrabex.YueDanBa.activity.wish;

import android.view.View;

import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.dialog.OptionSelectListener;

class DeleteMenuListener implements OptionSelectListener {
	final WishEditAct editAct;
	final ListDialog sheet;

	DeleteMenuListener(WishEditAct editAct, ListDialog sheet) {
		this.editAct = editAct;
		this.sheet = sheet;
	}

	@Override
	public void onItemSelected(int index, String item, View view) {
		switch (index) {
		case 0:
			editAct.onUmengEvent("click_Delete_AllSubject");
			editAct.executeHttpTask(0, ApiRequests.deleteBox(editAct.folder.getBox_id(), "0"),
					new DeleteAllCallback(this, Result.class));
			break;
		case 1:
			editAct.onUmengEvent("click_RemoveTo_DefaltBox");
			editAct.executeHttpTask(0, ApiRequests.deleteBox(editAct.folder.getBox_id(), "1"),
					new RemoveToDefaultCallback(this, Result.class));
			break;
		}
		// Runs for every index, including cancel at index 2, so the sheet never stays open after a
		// tap.
		sheet.dismiss();
	}
}
