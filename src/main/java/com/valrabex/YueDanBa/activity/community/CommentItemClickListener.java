/*
 * Routes taps inside a comment row of the post detail fragment by the tapped view's id. The avatar
 * and nickname open the commenter's personal center, and the content view opens the replied-to
 * user's. The product block starts a purchase, and any other view opens an action menu. The menu
 * is built only for a logged-in user, and CommentActionDialogListener handles its choice by
 * reaching back through the fragment field.
 */
package com.valrabex.YueDanBa.activity.community;

import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.community.Comments;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.helper.ProductBuyHelper;

/**
 * 评论点击监听。
 * 
 */
class CommentItemClickListener implements AdapterListener{

	final PostInfoAct.PostInfoFra fragment;

	CommentItemClickListener(PostInfoAct.PostInfoFra fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemViewClick(int position, View view) {

		// The comment is read from the adapter at the tapped position before dispatch, so every
		// branch works on the same row.
		Comments comments = fragment.adapter.getItem(position);

		switch (view.getId())
		{
		case R.id.aivAvatar: // 头像
		case R.id.tvNickname: // 昵称
			OtherPesonalCenter.start(fragment.getActivity(), comments.getUser_id(), comments.getUsername(), comments.getAvatar());
			break;
		case R.id.tvContent: // 被回复的人
			OtherPesonalCenter.start(fragment.getActivity(), comments.getAt_user().getUser_id(), comments.getAt_user().getNickname(), comments
					.getAt_user().getAvatar());
			break;
		case R.id.relProduct: //点击商品信息跳转
			Product productinfo = comments.getProduct();
			// A comment without a product ignores the tap, and no event is recorded.
			if(productinfo != null){
				fragment.onUmengEvent("CLICK_COMMUNITY_POST_DETAIL_COMMENT_PRODUCT");
				ProductBuyHelper.buyProduct(fragment.getActivity(), productinfo.getTitle(), productinfo.getItem_id(), productinfo
						.getId(), productinfo.getUrl(), productinfo.getPlatform());
			}
			break;
		default:
			// 其它地方
			showCommentMenu(position, comments);
			break;
		}

	}

	private void showCommentMenu(int position, Comments comments) {
		// A logged-out user is sent to Login and no menu is built.
		if (!LoginChecker.isLoggedIn()) {
			Login.start(fragment.getActivity());
		} else {
			User user = BanTangApp.getUserPrefs().getUser();

			String[] options = null;
			// Compares user ids. The author of the comment gets copy and delete, anyone else gets
			// reply and copy, and both lists end with cancel.
			if (user.getUser_id().equals(comments.getUser_id())) {
				fragment.onUmengEvent("click_EditComment");
				options = new String[] { "复制", "删除", "取消" };
			} else {
				options = new String[] { "回复", "复制", "取消" };
			}

			ListDialog dialog = DialogFactory.createOptionDialog(fragment.getActivity(), options);
			// The dialog is passed to its own listener so the listener can dismiss it after
			// handling a choice.
			dialog.setItemClickListener(new CommentActionDialogListener(this, comments, dialog, user, position));
		}
	}

}
