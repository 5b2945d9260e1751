/*
 * Checks the title and description typed on WishEditAct and sends them to the server when the
 * confirm button is tapped. The rules are tested in order and only the first one broken is shown.
 * When all pass, the button is swapped for a progress spinner before submitting. BoxSaveCallback
 * later handles the reply and either restores or closes the screen.
 */
package com.valrabex.YueDanBa.activity.wish;

import android.view.View;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.EditBoxId;
import com.valrabex.lib.log.AppLog;

/**
 * 创建或更新一心愿单
 */
class PublishClickListener implements View.OnClickListener {
	final WishEditAct editAct;

	public PublishClickListener(WishEditAct wishEditAct) {
		this.editAct = wishEditAct;
	}

	private void submitBox(String title, String desc) {
		// A null box id is sent as an empty string.
		String boxId = editAct.folder.getBox_id() == null ? "" : editAct.folder.getBox_id();
		HttpTask task = new HttpTask(ApiRequests.editBox(title, desc, boxId));
		task.setListener(new BoxSaveCallback(this, EditBoxId.class, title, desc));
		task.execute();
	}

	@Override
	public void onClick(View v) {
		BanTangApp.getUserPrefs().getUser();
		String title = editAct.titleEdit.getText().toString();
		String desc = editAct.descEdit.getText().toString();
		if (StringUtils.isEmpty(title)) {
			ToastUtils.show("标题不能为空");
		} else if (title.length() > 15) {
			ToastUtils.show("标题不能超过15字符");
		} else if (desc.length() > 25) {
			ToastUtils.show("简介不能超过25字符");
		} else {
			// Hiding the button while the request runs keeps a second tap from submitting twice.
			editAct.progressBar.setVisibility(View.VISIBLE);
			editAct.rightButton.setVisibility(View.INVISIBLE);
			submitBox(title, desc);
			AppLog.onEvent(editAct, "click_Publish");
		}
	}
}
