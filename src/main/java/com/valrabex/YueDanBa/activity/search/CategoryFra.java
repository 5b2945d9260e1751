/*
 * Drives a search screen made of a two-column category grid, a search box in the header, a panel
 * with history and hot tags, and a two-tab result pager. The base class fetches the category list
 * described by getHttpParamsOnFrameExecute and passes the reply to invalidateContent.
 * onActivityCreated builds the content views and starts that fetch. A global layout listener on
 * the decor view detects the soft keyboard and switches the header between search mode and
 * browsing mode. Each text change requests new results, and the callback stores searchResult and
 * refreshes the pager, whose pages read the search text and that result.
 */
package com.valrabex.YueDanBa.activity.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.helper.KeyboardHelper;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.TagGroup;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.search.CategoryAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.search.SearchResult;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.fragment.search.ProductFra;
import com.valrabex.YueDanBa.fragment.search.TopicFra;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.YueDanBa.view.BantangFontEdit;
import com.valrabex.YueDanBa.view.BantangFontText;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CategoryFra extends BtHttpFrameVFragment implements Dimens {
    private View headerView;
    /**
     * Package-private so CategoryItemClickListener can read the tapped category from it.
     */
    CategoryAdapter categoryAdapter;
    private GridView categoryGrid;

    private LinearLayout searchBarLayout;
    /**
     * Shared with the listeners and the pager adapter; its text is the keyword for every request
     * and for every result page.
     */
    BantangFontEdit searchEdit;
    BantangFontText searchButton;
    private BantangFontText cancelButton;
    ImageView clearButton;
    private int hintColor = -10066330;
    LinearLayout historyLayout;
    TagGroup historyTagGroup;
    TagGroup hotTagGroup;
    private LinearLayout clearHistoryLayout;
    /**
     * Holds the history and hot tags. The keyboard listener makes it VISIBLE on open, and
     * updateSearchState makes it INVISIBLE again.
     */
    View searchPanel;
    private ViewPager viewPager;
    private TabStripIndicator tabIndicator;
    /**
     * Set in onActivityCreated. The keyboard listener compares its height with its root view's
     * height.
     */
    View decorView;
    KeyboardHelper keyboardHelper;
    /**
     * Starts GONE. It is shown when a result arrives for non-empty text and hidden whenever the
     * text is cleared.
     */
    FrameLayout resultContainer;
    /**
     * Holds the last reply stored by SearchResultTaskCallback. ResultPagerAdapter reads it when it
     * builds or resets pages.
     */
    SearchResult searchResult;
    ResultPagerAdapter resultAdapter;
    /**
     * One instance is kept so that the same object passed to add can later be removed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
    /**
     * Last detected keyboard state; the layout listener acts only when a new reading differs from
     * it.
     */
    boolean keyboardVisible = false;
    /**
     * Starts false, so the first keyboard open sends no search event; each close sets it true
     * again.
     */
    boolean searchReportPending = false;
    /**
     * Optional observer of search mode; it is checked for null before each call.
     */
    SearchModeListener searchModeListener;

    public CategoryFra() {
    }

    /**
     * 设置搜索文本的位置
     */
    private void setInputGravity(int align) {
        searchEdit.setGravity(align);
    }

    /**
     * Static bridge that lets the listeners in this package reach the private setInputGravity.
     */
    static void applyInputGravity(CategoryFra fra, int align) {
        fra.setInputGravity(align);
    }

    @SuppressWarnings("unchecked")
    private void refreshHistory() {
        // Read from the app-wide store on each call, so a keyword saved when the keyboard closed
        // shows up here.
        final List<String> history = BanTangApp.getSearchHistory().getSearchHistory();
        clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener(this));
        // Null or empty history hides the whole history section.
        if (history == null || history.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            return;
        }

        historyLayout.setVisibility(View.VISIBLE);

        historyTagGroup.setTags(history);

        historyTagGroup.setOnTagClickListener(new HistoryTagClickListener(this));
    }

    /**
     * 加载热点列表
     */
    @SuppressWarnings("unchecked")
    private void loadHotTags() {
        this.hotTagGroup.setOnTagClickListener(new TopTagClickListener(this));
        // The callback casts the reply to a List of tag strings.
        this.executeHttpTask(2, CommonApi.fetchHotTags(), new HotTagsTaskCallback(this, String.class));
    }

    /**
     * 注册全局布局监听器
     */
    private void registerLayoutListener() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 取消全局布局监听器
     */
    private void unregisterLayoutListener() {
        decorView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }

    /**
     * Called by the keyboard listener when the keyboard closes on non-empty text.
     * ResultTaskCallback ignores the reply.
     */
    final void submitSearch() {
        String keyword = this.searchEdit.getText().toString();
        this.executeHttpTask(10, ApiRequests.syncSearchKeywords(keyword), new ResultTaskCallback(this, Result.class));
    }

    /**
     * Narrows the right margin from 16 dp to 13 dp to make room for the cancel button;
     * collapseSearchBar undoes both changes.
     */
    final void expandSearchBar() {
        ((ViewGroup.MarginLayoutParams) this.searchBarLayout.getLayoutParams()).rightMargin = DimenUtils.dpToPx(13.0F);
        this.cancelButton.setVisibility(View.VISIBLE);
    }

    private void collapseSearchBar() {
        ((ViewGroup.MarginLayoutParams) this.searchBarLayout.getLayoutParams()).rightMargin = DimenUtils.dpToPx(16.0F);
        this.cancelButton.setVisibility(View.GONE);
        // Refreshing here makes a history entry saved just before this call appear once the header
        // collapses.
        this.refreshHistory();
    }

    /**
     * Returns the header to browsing mode. Non-empty text stays left-aligned with the search
     * icon; empty text is centered, has no icon and shows the search button.
     */
    public void updateSearchState() {
        // An exception from any step ends the method quietly, and the steps after it are skipped.
        try {
            if (!StringUtils.isEmpty(this.searchEdit.getText())) {
                setInputGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                TextDrawables.setLeftDrawable(this.searchEdit, R.drawable.ic_search_left_drawable);
            } else {
                this.searchEdit.setCompoundDrawables(null, null, null, null);
                setInputGravity(Gravity.CENTER);
                this.searchButton.setVisibility(View.VISIBLE);
            }
            this.collapseSearchBar();
            // INVISIBLE, so the panel keeps its layout space while hidden.
            this.searchPanel.setVisibility(View.INVISIBLE);
            if (this.searchModeListener != null) {
                this.searchModeListener.setSearchMode(false);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Returns true only when the adapter holds at least one category after the update;
     * invalidateContent passes this result back to the base class.
     */
    protected boolean fillCategories(List<Category> categoryList) {
        categoryAdapter.setItems(categoryList);
        categoryAdapter.notifyDataSetChanged();
        return !categoryAdapter.isEmpty();
    }

    /**
     * Called by the text watcher on every non-empty change, so typing "abc" sends three requests,
     * for "a", "ab" and "abc".
     */
    public void loadSearchResults() {
        this.executeHttpTask(2, CommonApi.searchInitData(this.searchEdit.getText().toString()), new SearchResultTaskCallback(this, SearchResult.class));
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpParams(CommonApi.fetchCategoryList(), Category.class);
    }

    @Override
    protected void initContentView() {
        // Inflated with no parent, so the inflater drops the root's layout params; explicit params
        // are supplied when it is added to flHeader below.
        this.headerView = this.getActivity().getLayoutInflater().inflate(R.layout.act_search_header, null);
        this.searchBarLayout = (LinearLayout) this.headerView.findViewById(R.id.linSearch);
        this.searchEdit = (BantangFontEdit) this.headerView.findViewById(R.id.etSearch);
        this.searchButton = (BantangFontText) this.headerView.findViewById(R.id.tvSearch);
        this.cancelButton = (BantangFontText) this.headerView.findViewById(R.id.tvCancel);
        this.clearButton = (ImageView) this.headerView.findViewById(R.id.ivCleanKeyWord);
        View backView = this.headerView.findViewById(R.id.ivBack);
        backView.setOnClickListener(new BackClickListener(this));
        this.clearButton.setOnClickListener(new ClearTextClickListener(this));
        this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.cancelButton.setOnClickListener(new HideKeyboardClickListener(this));
        FrameLayout headerContainer = (FrameLayout) this.findViewById(R.id.flHeader);
        // Full width, wrap height, centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        headerContainer.addView(this.headerView, params);
    }

    @Override
    protected void initData() {
        // Relies on categoryGrid and categoryAdapter already being created in onActivityCreated.
        this.keyboardHelper = new KeyboardHelper(this.getActivity());
        this.categoryGrid.setAdapter(this.categoryAdapter);
    }

    @Override
    protected void initTitleView() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean invalidateContent(Object data) {
        // The category request is declared with Category.class, so the data is treated as a List
        // of Category.
        return this.fillCategories((List) data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, before onStart registers the layout listener on this view.
        this.decorView = this.getExDecorView();
        View contentView = this.getActivity().getLayoutInflater().inflate(R.layout.act_search_catogery, null);
        this.categoryGrid = (GridView) contentView.findViewById(R.id.gridCategory);
        this.categoryGrid.setNumColumns(2);
        this.categoryAdapter = new CategoryAdapter();
        this.categoryAdapter.setItemViewListener(new CategoryItemClickListener(this));
        this.searchPanel = contentView.findViewById(R.id.frSearch);
        this.resultContainer = (FrameLayout) contentView.findViewById(R.id.frSearchResult);
        this.historyLayout = (LinearLayout) contentView.findViewById(R.id.linHistoryTag);
        this.historyTagGroup = (TagGroup) contentView.findViewById(R.id.tagHistory);
        this.hotTagGroup = (TagGroup) contentView.findViewById(R.id.tagHot);
        this.clearHistoryLayout = (LinearLayout) contentView.findViewById(R.id.linClearHistory);
        this.historyTagGroup.setTypeface(FontManager.getTypeface());
        this.hotTagGroup.setTypeface(FontManager.getTypeface());
        this.refreshHistory();
        this.loadHotTags();
        // The screen opens in browsing mode: the panel keeps its space while hidden, and the
        // results take no space.
        this.searchPanel.setVisibility(View.INVISIBLE);
        this.resultContainer.setVisibility(View.GONE);
        this.tabIndicator = (TabStripIndicator) contentView.findViewById(R.id.tabs);
        this.tabIndicator.setShouldExpand(true);
        this.tabIndicator.setTypeface(FontManager.getTypeface());
        this.viewPager = (ViewPager) contentView.findViewById(R.id.pager);
        // Uses the child fragment manager because the result pages are nested inside this
        // fragment.
        this.resultAdapter = new ResultPagerAdapter(this, this.getChildFragmentManager());
        this.viewPager.setAdapter(this.resultAdapter);
        this.tabIndicator.setViewPager(this.viewPager);
        this.setContentView(contentView);
        this.executeFrameCacheAndRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The listener is registered while the fragment is shown and removed while it is hidden.
        // onStart and onStop skip hidden fragments, whose listener this method has already
        // removed.
        if (hidden) {
            this.unregisterLayoutListener();
        } else {
            this.registerLayoutListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!this.isHidden()) {
            this.registerLayoutListener();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!this.isHidden()) {
            this.unregisterLayoutListener();
        }
    }

    /**
     * Supplies the product page at position 0 and the topic page at position 1, each built from
     * the current text and searchResult.
     */
    public static class ResultPagerAdapter extends FragmentStatePagerAdapter {
        final CategoryFra owner;
        private final String[] titles = new String[]{"单品", "清单"};
        private Fragment[] fragments = new Fragment[2];

        public ResultPagerAdapter(CategoryFra fra, FragmentManager manager) {
            super(manager);
            this.owner = fra;
        }

        public int getCount() {
            return this.titles.length;
        }

        /**
         * Creates a fresh page from the current keyword and its list in searchResult; any position
         * other than 0 gets a topic page, the same as position 1.
         */
        public Fragment getItem(int position) {
            BtHttpFrameXlvFragment fragment;
            switch (position) {
                case 0:
                    fragment = ProductFra.newInstance(position, owner.searchEdit.getText().toString(), (ArrayList) owner.searchResult.getProduct());
                    break;
                case 1:
                    fragment = TopicFra.newInstance(position, owner.searchEdit.getText().toString(), (ArrayList) owner.searchResult.getTopic());
                    break;
                default:
                    fragment = TopicFra.newInstance(position, owner.searchEdit.getText().toString(), (ArrayList) owner.searchResult.getTopic());
            }

            return fragment;
        }

        /**
         * When notifyDataSetChanged runs after a new result, existing pages are updated in place
         * instead of rebuilt; for example, the ProductFra page gets resetData with the new product
         * list and keyword and stays at position 0.
         */
        public int getItemPosition(Object object) {
            // POSITION_NONE, so on notifyDataSetChanged an unknown fragment is destroyed and
            // recreated.
            int position = POSITION_NONE;
            if (object instanceof ProductFra) {
                ((ProductFra) object).resetData(owner.searchResult.getProduct(), owner.searchEdit.getText().toString());
                position = 0;
            } else if (object instanceof TopicFra) {
                ((TopicFra) object).resetData(owner.searchResult.getTopic(), owner.searchEdit.getText().toString());
                position = 1;
            }

            return position;
        }

        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }
}
