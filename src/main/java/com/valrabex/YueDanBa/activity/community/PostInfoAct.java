/*
 * Shows one post's detail screen. The activity only hosts PostInfoFra, hides its own title bar,
 * and listens for the app's login broadcast between onCreate and onDestroy. The fragment first
 * fetches the post by id and binds the header, follow button and like bar. It then requests the
 * first page of comments; later pages go through the list's own paging. Liking, following,
 * commenting, sharing and deleting each start an HTTP task under a fixed id, and helper classes in
 * this package call back into the fragment's final methods.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.community.CommentAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommunityApi;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.community.Comments;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.dialog.ShareDialog;
import com.valrabex.YueDanBa.dialog.PostShareDialog;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.YueDanBa.ui.ImageToast;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

/**
 * 帖子详情: the post header, its comments and a bottom bar to comment and like.
 */
public class PostInfoAct extends JzydFragmentActivity {

    /**
     * Set from setContentFragment in onCreate.
     */
    PostInfoFra fragment;
    private PostInfoLoginReceiver loginReceiver;

    /**
     * Only the post goes into the intent, under "post", which is the extra PostInfoFra reads.
     */
    public static void start(Activity activity, PostInfo post, boolean flag, int from) {
        Intent intent = new Intent(activity, PostInfoAct.class);
        intent.putExtra("post", post);
        activity.startActivity(intent);
    }

    /**
     * A PostInfo holding just an id is enough, because the fragment fetches the full post by id.
     */
    public static void startById(Activity activity, String id) {
        PostInfo post = new PostInfo();
        post.setId(id);
        start(activity, post, false, 1);
    }

