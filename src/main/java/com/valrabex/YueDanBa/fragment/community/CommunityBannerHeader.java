/*
 * Builds a header with four square banner images sized from the screen width, fills them from a
 * banner list, and reports taps. onCreateView must run first, because it finds the views and fixes
 * their sizes. bindBanners then gives each image a picture and stores its CommunityBanner as the
 * view tag. onClick logs the tapped slot and passes that tag to the listener set through
 * setBannerClickListener.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.CommunityBanner;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.lib.log.AppLog;

import java.util.List;

public class CommunityBannerHeader extends ExViewWidget implements View.OnClickListener, Dimens
{
	private LinearLayout bannerContainer;
	private AsyncImageView banner1View;
	private AsyncImageView banner2View;
	private AsyncImageView banner3View;
	private AsyncImageView banner4View;
	private View splitBottomView;
	/**
	 * 响应图片Banner点击
	 */
	private CommunityBannerClickListener bannerClickListener;

	public CommunityBannerHeader(Activity activity)
	{
		super(activity);
	}

	/**
	 * Slot content_id takes banners[content_id] when that index is in range. Otherwise the slot
	 * shows only the gray placeholder and its tag is cleared, so a later tap on it delivers null.
	 */
	private void bindBanner(List<CommunityBanner> banners, int content_id, AsyncImageView container) {
		if(content_id >= 0 && content_id < CollectionUtil.size(banners)){
			CommunityBanner banner = banners.get(content_id);
			String pic = "";
			// Only the first slot, the large square, uses pic1. Slots 1 to 3 use pic2.
			if (content_id == 0) {
				pic = banner.getPic1();
			} else {
				pic = banner.getPic2();
			}
			container.loadUrlSyncWithSize(pic, R.color.app_bg_image_gray);
			container.setTag(banner);
		}else{
			container.loadUrlSyncWithSize(null, R.color.app_bg_image_gray);
			container.setTag(null);
		}
	}

	@Override
	protected View onCreateView(Activity activity, Object... object)
	{
		View headerView = activity.getLayoutInflater().inflate(R.layout.act_main_choice_post_header, null);
		//banner w:h = 1.67f
		int topHeight = (int) (screenWidth / 1.67f);
		bannerContainer = (LinearLayout) headerView.findViewById(R.id.llContent);
		// The whole banner row is topHeight tall. For example, screenWidth 1080 gives 1080 / 1.67
		// = 646.7, which truncates to 646.
		bannerContainer.getLayoutParams().height = topHeight;

		banner1View = (AsyncImageView) headerView.findViewById(R.id.aiv1);
		banner1View.setOnClickListener(this);
		ViewGroup.LayoutParams params = banner1View.getLayoutParams();
		// The first banner is a square as tall as the row, 646 by 646 in the example.
		params.width = params.height = topHeight;

		View splitView = headerView.findViewById(R.id.vSplit1);
		ViewGroup.LayoutParams splitParams = splitView.getLayoutParams();
		splitParams.width = twoDp * 2;

		banner2View = (AsyncImageView) headerView.findViewById(R.id.aiv2);
		banner2View.setOnClickListener(this);
		params = banner2View.getLayoutParams();
		// The second banner is a square filling the width left beside the first: 1080 - 646 = 434.
		params.width = params.height = screenWidth - topHeight;

		splitView = headerView.findViewById(R.id.vSplit2);
		splitParams = splitView.getLayoutParams();
		// This horizontal gap is 2 * twoDp tall. It sits between the second banner and the pair
		// below it.
		splitParams.height = twoDp * 2;

		banner3View = (AsyncImageView) headerView.findViewById(R.id.aiv3);
		banner3View.setOnClickListener(this);
		params = banner3View.getLayoutParams();
		// The side is chosen so that banner2 + gap + banner3 equals topHeight. In the example, 434
		// + 2t + (646 - 434 - 2t) = 646, where t is twoDp.
		params.width = params.height = topHeight - (screenWidth - topHeight + twoDp * 2);

		splitView = headerView.findViewById(R.id.vSplit3);
		splitParams = splitView.getLayoutParams();
		splitParams.width = twoDp * 2;

		banner4View = (AsyncImageView) headerView.findViewById(R.id.aiv4);
		banner4View.setOnClickListener(this);
		params = banner4View.getLayoutParams();
		// Same size as the third banner, so the two sit side by side under the second one.
		params.width = params.height = topHeight - (screenWidth - topHeight + twoDp * 2);

		splitBottomView = headerView.findViewById(R.id.vSplitBtm);

		return headerView;
	}

	/**
	 * 设置响应点击的Listener
	 */
	public void setBannerClickListener(CommunityBannerClickListener bannerClickListener)
	{
		this.bannerClickListener = bannerClickListener;
	}

	/**
	 * 绑定Banner数据
	 */
	public void bindBanners(List<CommunityBanner> banners)
	{
		// Every slot is rebound on each call, so a shorter list clears the tags and pictures of
		// the unused slots.
		bindBanner(banners, 0, banner1View);
		bindBanner(banners, 1, banner2View);
		bindBanner(banners, 2, banner3View);
		bindBanner(banners, 3, banner4View);

		// The row and bottom divider hide only for an empty list. With two banners the row stays
		// visible and slots 3 and 4 show the placeholder.
		if (CollectionUtil.isEmpty(banners))
		{
			ViewUtils.goneView(bannerContainer);
			ViewUtils.goneView(splitBottomView);
		}
		else
		{
			ViewUtils.showView(bannerContainer);
			ViewUtils.showView(splitBottomView);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.aiv1:
				AppLog.onEvent(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(0));
				break;
			case R.id.aiv2:
				AppLog.onEvent(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(1));
				break;
			case R.id.aiv3:
				AppLog.onEvent(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(2));
				break;
			case R.id.aiv4:
				AppLog.onEvent(getActivity(), "CLICK_COMMUNITY_BANNER", String.valueOf(3));
				break;
		}

		// The tag is the banner bound to that slot, or null for an unfilled slot. It is forwarded
		// without a check, after the analytics event.
		if (bannerClickListener != null)
		{
			bannerClickListener.onBannerClick((CommunityBanner)v.getTag());
		}
	}
}
