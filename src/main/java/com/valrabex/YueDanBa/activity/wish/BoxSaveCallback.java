/*
 * Handles the server reply to saving a wish box started by PublishClickListener, then updates and
 * closes the edit screen. A successful reply takes one of two branches based on the folder's
 * current box id: an existing box was edited, or a new one was created and takes the returned id.
 * Both branches put the reply into the result intent under "result" and finish the activity. A
 * failed request brings the confirm button back so the user can try again.
 */
package com.valrabex.YueDanBa.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.activity.personal.MoveLikesProductAct;
import com.valrabex.YueDanBa.bean.EditBoxId;
import com.valrabex.lib.http.HttpTask;

class BoxSaveCallback extends HttpTask {
	final PublishClickListener listener;
	final String title;
	final String desc;

	BoxSaveCallback(PublishClickListener publishClickListener, Class<?> messageClazz, String title, String desc) {
		super(messageClazz);
		this.listener = publishClickListener;
		this.title = title;
		this.desc = desc;
	}

	public void onSaveResult(EditBoxId savedBox) {
		if (savedBox.isResult()) {
			savedBox.setTitle(title);
			// A box id that parses above zero means an edit; for example "12" gives 12 and takes
			// this branch, while an id that parses to 0 or less takes the create branch.
			if (NumberUtil.parseInt(listener.editAct.folder.getBox_id()) > 0) {
				ToastUtils.show("修改成功");
				Intent intent = listener.editAct.getIntent();
				intent.putExtra("result", savedBox);
				listener.editAct.setResult(Activity.RESULT_OK, intent);
				listener.editAct.folder.setTitle(title);
				listener.editAct.folder.setDesc(desc);
				listener.editAct.sendUpdateBroadcast();
				listener.editAct.finish();
			} else {
				// The add broadcast is built from the reply itself, so it does not depend on the
				// folder having the new id yet.
				listener.editAct.sendAddBroadcast(savedBox);
				listener.editAct.folder.setBox_id(savedBox.getBox_id());
				listener.editAct.folder.setTitle(title);
				listener.editAct.folder.setDesc(desc);
				ToastUtils.show("创建成功");
				Intent intent = listener.editAct.getIntent();
				intent.putExtra("result", savedBox);
				listener.editAct.setResult(Activity.RESULT_OK, intent);
				// When the default folder already holds liked products, the user is sent on to
				// move them into the new box before this screen closes.
				if (listener.editAct.hasProducts) {
					MoveLikesProductAct.start(listener.editAct, listener.editAct.defaultFolder, listener.editAct.folder);
				}
				listener.editAct.finish();
			}
		}
	}

	@Override
	public void onTaskFailed(int statusCode, String error) {
		// Hides the spinner and shows the button again, undoing what PublishClickListener did
		// before submitting.
		ToastUtils.show("创建失败");
		listener.editAct.progressBar.setVisibility(View.INVISIBLE);
		listener.editAct.rightButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskResult(Object obj) {
		onSaveResult((EditBoxId) obj);
	}
}
