/*
 * Shows a topic's contributor ranking as a list, with a header for the viewer's own rank when they
 * have one and a share button in the title bar. The subject, the viewer's author record and the
 * ranked list arrive as serializable extras written by start. Row taps come back through
 * dispatchItemView, which opens a profile or, for logged-in users, sends a follow or unfollow
 * request; the request's callback receives the author and the tapped view.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.TaskIdUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.adapter.community.TopicRankAdapter;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.community.Subject;
import com.valrabex.YueDanBa.dialog.ShareDialog;
import com.valrabex.YueDanBa.setting.AppSetting;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.helper.RankTitleFormatter;
import com.valrabex.lib.activity.JzydActivity;

import java.io.Serializable;
import java.util.List;

public class TopicRankListActivity extends JzydActivity implements AdapterListener{
	
	/**
	 * These intent keys must match the ones read in initData and initContentView. The author list
	 * must be a Serializable implementation such as ArrayList, or the cast throws
	 * ClassCastException.
	 */
	static public void start(Activity activity, Subject subject, Author currentAuthor, List<Author> authors) {
		Intent intent = new Intent();
		intent.setClass(activity, TopicRankListActivity.class);
		intent.putExtra("subject", subject);
		intent.putExtra("currentAuthor", currentAuthor);
		intent.putExtra("authorRankList", (Serializable) authors);
		activity.startActivity(intent);
	}
	
	private Author currentAuthor;
	private Subject subject;
	
	private TopicRankAdapter rankAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ViewUtils.createListView(this, R.id.lv));
	}

	@Override
	protected void initData() {
		// currentAuthor is null if the extra is missing. Every later use of it goes through
		// hasRank first.
		currentAuthor = (Author) getIntent().getSerializableExtra("currentAuthor");
		subject = (Subject) getIntent().getSerializableExtra("subject");
	}

	@Override
	protected void initTitleView() {
		TextView tvRank = addTitleMiddleTextViewWithBack("排行榜");
		FontManager.applyTypeface(tvRank);
		
		addTitleRightImageView(R.drawable.ic_title_bar_share, new TopicRankClickListener(this));
	}

	@Override
	protected void initContentView() {
		rankAdapter = new TopicRankAdapter();
		rankAdapter.setItems((List<Author>) getIntent().getSerializableExtra("authorRankList"));
		rankAdapter.setItemViewListener(this);
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setBackgroundColor(0xfff8f9fa);
		// The header is added only for a ranked viewer, and before setAdapter, because older
		// ListView versions reject headers added after an adapter is set.
		if (hasRank())
			lv.addHeaderView(createHeaderView());
		lv.setAdapter(rankAdapter);
	}

	private View createHeaderView() {
		View view = getLayoutInflater().inflate(R.layout.act_community_topic_rank_header, null);
		TextView tvContribute = (TextView) view.findViewById(R.id.tvContribute);
		tvContribute.setText("好物热度: " + currentAuthor.getHandleRate());
		AsyncImageView aivAvatar = (AsyncImageView) view.findViewById(R.id.aivAvatar);
		aivAvatar.loadUrlWithError(currentAuthor.getAvatar(), R.drawable.ic_default_avatar_circle);
		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		tvName.setText(currentAuthor.getNickname());
		TextView tvRank = (TextView) view.findViewById(R.id.tvRank);
		tvRank.setText(RankTitleFormatter.buildRankTitle(currentAuthor.getPart_in_rank_no()));
		return view;
	}

	private void followAuthor(final Author author, final View view) {
		RankFollowTaskCallback taskCallback = new RankFollowTaskCallback(this, String.class, author, view);
		// Follow and unfollow build the same task id from the author's user id and 0, so both
		// kinds of request for one author share an id.
		executeHttpTask(TaskIdUtils.createTaskId(author.getUser_id(), 0), CommunityApi.addFollow(author.getUser_id()), taskCallback);
	}
	
	private void unfollowAuthor(final Author author, final View view) {
		UnfollowTaskCallback taskCallback = new UnfollowTaskCallback(this, Result.class, author, view);
		executeHttpTask(TaskIdUtils.createTaskId(author.getUser_id(), 0), CommunityApi.deleteFollow(author.getUser_id()), taskCallback);
	}
	
	private boolean hasRank() {
		return currentAuthor != null && currentAuthor.hasRank();
	}
	
	private ShareDialog shareDialog;
	
	final void showShareDialog() {
		// The dialog is built only on the first call, which fixes its title, summary and URL then.
		// A later login or rank change does not alter a dialog that already exists.
		if(shareDialog == null) {
			shareDialog = new ShareDialog(this);
			shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
			shareDialog.setStatsSource("6");
			String shareTitle = String.format("约单吧热门话题#%s#，贡献排行榜", subject.getTitle());
			String shareSummary = String.format("小伙伴们快来参加约单吧话题#%s#，祝大家榜上有名", subject.getTitle(), subject.getDescription());
			// Logged-in, ranked viewers get a personal summary instead. For example, with
			// part_in_rank_no 3 it says they joined the topic and rank 3rd in contribution.
			if(LoginChecker.isLoggedIn() && hasRank()) 
				shareSummary = String.format("我参加约单吧#%s#话题，贡献度排名第%s，一起来参与", subject.getTitle(), currentAuthor.getPart_in_rank_no());
			
			shareDialog.setShareTitle(shareTitle);
			shareDialog.setShareDescription(shareSummary);
			shareDialog.setShareUrl(subject.getRank_share_url());
			shareDialog.setStatsId(subject.getId());
		}
		if(shareDialog != null && !shareDialog.isShowing()) {
			shareDialog.show();
			onUmengEvent("click_Community_HotTopicDetail_RankList_Share");
		}
	}

	@Override
	public void dispatchItemView(int position, View view) {
		Author item = rankAdapter.getItem(position);
		if (item == null)
			return;
		
		// A tap on the avatar opens the author's profile with no login check. Any other tapped
		// view is treated as the follow control.
		if (view.getId() == R.id.aivAvatar) {
			OtherPesonalCenter.start(this, item.getUser_id(), item.getNickname(), item.getAvatar());
			
		} else {
			User user = AppSetting.getInstance(this).getUser();
			// A user who is not logged in is sent to login and the tap is dropped; it is not
			// replayed after login.
			if (user == null || !user.isLogin()) {
				Login.start(this);
				return;
			}
			
			// The follow state picks the request: none follows, already or both unfollows, and any
			// other state does nothing.
			if (item.isFollowNone()) {
				followAuthor(item, view);
				
			} else if (item.isFollowAlready() || item.isFollowBoth()) {
				unfollowAuthor(item, view);
			}
		}
	}
	
}
