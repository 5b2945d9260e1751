/*
 * Shows a loaded topic on two pages in a SwipeLayout. Each page is a TabExListView whose load
 * flags this fragment sets directly. initData reads the topic from the "TopicItem" argument and
 * builds the product and post adapters; initContentView builds both lists, the headers and a
 * floating copy of the tab bar. The first 精选 page is requested once the content is set. Requests
 * run under fixed task ids: 8 topic collect, 9 精选 posts, 10 最新 posts, 11 follow, 12 folder move,
 * 13 product like. Likes and collects change the model and the screen before the request is sent.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;
import com.rentalor.adapter.AdapterListener;
import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.SystemUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.community.PostInfoAct;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.adapter.TopicDetailAdapter;
import com.valrabex.YueDanBa.adapter.topic.TopicPostAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.EditBoxId;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.bean.topic.TopicInfoProduct;
import com.valrabex.YueDanBa.dialog.FolderDialog;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.ui.ImageToast;
import com.valrabex.YueDanBa.ui.TextToast;
import com.valrabex.YueDanBa.view.pimage.TagFrameView;
import com.valrabex.YueDanBa.view.widget.PostTabWidget;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.http.HttpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 清单详情 (the detail list): the top page lists the header, the 推荐/用户 tabs and either the
 * products or the related posts; pulled past its end it swipes to the bottom page, the related
 * posts under the 精选/最新 paginator. Related posts are the posts tagged with the topic's id.
 */
