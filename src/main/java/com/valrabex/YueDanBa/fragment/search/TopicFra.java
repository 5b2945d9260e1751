/*
 * Shows one page of topic search results in a load-more list, seeded from results passed in the
 * fragment arguments and paged from the search API for the current keyword. It is built like
 * ProductFra: newInstance stores position, keyword and the first batch, onCreate reads them back,
 * and onViewCreated builds the adapter. Unlike ProductFra, the item click listener is attached in
 * initData rather than onViewCreated, so taps only work after initData has run. resetData swaps in
 * results for a new keyword and restarts paging.
 */
package com.valrabex.YueDanBa.fragment.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.search.TopicAdapter;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class TopicFra extends BtHttpFrameXlvFragment<List<Topic>> {

    private int position;
    /**
     * The default is overwritten in onCreate and by resetData; each search request uses the
     * current value.
     */
    private String keyword = "好物";
    /**
     * onViewCreated passes this to updateLoadMoreState, which calls size() on it, so the "datas"
     * argument must be non-null.
     */
    private List<Topic> topics;
    /**
     * Held so initContentView can remove the previous 60dp spacer before adding a new one.
     */
    private View footerView;
    /**
     * Package-private so TopicItemClickListener can read the tapped item; it is null until
     * onViewCreated runs.
     */
    TopicAdapter adapter;
    public final int type = 1;

    /**
     * The list must be an ArrayList because it is stored in the Bundle as a Serializable, which
     * lets it survive when the system recreates the fragment.
     */
    public static TopicFra newInstance(int position, String keyword, ArrayList<Topic> subjects) {
        final TopicFra f = new TopicFra();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("datas", subjects);
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    /**
     * Adds a full-size, top-centred empty-state view with its own message to the list's parent and
     * registers it as the list's empty view, so the list shows it only when there are no topics.
     * The list's parent must be a ViewGroup.
     */
    private void initEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_search, null);
        TextView tvMag = (TextView) emptyView.findViewById(R.id.tvMsg);
        tvMag.setText("没有找到相关清单");
        emptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ViewGroup vg = (ViewGroup) getListView().getParent();
        vg.addView(emptyView, param);
        getListView().setEmptyView(emptyView);
    }

    /**
     * Called on drag and fling by TopicScrollListener, and at the start of each tap by
     * TopicItemClickListener; it does nothing here.
     */
    void onScrollChanged(View view) {
    }

    private void initScrollListener() {
        getListView().setOnScrollListener(new TopicScrollListener(this));
    }


    /**
     * Leaves load more on only for a full page: with a limit of 20, 20 topics keeps it on and 5
     * turns it off.
     */
    public void updateLoadMoreState(List<Topic> datas) {
        if (datas.size() >= getPageLimit())
            getListView().setLoadMoreEnabled(true);
        else
            getListView().setLoadMoreEnabled(false);
    }

    /**
     * Swaps the items and keyword, resets the paging start to 0 so later pages follow the new
     * first batch, and redraws last.
     */
    public void resetData(List<Topic> datas, String keyword) {
        this.topics = datas;
        adapter.setItems(topics);
        this.keyword = keyword;
        setPageStartIndex(0);
        updateLoadMoreState(topics);
        adapter.notifyDataSetChanged();
    }

    // ####################################Interface start########################################

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... objects) {
        // Initial and load-more requests share getXListViewHttpParams.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected HttpParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {
        BanTangApp.getUserPrefs().getUser();
        // Same search call as ProductFra but with type argument "1", parsed into Topic items.
        return new HttpParams(CommonApi.searchList(this.keyword, "1", pageStartIndex, pageLimit), Topic.class);
    }

    @Override
    protected List<?> getListOnInvalidateContent(List<Topic> data) {
        return data;
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void initContentView() {
        getTitleView().setBackgroundColor(Color.WHITE);
        try {
            // Reduces the title height by 4dp; failures are swallowed so setup continues.
            getTitleView().getLayoutParams().height = getTitleView().getLayoutParams().height - DimenUtils.dpToPx(4.0F);
        } catch (Exception e) {
        }
        initEmptyView();
        if (footerView != null)
            getListView().removeFooterView(footerView);
        // A plain 60dp view after the last row; removing the old one first keeps a single spacer.
        footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(60.0F)));
        getListView().addFooterView(footerView);
        // Lets the list take focus, including in touch mode.
        getListView().setFocusable(true);
        getListView().setFocusableInTouchMode(true);
        initScrollListener();
        // Clears the base class's loading and disabled-content states so the preloaded topics show
        // at once.
        hideLoading();
        hideContentDisable();
    }

    @Override
    protected void initData() {
        // Attaches the adapter from onViewCreated and turns load more on without checking the
        // batch size.
        getListView().setAdapter(adapter);
        getListView().setLoadMoreEnabled(true);
        // Taps are wired here, so TopicItemClickListener reads adapter after it has been created.
        adapter.setItemViewListener(new TopicItemClickListener(this));
    }

    @Override
    protected void showLoading() {
    }

    @Override
    protected void showContent() {
        super.showContent();
        hideLoading();
    }

    // ####################################Interface end##########################################

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        position = getArguments().getInt("position");
        keyword = getArguments().getString("keyword");
        // Unchecked cast; newInstance only stores an ArrayList of Topic here.
        topics = (List<Topic>) getArguments().getSerializable("datas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds a new adapter on the current topics list each time the view is created.
        adapter = new TopicAdapter();
        adapter.setItems(topics);
        setContentListView();
        updateLoadMoreState(topics);
    }
}