    /** bantang://.../post/detail?id= */
    public static void startByUri(Activity activity, String uri) {
        // A URI ending in "?id=123" opens post 123; with no id parameter, the id is null.
        startById(activity, Uri.parse(uri).getQueryParameter("id"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (PostInfoFra) setContentFragment(PostInfoFra.class.getName());
        loginReceiver = new PostInfoLoginReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(loginReceiver, new IntentFilter(BanTangApp.ACTION_PREFIX + "login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void initTitleView() {
        // The fragment adds its own title bar.
        goneTitleView();
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * The post comes from the server (community/post/info) even when the caller passed one; the
     * comments are paged with comm/comments/list.
     */
    public static class PostInfoFra extends BtHttpFrameXlvFragment<Object> implements View.OnClickListener {

        /**
         * Holds the comments; its row clicks go to CommentItemClickListener.
         */
        CommentAdapter adapter;
        /**
         * Starts as the post from the intent, which may carry only an id. invalidateContent
         * replaces it with the server's copy. Several handlers return early while it is null.
         */
        PostInfo info;
        /** no guide picture is in the resources, so none is shown */
        ImageToast guide;
        private PostDetailHeader header;
        private AsyncImageView myAvatar;
        private TextView likeView;
        private TextView deleteView;
        private PostShareDialog shareDialog;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setContentListView();
            // The first request is the post itself; comments follow from invalidateContent.
            executeFrameRefresh();
        }

        @Override
        protected void initData() {
            info = (PostInfo) getActivity().getIntent().getSerializableExtra("post");
            adapter = new CommentAdapter();
            adapter.setItemViewListener(new CommentItemClickListener(this));
        }

        @Override
        protected void initTitleView() {
            addTitleMiddleTextViewWithBack("帖子详情");
            // The share icon goes through SingleShareClickListener.
            addTitleRightImageView(R.drawable.ic_title_bar_share, new SingleShareClickListener(this));
        }

        @Override
        protected void initContentView() {
            header = new PostDetailHeader(getActivity());
            header.setClickListener(this);
            // The header is added before setAdapter, which older ListView versions require.
            getListView().addHeaderView(header.getContentView());
            // The 48dp spacer keeps the last comment clear of the 48dp bottom bar laid over the
            // list below.
            getListView().addFooterView(ViewUtils.createSpaceView(getActivity(), oneDp * 48));
            getListView().setAdapter(adapter);
            // The whole screen reloads through the frame, so pull-to-refresh is turned off.
            setPullRefreshEnable(false);

            View bottom = getActivity().getLayoutInflater().inflate(R.layout.act_community_post_info_bottom, null);
            myAvatar = (AsyncImageView) bottom.findViewById(R.id.aivMyAvatar);
            myAvatar.setCustomDrawable(true);
            likeView = (TextView) bottom.findViewById(R.id.tvPostLike);
            bottom.findViewById(R.id.tvWriteComment).setOnClickListener(new WriteCommentClickListener(this));
            likeView.setOnClickListener(new PostLikeClickListener(this));
            // The bar is pinned to the bottom of the decor view on top of the list, at the same
            // height as the footer spacer.
            getExDecorView().addChildView(bottom, DecorLayoutUtils.createParams(DecorLayoutUtils.MATCH_PARENT, oneDp * 48, Gravity.BOTTOM));
            // Can be called again later, since it checks that myAvatar exists.
            refreshAvatar();
        }

        @Override
        protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
            // Parsed as PostInfo and handed to invalidateContent.
            return new HttpParams(CommunityApi.postInfo(info.getId(), 0, getPageLimit()), PostInfo.class);
        }

        @Override
        protected HttpParams getXListViewHttpParams(int pageIndex, int pageLimit) {
            // Later comment pages, with the same "4" type as loadComments and writeComment.
            return new HttpParams(ApiRequests.commentList("4", info.getId(), pageIndex, pageLimit), Comments.class);
        }

        @Override
        protected List<?> getListOnInvalidateContent(Object content) {
            return (List<?>) content;
        }

        /** The post shows even without comments; its first comment page is asked for next. */
        @Override
        protected boolean invalidateContent(Object content) {
            // Replaces the intent's post with the server's copy, so later clicks act on fresh
            // follow and like state.
            info = (PostInfo) content;
            header.bind(info);
            bindFollowView();
            bindLikeView();
            // The null check stops a repeated refresh from adding a second delete button.
            if (deleteView == null && isOwnPost()) {
                deleteView = addTitleRightTextView("删除", new DeletePostClickListener(this));
            }
            loadComments();
            return true;
        }

        final void loadComments() {
            // Runs as task 4, so a repeat call goes under the same id. CommentListTask handles the
            // answer.
            executeHttpTask(4, ApiRequests.commentList("4", info.getId(), getPageStartIndex(), getPageLimit()),
                    new CommentListTask(this, Comments.class));
        }

        final void showComments(List<Comments> comments) {
            invalidateXListView(comments, false);
        }

        private boolean isOwnPost() {
            User user = BanTangApp.getUserPrefs().getUser();
            // True only when logged in, the post has an author, and the user ids are equal.
            return user.isLogin() && info.getAuthor() != null && user.getUser_id().equals(info.getAuthor().getUser_id());
        }

        private void bindFollowView() {
            View followView = header.getContentView().findViewById(R.id.tvFollow);
            Author author = info.getAuthor();
            // There is no follow button for an anonymous post or for your own post.
            if (author == null || isOwnPost()) {
                ViewUtils.goneView(followView);
                return;
            }
            ViewUtils.showView(followView);
            // Mutual follow is checked first; only otherwise does a one-way follow show the
            // followed icon.
            if (author.isFollowBoth()) {
                followView.setBackgroundResource(R.drawable.selecter_normal_both_follow);
            } else if (author.isFollowAlready()) {
                followView.setBackgroundResource(R.drawable.ic_normal_followed);
            } else {
                followView.setBackgroundResource(R.drawable.selecter_normal_follow);
            }
        }

        /** The liked state and count, "喜欢" at 0, as in the post list. */
        private void bindLikeView() {
            // Without dynamic there is no like state, so the view keeps whatever it showed before.
            if (info.getDynamic() == null) {
                return;
            }
            if (info.getDynamic().is_collect()) {
                TextDrawables.setLeftDrawable(likeView, R.drawable.ic_community_liked);
                // When liked, the raw count shows even if it is "0"; when not liked, "12" shows as
                // "12".
                likeView.setText(info.getDynamic().getLikes());
            } else {
                TextDrawables.setLeftDrawable(likeView, R.drawable.ic_community_like);
                likeView.setText("0".equals(info.getDynamic().getLikes()) ? "喜欢" : info.getDynamic().getLikes());
            }
        }

        /** Header clicks: author avatar or name, follow button. */
        @Override
        public void onClick(View v) {
            // Header clicks do nothing until a post with an author is bound.
            if (info == null || info.getAuthor() == null) {
                return;
            }
            Author author = info.getAuthor();
            switch (v.getId()) {
                case R.id.aivAvatar:
                case R.id.tvName:
                    OtherPesonalCenter.start(getActivity(), author.getUser_id(), author.getNickname(), author.getAvatar());
                    break;
                case R.id.tvFollow:
                    onUmengEvent("click_Community_FollowButton");
                    if (!LoginChecker.isLoggedIn()) {
                        Login.start(getActivity());
                    } else if (author.isFollowNone()) {
                        executeHttpTask(6, CommunityApi.addFollow(author.getUser_id()), new FollowTaskCallback(this, String.class, info, v));
                    } else {
                        executeHttpTask(6, CommunityApi.deleteFollow(author.getUser_id()), new UnfollowAuthorTask(this, Result.class, info, v));
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 3: PostCommentAct published a comment or reply
            if (requestCode == 3 && resultCode == Activity.RESULT_OK && info != null) {
                // Reloads the first comment page rather than inserting the new comment locally.
                loadComments();
            }
        }

        /** Opens the comment editor for a new comment on the post. */
        final void writeComment() {
            if (info == null) {
                return;
            }
            if (!LoginChecker.isLoggedIn()) {
                Login.start(getActivity());
                return;
            }
            onUmengEvent("click_Community_PostComment");
            // Arguments: empty text, the post id as object id, type id "4", type 4 (a comment), no
            // reply target, and request code 3, which onActivityResult matches.
            PostCommentAct.start(getActivity(), "", info.getId(), "4", 4, "", 3, "", "");
        }

        /** Likes or unlikes the post, showing the change before the server answers. */
        final void onCollectClick() {
            if (info == null || info.getDynamic() == null) {
                return;
            }
            if (!LoginChecker.isLoggedIn()) {
                Login.start(getActivity());
                return;
            }
            // The like is flipped locally first. For likes "12", liking shows "13" and unliking
            // shows "11".
            boolean like = !info.getDynamic().is_collect();
            info.getDynamic().setIs_collect(like);
            try {
                info.getDynamic().setLikes(Integer.parseInt(info.getDynamic().getLikes()) + (like ? 1 : -1) + "");
            } catch (NumberFormatException e) {
            }
            bindLikeView();
            header.bindLikes(info);
            // Lets other screens see that likes changed and refresh when they show again.
            AppConfig.likesChanged = true;
            // Cancels a pending like or unlike under id 8, so rapid taps leave only the latest
            // request running.
            abortHttpTask(8);
            if (like) {
                onUmengEvent("click_Community_PostDetail_Like");
                BanTangApp.sendAction("post.addlike", info);
                executeHttpTask(8, ApiRequests.addLikeItem("", info.getId(), "4", "", ""), new FavoriteRefreshTask(this, Result.class));
            } else {
                BanTangApp.sendAction("post.dellike", info);
                executeHttpTask(8, ApiRequests.deleteLikeItem(info.getId(), "4", ""), new UnfavoriteRefreshTask(this, Result.class));
            }
        }

        final void showShareDialog() {
            // The dialog is built once from info as it stands at the first open; later opens reuse
            // it.
            if (shareDialog == null) {
                shareDialog = new PostShareDialog(getActivity());
                shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setOnCancelListener(new DialogCancelListener(this));
                shareDialog.setSource("4");
                shareDialog.setProductId(info.getId());
                // The default title is used when logged out; when logged in it becomes the
                // nickname followed by " 的分享".
                String shareTitle = "我在#约单吧#发现了一个好东西";
                if (LoginChecker.isLoggedIn()) {
                    shareTitle = BanTangApp.getUserPrefs().getUser().getNickname() + " 的分享";
                }
                shareDialog.setProductName(shareTitle);
                shareDialog.setDescription(info.getContent());
                shareDialog.setShareUrl(info.getShare_url());
                // Only the post's first picture is shared.
                if (!CollectionUtil.isEmpty(info.getPics())) {
                    shareDialog.setImageUrl(info.getPics().get(0).getUrl());
                }
            }
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        }

        /** Runs from the confirm dialog's "是的！" button. */
        final void deletePost(BaseDialog dialog) {
            dialog.dismiss();
            onUmengEvent("click_ConfirmDelete");
            // Runs as task 5; DeletePostTaskCallback handles the answer.
            executeHttpTask(5, ApiRequests.deletePost(info.getId()), new DeletePostTaskCallback(this, Result.class));
        }

        /** The signed-in user's own post list reloads when it shows again. */
        final void notifyPostDeleted(PostInfo post) {
            AppConfig.reloadMyPosts = true;
        }

        final void copyToClipboard(String text) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets no label, only the text.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastUtils.show("复制成功");
        }

        /** The signed-in user's avatar beside the comment box. */
        final void refreshAvatar() {
            if (myAvatar != null) {
                User user = BanTangApp.getUserPrefs().getUser();
                // A logged-out user, or a missing avatar, shows the default circle avatar.
                myAvatar.loadUrlSyncWithSize(user.isLogin() ? user.getAvatar() : null, R.drawable.ic_default_avatar_circle);
            }
        }
    }
}
