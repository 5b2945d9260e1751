/*
 * Holds the ChoiceFra given at construction and hands every banner received through onBannerClick,
 * including a null one, straight to its openBanner.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.bean.community.CommunityBanner;

/**
 * Forwards banner clicks from the header to ChoiceFra.openBanner.
 */
class CommunityBannerAdapterListener implements CommunityBannerClickListener
{
	final ChoiceFra fragment;

	CommunityBannerAdapterListener(ChoiceFra fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onBannerClick(CommunityBanner communityBanner)
	{
		fragment.openBanner(communityBanner);
	}
}