public class TopicInfoFra extends JzydFragment implements AdapterListener {
    /**
     * Rows per request. loadPosts also uses it to work out the page index from the number of posts
     * already loaded.
     */
    final int pageSize = 10;
    TopicInfo topicInfo;
    SwipeLayout swipeLayout;
    TabExListView topicListView;
    TabExListView postListView;
    View postBottomView;
    /**
     * topicHeader is the first header of the top list, and headerView, the tab bar, is the second
     * and last one. restoreScrollPosition depends on that order.
     */
    TopicHeaderView topicHeader;
    TopicTabView headerView;
    /**
     * An overlay copy of the tab bar, hidden at first, that shares one listener with headerView.
     */
    TopicTabView floatingHeaderView;
    PostTabWidget topicPaginator;
    PostTabWidget postPaginator;
    final ChoiceTabListener pagerListener = new ChoiceTabListener(this);
    TopicDetailAdapter productAdapter;
    TopicPostAdapter postAdapter;
    /** posts of the 精选 paginator tab (1) */
    List<PostInfo> postInfos;
    /** posts of the 最新 paginator tab (2) */
    List<PostInfo> pendingPosts;
    /**
     * Receives the delayed tag-flash message from sendBannerFlashRightMsg; it is cleared in
     * onDestroy.
     */
    final Handler delayHandler = new TagFrameHandler(this);
    /**
     * firstVisibleIndex and lastVisibleIndex bound the visible posts as post adapter positions;
     * the first is included and the last is not.
     */
    int firstVisibleIndex;
    int lastVisibleIndex;
    /**
     * Status bar height plus title bar height, set in initContentView.
     */
    int contentTopOffset;
    /** true while the bottom page is shown */
    boolean isRefreshing;
    /** the first post page was not empty */
    boolean isFirstLoad;
    /**
     * The product of the last like tap, and the tapped view. onActivityResult uses the product
     * after the folder screen returns.
     */
    TopicInfoProduct currentProduct;
    View currentProductView;
    FolderDialog likeFolderDialog;
    TextToast hintView;
    /** guide popup; none is shown on this screen */
    ImageToast addPostGuide;
    /**
     * The top list's first visible position and that row's top offset, kept by saveScrollPosition
     * for restoreScrollPosition.
     */
    private int savedPosition;
    private int savedTop;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.frag_topic_info);
        // null means nothing is loaded yet, so this asks for page 0 of the 精选 posts with an empty
        // last id, as task 9.
        loadPosts(new ChoiceListTask(this, ChoiceList.class, false), null);
    }

    @Override
    protected void initData() {
        // TopicInfoAct puts the loaded topic under "TopicItem" when it creates this fragment.
        topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");
        productAdapter = new TopicDetailAdapter();
        productAdapter.setTopic(topicInfo);
        productAdapter.setItems(topicInfo.getProduct());
        // Product row clicks come back to onItemClick through AdapterListener, and post rows go to
        // onPostItemClick through TopicPostItemListener.
        productAdapter.setItemViewListener(this);
        postAdapter = new TopicPostAdapter();
        postAdapter.setItemViewListener(new TopicPostItemListener(this));
    }

    @Override
    protected void initTitleView() {
        goneTitleView();
    }

    @Override
    protected void initContentView() {
        Activity activity = getActivity();
        swipeLayout = (SwipeLayout) findViewById(R.id.swipeTopic);
        swipeLayout.addSwipeListener(new SwipeStateListener(this));
        postBottomView = findViewById(R.id.tvPullPosts);

        topicListView = (TabExListView) findViewById(R.id.lvTopic);
        topicHeader = new TopicHeaderView(activity);
        topicHeader.bindTopic(topicInfo);
        topicListView.addHeaderView(topicHeader.getContentView());
        headerView = new TopicTabView(activity);
        // Added after topicHeader, so the tab bar is the last header.
        topicListView.addHeaderView(headerView.getContentView());
        RecommendTabListener tabListener = new RecommendTabListener(this);
        headerView.setTabListener(tabListener);
        topicListView.setAdapter(productAdapter);
        // The top list starts with load more off, so only the empty hint can show in its footer
        // until it is turned on.
        topicListView.setLoadMoreEnabled(false);
        topicListView.setReloadable(new FragmentRefreshListener(this));
        // the tab bar floats at the top once the header has scrolled away
        floatingHeaderView = new TopicTabView(activity);
        // Both tab bars share one RecommendTabListener, so a tap on either has the same effect.
        floatingHeaderView.setTabListener(tabListener);
        floatingHeaderView.gone();
        getExDecorView().addOverlayView(floatingHeaderView.getContentView(), DecorLayoutUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Example: a 72 px status bar and a 168 px title bar give an offset of 240 px.
        contentTopOffset = SystemUtils.statusBarHeight + ((TopicInfoAct) activity).getExDecorView().getTitleViewHeight();
        topicListView.setOnScrollListener(new TopicInfoFraScrollListener(this));

        postListView = (TabExListView) findViewById(R.id.lvPost);
        postListView.setAdapter(postAdapter);
        // Both lists reload through a FragmentRefreshListener on this fragment when their empty
        // hint is tapped.
        postListView.setReloadable(new FragmentRefreshListener(this));
        postListView.setOnScrollListener(new TopicInfoFraPagingListener(this));

        hintView = new TextToast(activity);
        getExDecorView().addOverlayView(hintView.getContentView(), DecorLayoutUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Asks for the page of related posts after the loaded ones: ChoiceListTask pages the 精选
     * posts (type "1", task 9), ChoiceListMoreTask the 最新 ones (type "0", task 10).
     */
    private void loadPosts(HttpTask task, List<PostInfo> loaded) {
        // One flag picks the task id, 9 or 10, and the type argument, "1" or "0".
        boolean choice = task instanceof ChoiceListTask;
        int count = CollectionUtil.size(loaded);
        // Example: with 20 posts loaded, the page is 20 / 10 = 2 and the last id is the 20th
        // post's id. With none loaded, the page is 0 and the last id is empty.
        String lastId = count == 0 ? "" : loaded.get(count - 1).getId();
        executeHttpTask(choice ? 9 : 10, CommunityApi.listPostsByTags(count / pageSize, pageSize, lastId, topicInfo.getId(), choice ? "1" : "0", true), task);
    }

    /** more 精选 posts for the post tab of the top page */
    void loadMorePosts() {
        // While a request is out, or while load more is off, the call does nothing, so only one 精选
        // request runs from the top list at a time.
        if (topicListView.loadMoreEnabled && !topicListView.isLoadingMore) {
            topicListView.isLoadingMore = true;
            loadPosts(new ChoiceListTask(this, ChoiceList.class, true), postInfos);
        }
    }

    /** more posts for the paginator tab shown on the bottom page */
    void loadMorePaginatorPosts() {
        // Sets the flag without checking it first.
        postListView.isLoadingMore = true;
        // Tab 1 pages the 精选 list in postInfos; any other tab pages the 最新 list in pendingPosts.
        if (topicPaginator.getCurrentTab() == 1) {
            loadPosts(new ChoiceListTask(this, ChoiceList.class, true), postInfos);
        } else {
            loadPosts(new ChoiceListMoreTask(this, ChoiceList.class, true), pendingPosts);
        }
    }

    /** first page of the 最新 posts */
    void refreshTopicInfo(TopicInfo topic) {
        // With null as loaded this is always page 0 of type "0", sent as task 10.
        loadPosts(new ChoiceListMoreTask(this, ChoiceList.class, false), null);
    }

    /** A tap on an empty post list loads its posts again. */
    void reloadPosts() {
        // On tab 2 the 最新 list is reloaded. With no paginator, or on any other tab, the first 精选
        // page is requested again.
        if (topicPaginator != null && topicPaginator.getCurrentTab() == 2) {
            refreshTopicInfo(topicInfo);
        } else {
            loadPosts(new ChoiceListTask(this, ChoiceList.class, false), null);
        }
    }

    void toggleCollect() {
        // When not logged in, the login screen opens and nothing else changes.
        if (!LoginChecker.isLoggedIn()) {
            Login.start(getActivity());
            return;
        }
        TopicInfoAct activity = (TopicInfoAct) getActivity();
        // The new state is the opposite of the current one. The dialog image, the request and the
        // event name all follow from it.
        boolean like = !topicInfo.isIslike();
        HttpRequest request;
        if (like) {
            activity.showProgressDialog(R.drawable.ic_do_like_sucess);
            request = ApiRequests.likeAdd(topicInfo.getId(), "1", topicInfo.getId(), topicInfo.getCategory());
            onUmengEvent("clickAddToCollection");
        } else {
            activity.showProgressDialog(R.drawable.ic_cancel_like);
            request = ApiRequests.likeDelete(topicInfo.getId(), "1", topicInfo.getId());
            onUmengEvent("clickCancelCollection");
        }
        // shown at once; a failed request only toasts
        topicInfo.setIslike(like);
        // Example: likes "12" becomes "13" on collect and "11" on cancel.
        topicInfo.setLikes(String.valueOf(NumberUtil.parseInt(topicInfo.getLikes()) + (like ? 1 : -1)));
        AppConfig.likesChanged = true;
        activity.updateFavoriteIcon(topicInfo);
        // the last tap wins
        abortHttpTask(8);
        executeHttpTask(8, request, new TopicLikeResultTask(this, Result.class));
    }

    /** Product rows: like, or open the product. */
    @Override
    public void onItemClick(int position, View v) {
        // A null item ends the click with no effect.
        TopicInfoProduct item = productAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Any view other than the like button opens the product, with fromType 2.
        if (v.getId() != R.id.ivLikeProduct) {
            ProductInfoAct.start(getActivity(), item.getId(), 2);
        } else if (!LoginChecker.isLoggedIn()) {
            Login.start(getActivity());
        } else {
            currentProduct = item;
            currentProductView = v;
            if (item.islike()) {
                // a liked product goes into a wish folder
                likeFolderDialog = new FolderDialog(getActivity(), "2", new Folder(), item.getId());
                likeFolderDialog.setListener(new CollectionFolderListener(this));
                likeFolderDialog.show();
            } else {
                // A product not yet liked is liked at once, with no folder dialog.
                addLike(item);
                onUmengEvent("clickAddToCollection");
            }
        }
    }

    /**
     * The product is marked liked and its count is raised before the request is sent. Example:
     * likes "7" becomes "8".
     */
    private void addLike(TopicInfoProduct item) {
        item.setIslike(true);
        item.setLikes(String.valueOf(NumberUtil.parseInt(item.getLikes()) + 1));
        AppConfig.likesChanged = true;
        productAdapter.notifyDataSetChanged();
        // The hint shows the first picture, made from the topic's picture host plus that picture's
        // path, and only when the product has pictures.
        if (!CollectionUtil.isEmpty(item.getPic())) {
            hintView.showText(topicInfo.getProduct_pic_host() + item.getPic().get(0).getP(), "我的喜欢", 1);
        }
        // Task 13 is shared with cancelLike. As with the topic collect, it is aborted first so
        // that the latest like or unlike of any product is the one sent.
        abortHttpTask(13);
        executeHttpTask(13, ApiRequests.addLikeItem("0", item.getId(), "2", topicInfo.getId(), item.getCategory()), new TopicLikeResultTask(this, Result.class));
    }

    /** category "2": unlikes the product */
    void cancelLike(String category, TopicInfoProduct item, View view) {
        item.setIslike(false);
        // Math.max stops the count at zero: "5" becomes "4" and "0" stays "0".
        item.setLikes(String.valueOf(Math.max(0, NumberUtil.parseInt(item.getLikes()) - 1)));
        AppConfig.likesChanged = true;
        productAdapter.notifyDataSetChanged();
        abortHttpTask(13);
        executeHttpTask(13, ApiRequests.deleteLikeItem(item.getId(), category, topicInfo.getId()), new TopicLikeResultTask(this, Result.class));
    }

    void addProductToFolder(Folder folder, String productId) {
        // The move goes out as task 12, and the dialog is closed right away without waiting for
        // the result.
        executeHttpTask(12, ApiRequests.moveLikes(folder.getBox_id(), "", productId), new FolderCollectTask(this, Result.class, folder));
        if (likeFolderDialog != null) {
            likeFolderDialog.dismiss();
        }
    }

    /** Post rows: the author, following the author, or the post. */
    void onPostItemClick(int position, View v) {
        PostInfo info = postAdapter.getItem(position);
        if (info == null) {
            return;
        }
        Author author = info.getAuthor();
        int id = v.getId();
        // The avatar or the name opens the author's page. Any view other than the follow button
        // opens the post.
        if (id == R.id.aivAvatar || id == R.id.tvName) {
            OtherPesonalCenter.start(getActivity(), author.getUser_id(), author.getNickname(), author.getAvatar());
        } else if (id != R.id.tvFollow) {
            PostInfoAct.start(getActivity(), info, false, 1);
        } else if (!LoginChecker.isLoggedIn()) {
            Login.start(getActivity());
        } else if (NumberUtil.parseInt(author.getAttention_type()) == 0) {
            executeHttpTask(11, CommunityApi.addFollow(author.getUser_id()), new FollowUserTask(this, String.class, info, v));
        } else {
            executeHttpTask(11, CommunityApi.deleteFollow(author.getUser_id()), new UnfollowUserTask(this, Result.class, info, v));
        }
    }

    void saveScrollPosition() {
        // getChildAt(0) is null when no row is laid out, and then the offset is stored as 0.
        View first = topicListView.getChildAt(0);
        savedPosition = topicListView.getFirstVisiblePosition();
        savedTop = first == null ? 0 : first.getTop();
    }

    /** Back where it was while within the header; past it, the tab bar comes to the top. */
    void restoreScrollPosition() {
        // The tab bar is the last header, so with the two headers from initContentView this is
        // position 1. Example: saved at position 5, a product row, the list shows the tab bar at
        // the top; saved at 0 with top -120, it goes back to the header scrolled 120 px.
        int tabPosition = topicListView.getHeaderViewsCount() - 1;
        if (savedPosition > tabPosition) {
            topicListView.setSelectionFromTop(tabPosition, 0);
        } else {
            topicListView.setSelectionFromTop(savedPosition, savedTop);
        }
    }

    /** Flashes the picture tags of the shown posts a second after the list stops. */
    void sendBannerFlashRightMsg(ListView listView) {
        List<TagFrameView> views = new ArrayList<TagFrameView>();
        // Positions are post adapter positions. Each post's picture view is found by a tag equal
        // to the post's id, and only TagFrameView matches are kept.
        for (int i = firstVisibleIndex; i < lastVisibleIndex; i++) {
            PostInfo post = postAdapter.getItem(i);
            View view = post == null ? null : listView.findViewWithTag(post.getId());
            if (view instanceof TagFrameView) {
                views.add((TagFrameView) view);
            }
        }
        // Nothing is queued when no tagged picture view is on screen. Otherwise message 1 carries
        // the range in arg1 and arg2 and the views as obj.
        if (!views.isEmpty()) {
            delayHandler.sendMessageDelayed(delayHandler.obtainMessage(1, firstVisibleIndex, lastVisibleIndex, views), 1000);
        }
    }

    /** A wish folder made from the folder dialog takes the product. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with an OK result and data is treated as the folder screen, and
        // currentProduct is the product of the last like tap.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null && currentProduct != null) {
            // The returned box id and title are copied into a new Folder because
            // addProductToFolder takes a Folder.
            EditBoxId box = (EditBoxId) data.getSerializableExtra("result");
            if (box != null) {
                Folder folder = new Folder();
                folder.setBox_id(box.getBox_id());
                folder.setTitle(box.getTitle());
                addProductToFolder(folder, currentProduct.getId());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending tag flashes so the handler does not reach the views after the fragment is
        // gone.
        delayHandler.removeCallbacksAndMessages(null);
    }
}
