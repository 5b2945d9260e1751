/*
 * Shows one page of product search results in a load-more list, starting from results passed in
 * through the fragment arguments and fetching further pages from the search API for the current
 * keyword. newInstance packs position, keyword and the first results into a Bundle, onCreate reads
 * them back, and onViewCreated builds the adapter on that list. Load more stays on only while the
 * last batch filled a whole page. resetData lets the host swap in results for a new keyword. Item
 * taps go to ProductItemClickListener and scroll state changes go to ProductScrollListener, and
 * both call back into this fragment.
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

import com.rentalor.util.DebugLog;
import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.search.ProductAdapter;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class ProductFra extends BtHttpFrameXlvFragment<List<Product>> {

    private int position;
    /**
     * The default is replaced in onCreate by the argument value and later by resetData; every
     * search request uses the current value.
     */
    private String keyword = "好物";
    /**
     * The list the adapter shows; onViewCreated calls size() on it, so the "datas" argument must
     * be non-null.
     */
    private List<Product> products;
    /**
     * Kept so initContentView can remove the previous spacer before adding a new one, which leaves
     * exactly one spacer after repeated calls.
     */
    private View footerView;
    /**
     * Package-private so ProductItemClickListener can look up tapped items; it is created in
     * onViewCreated and is null before then.
     */
    ProductAdapter adapter;

    /**
     * Values go into the arguments Bundle so they are still there when the system recreates the
     * fragment; the list must be an ArrayList because it is stored as a Serializable.
     */
    public static ProductFra newInstance(int position, String keyword, ArrayList<Product> products) {
        final ProductFra f = new ProductFra();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("datas", products);
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    /**
     * Inflates the empty-state layout with its own message, adds it to the list's parent at full
     * size and top-centred, and registers it as the list's empty view, so the list shows it only
     * when the adapter has no items. It starts GONE so it does not show before the list decides.
     * The list's parent must be a ViewGroup.
     */
    private void initEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_search, null);
        TextView tvMag = (TextView) emptyView.findViewById(R.id.tvMsg);
        tvMag.setText("没有找到相关单品");
        emptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ViewGroup vg = (ViewGroup) getListView().getParent();
        vg.addView(emptyView, param);
        getListView().setEmptyView(emptyView);
    }

    /**
     * Called by ProductScrollListener when the user starts dragging or the list flings; it does
     * nothing here.
     */
    void onScrollChanged(View view) {
    }

    private void initScrollListener() {
        getListView().setOnScrollListener(new ProductScrollListener(this));
    }


    /**
     * More pages are requested only when this batch is at least a full page: with a page limit of
     * 20, a batch of 20 leaves load more on, and a batch of 7 turns it off. datas must be
     * non-null.
     */
    public void updateLoadMoreState(List<Product> datas) {
        if (datas.size() >= getPageLimit())
            getListView().setLoadMoreEnabled(true);
        else
            getListView().setLoadMoreEnabled(false);
    }

    /**
     * Replaces the shown items and the keyword, then resets the paging start to 0 so later
     * load-more requests count from the new first page. notifyDataSetChanged comes last so the
     * list redraws with the new items.
     */
    public void resetData(List<Product> datas, String keyword) {
        this.products = datas;
        adapter.setItems(products);
        this.keyword = keyword;
        setPageStartIndex(0);
        updateLoadMoreState(products);
        adapter.notifyDataSetChanged();
    }

    // ####################################Interface start########################################

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... objects) {
        // The frame's own request and load-more paging both go through getXListViewHttpParams, so
        // the request is defined in one place.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected HttpParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {
        BanTangApp.getUserPrefs().getUser();
        // The request searches the current keyword with type argument "2" (TopicFra passes "1")
        // and parses the response into Product items.
        return new HttpParams(CommonApi.searchList(this.keyword, "2", pageStartIndex, pageLimit), Product.class);
    }

    @Override
    protected List<?> getListOnInvalidateContent(List<Product> data) {
        return data;
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        // Shrinks the title view by 4dp. Any exception, for example when there are no layout
        // params yet, is swallowed so the rest of the setup still runs.
        try {
            getTitleView().getLayoutParams().height = getTitleView().getLayoutParams().height - DimenUtils.dpToPx(4.0F);
        } catch (Exception e) {
        }
        if (footerView != null)
            getListView().removeFooterView(footerView);
        footerView = new View(getActivity());
        // Adds 60dp of blank space after the last list item.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(60.0F)));
        getTitleView().setBackgroundColor(Color.WHITE);
        initEmptyView();
        initScrollListener();
        getListView().addFooterView(footerView);
        // Hides the base class's loading and disabled-content states so the preloaded results show
        // at once.
        hideLoading();
        hideContentDisable();
    }

    @Override
    protected void initData() {
        // Attaches the adapter built in onViewCreated. It also installs the scroll listener again,
        // so a new ProductScrollListener is set on every call.
        getListView().setAdapter(adapter);
        getListView().setLoadMoreEnabled(true);
        initScrollListener();
    }

    @Override
    protected void showLoading() {
    }

    @Override
    protected void showContent() {
        // Hides loading again whenever content is shown.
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
        // Unchecked cast; newInstance only stores an ArrayList of Product under this key.
        products = (List<Product>) getArguments().getSerializable("datas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built each time the view is created, filled with the current products
        // list, including any list set earlier by resetData.
        adapter = new ProductAdapter();
        adapter.setItems(products);
        adapter.setItemViewListener(new ProductItemClickListener(this));
        setContentListView();
        DebugLog.debug("datas size : " + products.size());
        // Sets the load-more state from the size of the initial batch.
        updateLoadMoreState(products);
    }

}
