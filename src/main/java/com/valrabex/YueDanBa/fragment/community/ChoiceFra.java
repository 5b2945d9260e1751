/*
 * Editor-recommended post list with a banner header above the posts. Each loaded page rebinds the
 * banners before the list updates, and a tapped banner is routed by its type, extend and title.
 * Requests for later pages carry the id of the last loaded post.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.rentalor.util.CollectionUtil;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.bean.community.CommunityBanner;
import com.valrabex.YueDanBa.helper.UrlRouter;
import com.valrabex.lib.http.HttpParams;

public class ChoiceFra extends BasePostListFra {
    
    private CommunityBannerHeader bannerHeader;
    
    void openBanner(CommunityBanner banner) {
        if (banner != null)
            UrlRouter.route(getActivity(), banner.getType(),
                    banner.getExtend(), banner.getTitle());
    }

    protected boolean invalidateChoiceList(ChoiceList data) {
        // Banners are rebound on every load, including later pages.
        bannerHeader.bindBanners(data.getElement());
        return super.invalidateChoiceList(data);
    }
    
    protected HttpParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {

        String lastId = "";
        // The first page (start index 0) and an empty list send an empty last id.
        if (adapter != null && pageStartIndex != 0
                && !CollectionUtil.isEmpty(adapter.getItems())) {
            // lastId is sent only when the list holds whole pages. For example, with a limit of
            // 10, 20 items send the 20th post's id, while 15 items send none.
            if (adapter.getCount() % getPageLimit() == 0) {
                lastId = adapter.getItems().get(adapter.getCount() - 1).getId();
            }
        }
        return new HttpParams(CommunityApi.editorRecommendList(pageStartIndex,
                pageLimit, lastId), ChoiceList.class);
    }
    
    protected void initContentView() {
        bannerHeader = new CommunityBannerHeader(getActivity());
        bannerHeader.setBannerClickListener(new CommunityBannerAdapterListener(this));
        
        // The header is added before super sets the adapter, because older ListView versions
        // reject headers added after setAdapter.
        getListView().addHeaderView(bannerHeader.getContentView());
        super.initContentView();
    }
    
    protected boolean invalidateContent(Object data)
    {
        return invalidateChoiceList((ChoiceList) data);
    }
    
    
}
