/*
 * Screen for creating or editing a wish box: it reads the folder from the launching intent, fills
 * the title and description fields, and lets PublishClickListener save it or DeleteMenuListener
 * delete it. Results go back to the caller through setResult, and other screens are told through
 * add, update and delete broadcasts. When started with a default folder, it first loads that
 * folder's products so that creating a box can lead on to the move-products screen. The helper
 * callbacks read and change its package-private fields directly, so those fields are shared state.
 */
package com.valrabex.YueDanBa.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.DimenUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.EditBoxId;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.view.BantangFontText;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 创建编辑心愿单页
 */
public class WishEditAct extends JzydFragmentActivity implements View.OnClickListener {
	EditText titleEdit;
	EditText descEdit;
	TextView rightButton;
	ProgressBar progressBar;
	private LinearLayout delLayout;
	/**
	 * The folder being edited, read from the intent; BoxSaveCallback writes the new id, title and
	 * description back into it.
	 */
	Folder folder;
	/**
	 * Set only through startWithDefault and null otherwise, in which case no product check runs.
	 */
	Folder defaultFolder;
	/** 默认喜欢下是否有喜欢过单品 */
	boolean hasProducts;

	/** 发布广播给我喜欢的页面 */
	final void sendUpdateBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.like.update.folder");
		// By now BoxSaveCallback has copied the saved title and description into the folder.
		intent.putExtra("folder", folder);
		sendBroadcast(intent);
	}

	/**
	 * 启动活动
	 * 
	 * @param act
	 * @param folder
	 *            编辑的folder
	 * @param requestCode
	 */
	public static void start(Activity act, Folder folder, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(act, WishEditAct.class);
		intent.putExtra("folder", folder);
		// The caller gets the result in onActivityResult, with the "result" or "isDel" extras that
		// this screen adds.
		act.startActivityForResult(intent, requestCode);
	}

	/**
	 * 启动活动
	 * 
	 * @param act
	 * @param folder
	 *            编辑的folder
	 * @param requestCode
	 */
	public static void startWithDefault(Activity act, Folder folder, int requestCode, Folder defaultFolder) {
		Intent intent = new Intent();
		intent.setClass(act, WishEditAct.class);
		intent.putExtra("folder", folder);
		// Only this entry point passes a default folder, so only it triggers the product check in
		// onCreate.
		intent.putExtra("defaultFolder", defaultFolder);
		act.startActivityForResult(intent, requestCode);
	}

	/**
	 * 启动活动
	 * 
	 * @param fragment
	 * @param folder
	 *            编辑的folder
	 * @param requestCode
	 */
	public static void startFromFragment(Fragment fragment, Folder folder, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), WishEditAct.class);
		intent.putExtra("folder", folder);
		// Started through the fragment, so the result goes to the fragment's onActivityResult.
		fragment.startActivityForResult(intent, requestCode);
	}

	void sendAddBroadcast(EditBoxId editBoxId) {
		Folder folder = new Folder();
		// Appending "" turns the returned id into a string; the count is "0" because a newly
		// created box starts empty.
		folder.setBox_id(editBoxId.getBox_id() + "");
		folder.setTitle(editBoxId.getTitle());
		folder.setCount("0");
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.like.add.folder");
		intent.putExtra("folder", folder);
		sendBroadcast(intent);
	}

	private void updateSaveButton(CharSequence s) {
		// The button is greyed and disabled while the title is empty, and turns white and enabled
		// once it has one character.
		if (s.length() <= 0) {
			rightButton.setTextColor(getResources().getColor(R.color.app_bg_split_gray));
			rightButton.setEnabled(false);
		} else {
			rightButton.setTextColor(Color.WHITE);
			rightButton.setEnabled(true);
		}
	}

	private void sendDeleteBroadcast() {
		// Sets the app-wide likesChanged flag before broadcasting.
		AppConfig.likesChanged = true;
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.like.del.folder");
		intent.putExtra("folder", folder);
		sendBroadcast(intent);
	}

	/** 删除心愿单 */
	final void deleteFolder() {
		// Reuses the launching intent as the result and adds isDel=true, so the caller can tell a
		// deletion apart from a save, which adds "result" instead.
		Intent intent = getIntent();
		intent.putExtra("folder", folder);
		intent.putExtra("isDel", true);
		setResult(RESULT_OK, intent);
		sendDeleteBroadcast();
		finish();
	}

	@Override
	protected void initContentView() {
		titleEdit = (EditText) findViewById(R.id.etTitle);
		descEdit = (EditText) findViewById(R.id.etDes);
		delLayout = (LinearLayout) findViewById(R.id.linDel);
		delLayout.setOnClickListener(this);
		titleEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Because the watcher is added before the existing title is filled in below, that
				// setText call also runs updateSaveButton.
				updateSaveButton(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		if (folder != null) {
			if (!StringUtils.isEmpty(folder.getTitle())) {
				titleEdit.setText(folder.getTitle());
			}
			if (!StringUtils.isEmpty(folder.getDesc())) {
				descEdit.setText(folder.getDesc());
			}
		}
		// 新建心愿单时没有删除入口
		if (StringUtils.isEmpty(folder.getBox_id())) {
			delLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		// Each start method puts the folder under the "folder" extra.
		folder = (Folder) getIntent().getSerializableExtra("folder");
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("编辑心愿单");
		FrameLayout rightLayout = new FrameLayout(this);
		// The button and the progress bar share one FrameLayout so the spinner sits in the
		// button's place: a 26dp spinner with a 17dp left margin is centred in the 60dp width,
		// since (60-26)/2 = 17.
		rightButton = new BantangFontText(this);
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setText("确认");
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DimenUtils.dpToPx(60), DimenUtils.dpToPx(45));
		rightButton.setLayoutParams(params);
		rightLayout.addView(rightButton);
		addTitleRightView(rightLayout);
		progressBar = new ProgressBar(this);
		FrameLayout.LayoutParams progressParam = new FrameLayout.LayoutParams(DimenUtils.dpToPx(26),
				DimenUtils.dpToPx(26));
		progressParam.setMargins(DimenUtils.dpToPx(17), DimenUtils.dpToPx(10), 0, 0);
		progressBar.setLayoutParams(progressParam);
		rightLayout.addView(progressBar);
		progressBar.setVisibility(View.INVISIBLE);
		// Taps on this button go to PublishClickListener, not to this activity's onClick, which
		// handles only the delete row.
		rightButton.setOnClickListener(new PublishClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linDel:
			// The item order must match DeleteMenuListener's switch: index 0 sends flag "0", index
			// 1 sends flag "1", and index 2 cancels.
			String items[] = { "删除心愿单和单品", "将单品移动至我的喜欢", "取消" };
			onUmengEvent("click_DeleteBox");
			ListDialog sheet = DialogFactory.createOptionDialog(this, items);
			// The listener is given the sheet so it can close it after any choice.
			sheet.setItemClickListener(new DeleteMenuListener(this, sheet));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wish_edit);
		// The product request runs only when a default folder was passed; ProductLoadCallback
		// handles the reply and sets hasProducts.
		defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
		if (defaultFolder != null) {
			User user = BanTangApp.getUserPrefs().getUser();
			executeHttpTask(2, ApiRequests.likeCategoryList(defaultFolder.getBox_id(), "2", 0, 10, 1,
					user.getAccess_token(), "0"), new ProductLoadCallback(this, Product.class));
		}
		onUmengEvent("click_Edit_Box");
	}

}
