/*
 * Routes taps on a post list item to the matching action, keyed by the tapped view's id. The post
 * comes from the fragment's adapter at the clicked position. Like, follow and favorite require a
 * login and otherwise open the Login screen. Network work is delegated to BasePostListFra methods.
 * Liking also updates the local action store and the visible count at once, before any server
 * reply.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.community.PostInfoAct;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.db.model.ActionRecord;
import com.valrabex.YueDanBa.dialog.product.ProductPickDialog;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.rentalor.util.NumberUtil;
import com.valrabex.YueDanBa.helper.ProductBuyHelper;

/**
 * 与PostItem交互的点击响应 Listener
 * 
 */
class PostItemClickListener implements AdapterListener
{
	/**
	 * BasePostListFragment
	 */
	final BasePostListFra	fragment;

	PostItemClickListener(BasePostListFra fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemViewClick(int position, View clickView)
	{
		// Positions with no post, for example header rows, are ignored.
		final PostInfo postInfo = fragment.adapter.getItem(position);
		if (postInfo == null)
		{
			return;
		}
		// Any post whose author is null is skipped for every click, including share, comments and
		// buy.
		final Author author = fragment.adapter.getItem(position).getAuthor();
		if (author == null)
		{
			return;
		}
		switch (clickView.getId())
		{
		case R.id.linPics:
		case R.id.tvContent:
			// 帖子详情
			PostInfoAct.start(fragment.getActivity(), postInfo, false, 1);
			break;

		case R.id.aivAvatar:// 作者头像
		case R.id.tvName:// 作者名字
			OtherPesonalCenter.start(fragment.getActivity(), author.getUser_id(), author.getNickname(), author.getAvatar());
			break;

		case R.id.tvLikeNum:// 点赞
			if (LoginChecker.isLoggedIn())
			{
				// The record's target post id, current user id and type identify this like in the
				// action store. contains() on it decides between liking and unliking.
				final ActionRecord requestHandle = new ActionRecord();
				requestHandle.setTargetId(NumberUtil.parseInt(postInfo.getId()));
				requestHandle.setUserId(NumberUtil.parseInt(BanTangApp.getUserPrefs().getUser().getUser_id()));
				requestHandle.setType(4);
				if (!BanTangApp.getActionStore().contains(requestHandle))
				{
					fragment.praisePost(author, requestHandle);
					BanTangApp.getActionStore().insert(requestHandle);
					// The count is a string and changes locally right away, e.g. "12" becomes
					// "13", and the tapped view shows it; the server result does not adjust it.
					postInfo.getDynamic().setPraises("" + (NumberUtil.parseInt(postInfo.getDynamic().getPraises()) + 1));
				}
				else
				{
					fragment.unpraisePost(requestHandle);
					BanTangApp.getActionStore().delete(requestHandle);
					// Unliking decrements locally, e.g. "13" becomes "12", and removes the stored
					// record so the next tap likes again.
					postInfo.getDynamic().setPraises("" + (NumberUtil.parseInt(postInfo.getDynamic().getPraises()) - 1));
				}
				((TextView) clickView).setText(postInfo.getDynamic().getPraises());
			}
			else
			{
				Login.start(fragment.getActivity());
			}
			break;

		case R.id.tvFollow:// 关注
			fragment.onUmengEvent("click_Community_FollowButton");
			if (LoginChecker.isLoggedIn())
			{
				// attention_type "0" starts a follow. "1" and "3" both unfollow. Any other value
				// makes the tap do nothing.
				if ("0".equals(postInfo.getAuthor().getAttention_type()))
				{// 未关注
					fragment.followAuthor(author, clickView, postInfo);
				}
				else if ("1".equals(postInfo.getAuthor().getAttention_type()))
				{// 已关注
					fragment.unfollowAuthor(author, clickView, postInfo);
				}
				else if ("3".equals(postInfo.getAuthor().getAttention_type()))
				{
					fragment.unfollowAuthor(author, clickView, postInfo);
				}
			}
			else
			{
				Login.start(fragment.getActivity());
			}
			break;

		case R.id.tvShare:// 分享
			fragment.onUmengEvent("click_Community_list_Share");
			fragment.showSharePanel(postInfo);
			break;

		case R.id.tvComments:// 评论
			PostInfoAct.start(fragment.getActivity(), postInfo, false, 1);
			break;

		case R.id.tvFavorite:// 收藏
			fragment.onUmengEvent("click_Community_Like");
			if (LoginChecker.isLoggedIn())
			{
				// The current is_collect flag picks the opposite action, and the fragment receives
				// the tapped view.
				if (postInfo.getDynamic().is_collect())
				{
					fragment.unlikePost(postInfo, clickView);
				}
				else
				{
					fragment.likePost(postInfo, clickView);
				}
			}
			else
			{
				Login.start(fragment.getActivity());
			}
			break;
		case R.id.tvBuy:// 点击购买按钮
			// With one product, buying starts at once. With several, a picker opens and its choice
			// goes through ProductChoiceListener. An empty product list does nothing.
			if (postInfo.getProduct().size() == 1)
			{
				Product product = postInfo.getProduct().get(0);
				ProductBuyHelper.buyProduct(fragment.getActivity(), product.getTitle(), product.getItem_id(), product.getId(), product.getUrl(), product.getPlatform());
			}
			else if (postInfo.getProduct().size() > 1)
			{
				ProductPickDialog dialog = new ProductPickDialog(fragment.getActivity(), postInfo.getProduct());
				dialog.setListener(new ProductChoiceListener(this));
				dialog.show();
			}
			break;
		default:
			break;
		}
	}
}
