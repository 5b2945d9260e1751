/*
 * Shows a paged list of liked topics for a profile, either the signed-in user's own (is_self true)
 * or another user's, on top of the framework list base class. Pages come from the like-box list
 * API, built in getXListViewHttpParams for both the first load and later pages. Topics leave the
 * list when a like-delete broadcast reaches removeTopic, or when the detail screen, opened by
 * TopicItemClickListener under requestCode, returns a topic that is no longer liked.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.personal.TopicAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.receiver.LikeChangeReciver;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public class TopicFra extends BaseFrameXlvFragment<List<Topic>> {
    private int position;
    TopicAdapter adapter;
    private List<Topic> topics;
    /**
     * Shared with TopicItemClickListener; onActivityResult only acts on results carrying this
     * code.
     */
    public final int requestCode = 22;
    private View footerView;

    /**
     * Packs the arguments the other methods read; without is_self the fragment treats the profile
     * as another user's.
     */
    public static TopicFra newInstance(int position , boolean is_self , String uid) {
        TopicFra topicFra = new TopicFra();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("is_self", is_self);
        bundle.putSerializable("userId" ,  uid);
        topicFra.setArguments(bundle);
        return topicFra;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        adapter = new TopicAdapter();
        adapter.setItems(topics);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentListView();
        setAutoScrollRefresh(false);
        executeFrameRefreshAndCache();
    }

    @Override
    protected void initTitleView() {
        //nothing to do
    }

    @Override
    protected void initContentView() {
        // initContentView may run more than once, so the previous spacer footer is removed first
        // to keep footers from piling up.
        if(footerView != null){
            getListView().removeFooterView(footerView);
        }
        // An empty 60dp view at the end of the list adds blank space below the last row.
        footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT , DimenUtils.dpToPx(60.0F)));
        getListView().addFooterView(footerView);
        getListView().setFocusable(true);
        getListView().setFocusableInTouchMode(true);
        getListView().setPullRefreshEnable(false);
        // Only the own profile gets the custom empty image and text; other profiles keep the base
        // class defaults.
        if(getArguments().getBoolean("is_self" , false)){
            setDisabledImageResId(R.drawable.ic_pesonal_empty);
            setDisabledTextResId(R.string.personal_empty_msg);
        }
    }

    @Override
    protected void initData() {
        getListView().setAdapter(adapter);
        getListView().setLoadMoreEnabled(true);
        adapter.setItemViewListener(new TopicItemClickListener(this));
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        // The first load goes through the same builder as load-more pages, starting at the base
        // class's first page.
        return getXListViewHttpParams(super.getPageStartIndex(), super.getPageLimit());
    }

    @Override
    protected HttpParams getXListViewHttpParams(int pageIndex, int pageSize) {
        HttpParams httpParams ;
        BanTangApp.getUserPrefs().getUser();
        // The own profile is requested with 1 and the signed-in user's access token, any other
        // profile with 2 and the userId argument, and both replies are parsed as Topic.
        if(getArguments().getBoolean("is_self" , false)){
            httpParams = new HttpParams(ApiRequests.likeBoxList("", "1", pageIndex , pageSize , 1 ,  BanTangApp.getUserPrefs().getUser().getAccess_token()) , Topic.class);
        }else{
            httpParams = new HttpParams(ApiRequests.likeBoxList("", "1", pageIndex , pageSize ,2 , getArguments().getString("userId")), Topic.class);
        }
        return httpParams;
    }

    @Override
    protected List<?> getListOnInvalidateContent(List<Topic> data) {
        return data;
    }

    @Override
    protected void showContentDisable() {
        // The tip view is lifted 120dp before it is shown, for both the empty state and the failed
        // state.
        adjustTipMargin();
        super.showContentDisable();
    }

    @Override
    protected void showLoading() {
    }

    @Override
    protected void showFailed(int errno, String errmsg) {
        adjustTipMargin();
        super.showFailed(errno, errmsg);
        // The list's own empty view is hidden so it does not show alongside the failure tip.
        ViewUtils.hideView(getListView().getEmptyView());
    }

    private LikeChangeReciver likeReceiver = new TopicLikeChangeReceiver(this);

    private void adjustTipMargin() {
        // The tip view's layout params must be margin params, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getFrameTipView()
                .getLayoutParams();
        params.bottomMargin = DimenUtils.dpToPx(120.0F);
        getFrameTipView().setLayoutParams(params);
    }

    /**
     * Removes items whose id matches the Topic carried in the datas extra, then redraws the list;
     * the extra must be present and its id non-null.
     */
    public void removeTopic(Intent data) {
        Topic topic = (Topic) data.getSerializableExtra("datas");
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Topic topicInfo = adapter.getItems().get(i);
            if (topic.getId().equals(topicInfo.getId())) {
                adapter.getItems().remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode){
            try {
                if (resultCode == Activity.RESULT_OK) {

                    // The detail screen returns the topic in the TOPIC extra, and if it comes back
                    // unliked, only the first item with the same id is removed. Example: items A,
                    // B, C with B returned unliked leave A, C.
                    TopicInfo topic = (TopicInfo) data.getSerializableExtra("TOPIC");
                    List<Topic> datas = adapter.getItems();
                    if (!topic.isIslike()) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (topic.getId().equals(datas.get(i).getId())) {
                                if (DebugLog.isDebug()) {
                                    DebugLog.debug("topic.getId() " + topic.getId() + "   topic id " + datas.get(i).getId());
                                }
                                datas.remove(i);
                                break;
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
