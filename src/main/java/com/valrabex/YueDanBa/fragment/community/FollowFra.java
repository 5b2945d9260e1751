package com.valrabex.YueDanBa.fragment.community;

import android.os.Bundle;
import android.view.View;

import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.dialog.RecommendDialog;
import com.valrabex.lib.http.HttpParams;

/**
 * Posts from followed users. Shows an empty view with recommended users when the server sends
 * them.
 */
public class FollowFra extends BasePostListFra {

	RecommendDialog recommendUsers;

	private View emptyView;

	void followUsers(final String userIds) {
		executeHttpTask(1, CommunityApi.addFollow(userIds),
				new FollowRefreshTask(FollowFra.this, String.class));
	}

	protected boolean invalidateChoiceList(ChoiceList data) {
		// Any non-null rec_users list, even an empty one, builds a new RecommendDialog and shows
		// the empty view; a load without it hides the empty view again.
		if (data.getRec_users() != null) {

			recommendUsers = new RecommendDialog(getActivity());
			recommendUsers.setAuthors(data.getRec_users());
			recommendUsers.setListener(new FollowSelectionListener(this));
			ViewUtils.showView(emptyView);
		} else {
			ViewUtils.hideView(emptyView);
		}
		return super.invalidateChoiceList(data);
	}

	protected HttpParams getHttpParamsOnFrameExecute(Object... objs) {
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	/**
	 * Always sends an empty last id; paging relies on pageStartIndex alone.
	 */
	protected HttpParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {
		return new HttpParams(CommunityApi.myAttentionPosts(pageStartIndex,
				pageLimit, ""), ChoiceList.class);
	}

	protected void initContentView() {
		super.initContentView();
		// Inflated after super.initContentView. It is added to the decor view, hidden, and shown
		// only while loads carry recommended users.
		emptyView = getActivity().getLayoutInflater().inflate(
				R.layout.empty_follow, null);
		emptyView.findViewById(R.id.tvEmptyCommit).setOnClickListener(
				new FollowRefreshClickListener(this));
		getExDecorView().addCustomView(emptyView);
		
		ViewUtils.hideView(emptyView);

	}

	protected boolean invalidateContent(Object data) {
		return invalidateChoiceList((ChoiceList) data);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		// Set before super.onActivityCreated; the flag reaches the adapter only in initData.
		setHeaderEnabled(true);
		super.onActivityCreated(savedInstanceState);
	}

}
