/*
 * Base for community post lists that load page by page over HTTP into a PostInfoAdapter. initData
 * builds the adapter, and initContentView wires the list with 10 posts per page. onActivityCreated
 * starts the first refresh. Subclasses choose the request in getXListViewHttpParams and may extend
 * invalidateChoiceList. Scrolling keeps a range of visible adapter indices. On scroll-state
 * changes, the post nearest the top with a picture is sent to a handler after 100 ms. Follow,
 * praise and like actions run HTTP tasks, and like and unlike update the post and its view before
 * the request goes out. A single share panel is reused.
 */
package com.valrabex.YueDanBa.fragment.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.util.DebugLog;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.community.PostInfoAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.EditId;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.common.SharePanelHost;
import com.valrabex.YueDanBa.dialog.ShareDialog;
import com.valrabex.YueDanBa.dialog.PostShareDialog;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.YueDanBa.db.model.ActionRecord;
import com.valrabex.YueDanBa.view.pimage.TagFrameView;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePostListFra extends BtHttpFrameXlvFragment implements
        AbsListView.OnScrollListener, SharePanelHost {

    /**
     * initData copies this into the adapter's choice mode, so it must be set before initData runs;
     * FollowFra sets it before calling super.onActivityCreated.
     */
    private boolean headerEnabled;

    public final int listType = 1;

    protected PostInfoAdapter adapter;

    private PostShareDialog shareDialog;

    /**
     * Created when the fragment is built and handed to each adapter made in initData.
     */
    private AdapterListener adapterListener = new PostItemClickListener(this);

    /**
     * Subclass hook. ChoiceFra and FollowFra handle extra fields of the page first, then call
     * this, which passes the page to the frame's invalidateContent.
     */
    protected boolean invalidateChoiceList(ChoiceList data) {
        return super.invalidateContent(data);
    }

    protected List<?> extractList(ChoiceList data) {
        return data.getList();
    }

    /**
     * Created in the constructor. Messages with what 1 carry the reported post views.
     */
    private Handler handler;

    /**
     * Both the first load and later pages use the frame's current start index and the limit set in
     * initContentView.
     */
    protected HttpParams getHttpParamsOnFrameExecute(Object... objs) {
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    protected List getListOnInvalidateContent(Object data) {
        return extractList((ChoiceList) data);
    }

    protected void initContentView() {
        getListView().setOnScrollListener(this);
        getListView().setAdapter(adapter);
        setPullRefreshEnable(true);
        setLoadMoreEnable(true);
        setPageLimit(10);
        // Adds 60 dp of blank footer below the last post.
        getListView().addFooterView(ViewUtils.createSpaceView(getActivity(), oneDp * 60));
    }

    /**
     * Builds a new adapter on each call, using headerEnabled as it is at that moment.
     */
    protected void initData() {
        adapter = new PostInfoAdapter();
        adapter.setChoiceMode(headerEnabled);
        adapter.setItemViewListener(adapterListener);
    }

    protected void initTitleView() {
    }

    /**
     * Each loaded page must be a ChoiceList; any other type throws ClassCastException here.
     */
    protected boolean invalidateContent(Object data) {
        return invalidateChoiceList((ChoiceList) data);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        setAutoScrollRefresh(false);
        executeFrameRefresh();
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Converts list positions to adapter indices by removing header rows, then clamps them to
        // the range 0 to count. For example, position 0 with one header gives -1, which is clamped
        // to 0.
        firstVisible = firstVisibleItem - ((ListView) view).getHeaderViewsCount();
        lastVisible = firstVisible + visibleItemCount;
        if (firstVisible < 0) {
            firstVisible = 0;
        }
        if (lastVisible > adapter.getCount()) {
            lastVisible = adapter.getCount();
        }
    }

    /**
     * Adapter index range of shown posts; firstVisible is inclusive and lastVisible exclusive.
     */
    int firstVisible = 0;
    int lastVisible = 0;

    /**
     * Reports at most one post view, or an empty list, as message 1 after 100 ms, along with the
     * current index range in arg1 and arg2.
     */
    private void reportVisibleItems() {
        Message msg = handler.obtainMessage();
        List<View> visibleChildren = new ArrayList<View>();

        for (int i = firstVisible; i < lastVisible; i++) {
            PostInfo item = adapter.getItem(i);
            if (item != null) {
                // Post views are found by the post id set as their tag. A post with no view on
                // screen is skipped.
                TagFrameView timeSlotView = (TagFrameView) getListView().findViewWithTag(
                        item.getId());
                if (timeSlotView != null) {
                    View photoView = (View) timeSlotView.getTag(R.id.pimage_id);
                    if (photoView != null) {
                        // Only the first item with a picture is checked; it or the next item
                        // is reported when its picture starts at or above the list top
                        if (photoView.getTop() <= 0) {
                            // If the picture's bottom is below the middle of the list, this post
                            // is reported; otherwise the next post is reported when it exists and
                            // has a view. For example, with a list height of 1000, a bottom at 600
                            // keeps this post and a bottom at 400 moves to the next.
                            if (photoView.getBottom() > getListView()
                                    .getHeight() / 2) {
                                visibleChildren.add(timeSlotView);
                            } else if (adapter.isValidPosition(i + 1)) {
                                TagFrameView nextSlotView = (TagFrameView) getListView().findViewWithTag(adapter.getItem(i + 1).getId());
                                if (nextSlotView != null) {
                                    visibleChildren.add(nextSlotView);
                                } else {
                                    visibleChildren.add(timeSlotView);
                                }
                            } else {
                                visibleChildren.add(timeSlotView);
                            }
                        }
                        break;
                    }
                }
            }
        }
        msg.obj = visibleChildren;
        msg.arg1 = firstVisible;
        msg.arg2 = lastVisible;
        msg.what = 1;
        handler.sendMessageDelayed(msg, 100);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Drops a report still waiting from an earlier state change, so only the latest state is
        // reported.
        handler.removeMessages(1);
        switch (scrollState) {
            // A fling reports nothing; idle and touch scroll both report.
            case SCROLL_STATE_FLING:
                DebugLog.debug("BasePostListFra", "SCROLL_STATE_FLING");
                break;

            case SCROLL_STATE_IDLE:
                DebugLog.debug("BasePostListFra", "SCROLL_STATE_IDLE");
                // falls through to report the visible items

            case SCROLL_STATE_TOUCH_SCROLL:
                reportVisibleItems();
                break;
        }
    }

    /**
     * Affects only adapters built by later initData calls.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public BasePostListFra() {
        // Created at construction, before any scroll callback can use it.
        handler = new TagFrameRefreshHandler(this);
    }

    final void followAuthor(final Author author, final View view, final PostInfo post) {
        // Follow and unfollow pass the post and its view to their tasks, which apply the result.
        executeHttpTask(1, CommunityApi.addFollow(author.getUser_id()),
                new FollowSuccessTask(BasePostListFra.this, String.class, post, view));
    }

    final void unfollowAuthor(final Author author, final View view, final PostInfo post) {
        executeHttpTask(1, CommunityApi.deleteFollow(author.getUser_id()),
                new UnfollowSuccessTask(BasePostListFra.this, Result.class, post, view));
    }

    /**
     * The target id and type from the action record are sent as strings.
     */
    void praisePost(Author author, final ActionRecord record) {
        executeHttpTask(1,
                CommunityApi.incPraise("" + record.getTargetId(), author.getUser_id(), "" + record.getType()),
                new PraiseEditIdTask(BasePostListFra.this, EditId.class));
    }

    void unpraisePost(final ActionRecord record) {
        executeHttpTask(1,
                CommunityApi.decPraise("" + record.getTargetId(), "" + record.getType()),
                new UnpraiseEditIdTask(BasePostListFra.this, EditId.class));
    }

    /**
     * Any like or unlike request still running as task 8 is aborted first, so only the latest
     * request can finish.
     */
    final void likePost(PostInfo post, View tagView) {
        abortHttpTask(8);
        post.getDynamic().setIs_collect(true);
        String likes = post.getDynamic().getLikes();
        try {
            // For example, "12" becomes "13". If parsing fails, likes keeps its old text and that
            // text is shown.
            likes = Integer.parseInt(post.getDynamic().getLikes()) + 1 + "";
            post.getDynamic().setLikes(likes);
        } catch (Exception e) {
        }
        TextDrawables.setLeftDrawable((TextView) tagView, R.drawable.ic_community_liked);
        ((TextView) tagView).setText(likes);

        // Sets the shared likesChanged flag and sends a post.addlike action that carries the post.
        AppConfig.likesChanged = true;
        BanTangApp.sendAction("post.addlike", post);

        executeHttpTask(8, ApiRequests.addLikeItem("", post.getId() + "",
                "4", "", ""), new PraiseResultTask(
                BasePostListFra.this, Result.class));
    }

    final void unlikePost(PostInfo post, View tagView) {
        abortHttpTask(8);
        // Reverses likePost. If the count does not parse, it is left unchanged.
        post.getDynamic().setIs_collect(false);
        try {
            post.getDynamic().setLikes(Integer.parseInt(post.getDynamic().getLikes()) - 1 + "");
        } catch (Exception e) {
        }
        TextDrawables.setLeftDrawable((TextView) tagView, R.drawable.ic_community_like);
        // A count of "0" shows the label 赞 instead of a number; for example, "1" drops to "0" and
        // the label appears.
        if ("0".equals(post.getDynamic().getLikes())) {
            ((TextView) tagView).setText("赞");
        } else {
            ((TextView) tagView).setText(post.getDynamic().getLikes());
        }

        AppConfig.likesChanged = true;
        BanTangApp.sendAction("post.dellike", post);

        executeHttpTask(8, ApiRequests.deleteLikeItem(post.getId(),
                "4", ""), new DeleteResultTask(
                BasePostListFra.this, Result.class));
    }

    @Override
    public void showSharePanel(PostInfo post) {
        if (shareDialog == null) {
            shareDialog = new PostShareDialog(getActivity());
            shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setOnCancelListener(new DialogCancelListener(this));
            shareDialog.setSource("4");
        }
        // The panel is made once; what it shares is set for each post.
        shareDialog.setProductId(post.getId());

        // Uses the user's nickname in the title only when logged in; otherwise the default title
        // stays.
        User user = BanTangApp.getUserPrefs().getUser();
        String shareTitle = "我在#约单吧#发现了一个好东西";

        if (LoginChecker.isLoggedIn()) {
            shareTitle = user.getNickname() + " 的分享";
        }
        shareDialog.setDescription(post.getContent());
        shareDialog.setShareUrl(post.getShare_url());
        shareDialog.setProductName(shareTitle);
        // The first picture is shared; a post without pictures shares none.
        String picUrl = post.getPics().isEmpty() ? "" : post.getPics().get(0).getUrl();
        shareDialog.setImageUrl(picUrl);
        shareDialog.setIconUrl(picUrl);

        // A panel already on screen is updated in place and not shown again.
        if (!shareDialog.isShowing())
            shareDialog.show();
    }

}
