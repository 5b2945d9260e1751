/*
 * Callback that receives the CommunityBanner attached to a tapped banner image.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.bean.community.CommunityBanner;

/**
 * Banner响应点击Listener
 */
public interface CommunityBannerClickListener
{
	public void onBannerClick(CommunityBanner banner);
}
