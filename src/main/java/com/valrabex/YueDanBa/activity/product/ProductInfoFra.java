/*
 * Shows one product's detail page as a list: a header, comments (hot ones split off), commodity
 * details and related topics and products, under a fading title bar and over a bottom bar for
 * like, comment and buy. The first page request returns the whole ProductInfo, which
 * bindProductInfo spreads into the adapter; later pages return only comments, which
 * onCommentsLoaded appends. Like changes go through LikeManager, which calls back
 * onProductLikeChanged to update either the tapped related-product cell or this product's button
 * and likers. Comment and folder screens return through onActivityResult, keyed by requestComment
 * and requestFolder. The fields currentProduct, replyTarget, folder and folderDialog carry state
 * from one user step to the next.
 */
package com.valrabex.YueDanBa.activity.product;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.activity.topic.TopicInfoAct;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.ProductApi;
import com.valrabex.YueDanBa.bean.EditBoxId;
import com.valrabex.YueDanBa.bean.EditId;
import com.valrabex.YueDanBa.bean.ProductItem;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.YueDanBa.bean.product.Info.BaseProductType;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.YueDanBa.bean.product.Info.HotCommentSplit;
import com.valrabex.YueDanBa.bean.product.Info.ItemTitle;
import com.valrabex.YueDanBa.bean.product.Info.MoreComment;
import com.valrabex.YueDanBa.bean.product.Info.Product;
import com.valrabex.YueDanBa.bean.product.Info.Products;
import com.valrabex.YueDanBa.bean.product.Info.Topic;
import com.valrabex.YueDanBa.bean.product.Info.Topics;
import com.valrabex.YueDanBa.bean.product.ProductInfo;
import com.valrabex.YueDanBa.bean.product.RelativeProductInfo;
import com.valrabex.YueDanBa.common.ActionStore;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.dialog.DialogFactory;
import com.valrabex.YueDanBa.dialog.FolderDialog;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.dialog.ShareDialog;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.helper.ProductBuyHelper;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.YueDanBa.launcher.LikeManager;
import com.valrabex.YueDanBa.launcher.ProductLikeListener;
import com.valrabex.YueDanBa.view.BantangFontText;
import com.valrabex.YueDanBa.view.product.ProductBindable;
import com.valrabex.YueDanBa.ui.TextToast;
import com.valrabex.YueDanBa.ui.TitleBarAlpha;
import com.valrabex.lib.http.HttpParams;
import com.valrabex.lib.http.HttpTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductInfoFra extends BtHttpFrameXlvFragment implements View.OnClickListener, AdapterListener, Dimens, ProductLikeListener {
    /**
     * Request code for the comment editor. It is a final int initialised with a constant, so it is
     * a constant variable and can serve as a case label in onActivityResult.
     */
    public final int requestComment = 1;
    /**
     * Request code routed to handleFolderResult.
     */
    public final int requestFolder = 2;
    ProductInfo productInfo;
    TextToast likeAnim;
    /**
     * Comment being replied to. handleCommentResult consumes it once, attaching its author as the
     * new comment's at_user, then clears it.
     */
    CommentItem replyTarget;
    FolderDialog folderDialog;
    /**
     * Last chosen folder; handleFolderResult updates it in place or creates it on first use.
     */
    Folder folder;
    protected TitleBarAlpha titleBar;
    /**
     * Product that requestCollect adds to a folder; set by onLikeClick and showFolderDialog.
     */
    IProduct currentProduct;
    /**
     * Related-product cell last tapped for a like, so onProductLikeChanged can rebind just that
     * cell.
     */
    private ProductBindable likeProductView;
    /**
     * Id read from the fragment arguments in initData; used by every page request and to match
     * like callbacks to this product.
     */
    private String productId;
    ProductItem productItem;
    ProductInfoAdapter adapter;
    ProductInfoHeaderView headerView;
    private View bottomView;
    private TextView likeButton;
    private TextView commentButton;
    private ShareDialog shareDialog;
    private View spaceView;

    /**
     * onClick
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the three bottom-bar views registered in initBottomBar reach here; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.ivLikeProduct:
                onLikeClick();
                break;
            case R.id.tvComments:
                openCommentEditor();
                break;
            case R.id.tvProductDetail:
                openBuyLink();
                break;
        }
    }

    private void openBuyLink() {
        // Title, item id, product id, URL and platform all come from productItem, so this needs
        // bindProductInfo to have run.
        ProductBuyHelper.buyProduct(getActivity(), productItem.getTitle(), productItem.getItem_id(), productItem.getId(), productItem.getUrl(), productItem.getPlatform());
        onUmengEvent("click_GoodThingsResult_SubjectBuy");
    }

    private void openCommentEditor() {
        //检查是否登录
        if (!LoginChecker.isLoggedIn()) {
            Login.start(getActivity());
            return;
        }
        onUmengEvent("click_SingleComment");
        // The three empty strings open the editor with no reply target; the result returns with
        // requestComment.
        CommentAct.start(getActivity(), productInfo.getProduct().getId(), "", "", "", requestComment);
    }

    private void onLikeClick() {
        if (LoginChecker.isLoggedIn()) {
            User user = BanTangApp.getUserPrefs().getUser();
            // A product that is already liked is not unliked here: the folder picker opens
            // instead, with a folder whose box id is empty.
            if (productItem.islike()) {
                Folder folder = new Folder();
                folder.setBox_id("");
                showFolderDialog(folder, productItem, productItem.getTopic_id());
                return;
            }
            // Remembered so requestCollect acts on this item.
            currentProduct = productItem;
            if (!CollectionUtil.isEmpty(productItem.getPic())) {
                // The like animation uses the first picture and is skipped when there are no
                // pictures.
                likeAnim.showText(productItem.getPic().get(0).getPic(), "我的喜欢", 1);
            }
            // The like itself is toggled asynchronously; the new state comes back through
            // onProductLikeChanged, which calls refreshLikeState.
            LikeManager.getInstance().toggleLike(productItem, getHttpTaskExecuter());
            onUmengEvent("clickAddToCollection");
        } else
            Login.start(getActivity());
    }


    /**
     * 刷新喜欢按钮状态
     */
    final void refreshLikeState() {
        // Besides the button, this keeps the likers list and the likes count in step with the new
        // state. For example, becoming liked with likes "12" prepends the current user and stores
        // "13".
        if (productItem.islike()) {
            //已经喜欢
            TextDrawables.setLeftDrawable(likeButton, R.drawable.selecter_topic_detail_liked);
            likeButton.setText("收入心愿单");
            User user = BanTangApp.getUserPrefs().getUser();
            for (int i = 0; i < productInfo.getLikes_list().size(); i++) {
                Author likeAuthor = productInfo.getLikes_list().get(i);
                // Already among the likers: the list and the count stay as they are.
                if (user.getUser_id().equals(likeAuthor.getUser_id()))
                    return;
            }
            Author author = new Author();
            author.setAvatar(user.getAvatar());
            author.setUsername(user.getNickname());
            author.setNickname(user.getNickname());
            author.setUser_id(user.getUser_id());
            author.setDatestr("刚刚");
            // New likers go to the front, so the header shows the current user first.
            productInfo.getLikes_list().add(0, author);
            try {
                // A likes value that is not numeric makes parseInt throw, and the count is then
                // left unchanged.
                int likes = Integer.parseInt(productInfo.getLikes()) + 1;
                productInfo.setLikes(likes + "");
            } catch (Exception e) {
            }
        } else {
            //未喜欢
            TextDrawables.setLeftDrawable(likeButton, R.drawable.selecter_topic_detail_like);
            likeButton.setText("喜欢");
            User user = BanTangApp.getUserPrefs().getUser();
            Iterator<Author> it = productInfo.getLikes_list().iterator();
            // Every entry with the current user's id is removed, not just the first.
            while (it.hasNext()) {
                Author likeAuthor = it.next();
                if (user.getUser_id().equals(likeAuthor.getUser_id())) {
                    it.remove();
                }
            }
            try {
                // The count drops by one even when the user was not in the list, for example "13"
                // becomes "12".
                int likes = Integer.parseInt(productInfo.getLikes()) - 1;
                productInfo.setLikes(likes + "");
            } catch (Exception e) {
            }
        }
        // The header is rebound from productInfo so it shows the updated list and count.
        refreshHeader();
    }


    /**
     * 刷新
     */
    private void refreshHeader() {
        headerView.bindProductInfo(productInfo);
    }

    /**
     * 创建title左侧按钮
     *
     * @return 背景图
     */
    private ImageView createBackButton() {
        // Back icon stacked over a gray circle. The circle is returned so initTitleView can hand
        // it to TitleBarAlpha.
        FrameLayout titleLeftView = new FrameLayout(getActivity());
        ImageView ivTitleLeft = new ImageView(getActivity());
        ImageView ivTitleLeftDimBg = new ImageView(getActivity());
        ivTitleLeft.setScaleType(ImageView.ScaleType.CENTER);
        ivTitleLeftDimBg.setScaleType(ImageView.ScaleType.CENTER);
        ivTitleLeft.setImageResource(R.drawable.ic_back);
        ivTitleLeftDimBg.setImageResource(R.drawable.ic_title_bar_gray_circle);
        titleLeftView.addView(ivTitleLeftDimBg);
        titleLeftView.addView(ivTitleLeft);
        addTitleLeftView(titleLeftView);
        // The click goes on the whole frame, so both layers respond.
        titleLeftView.setOnClickListener(new BackClickListener(this));
        return ivTitleLeftDimBg;
    }

    /**
     * 创建title右侧按钮
     *
     * @return 背景图
     */
    private ImageView createShareButton() {
        // Same layering as createBackButton, with the share icon on top.
        FrameLayout titleRightView = new FrameLayout(getActivity());
        ImageView ivTitleRight = new ImageView(getActivity());
        ImageView ivTitleRightDimBg = new ImageView(getActivity());
        ivTitleRight.setScaleType(ImageView.ScaleType.CENTER);
        ivTitleRightDimBg.setScaleType(ImageView.ScaleType.CENTER);
        ivTitleRight.setImageResource(R.drawable.ic_title_bar_share);
        ivTitleRightDimBg.setImageResource(R.drawable.ic_title_bar_gray_circle);
        titleRightView.addView(ivTitleRightDimBg);
        titleRightView.addView(ivTitleRight);
        addTitleRightView(titleRightView);
        titleRightView.setOnClickListener(new ShareClickListener(this));
        return ivTitleRightDimBg;
    }

    /**
     * 发送分享
     */
    public void showShareDialog() {


        // The dialog is built once and its share text, URL, image and stats id are read from
        // productItem only then; later calls reuse those values.
        if (shareDialog == null) {
            shareDialog = DialogFactory.createSelectDialog(getActivity(), ShareDialog.TYPE_CUSTOM, new DialogDismissListener(this));
            shareDialog.setStatsSource("2");
            shareDialog.setShareDescription(productItem.getDesc());
            shareDialog.setShareUrl(productItem.getShare_url());
            shareDialog.setShareTitle(productItem.getTitle());
            // The first picture is the share image; a product with no pictures shares without one.
            if (!CollectionUtil.isEmpty(productItem.getPic())) {
                shareDialog.setShareImageUrl(productItem.getPic().get(0).getPic());
            }
            shareDialog.setStatsId(productItem.getId());
        }

        // Avoids calling show again on a dialog that is already visible.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onItemButtonClick(int position, View view) {
        onItemClick(position, view);
    }

    public void onItemClick(int position, View view) {
        // The model at the adapter position decides the handler; other model types ignore the
        // click.
        BaseProductType model = adapter.getItemAt(position);
        if (model instanceof CommentItem) {
            onCommentClick(position, view, (CommentItem) model);
        } else if (model instanceof MoreComment) {
            onMoreCommentClick(view, (MoreComment) model);
        } else if (model instanceof Topics) {
            onTopicsClick(view, (Topics) model);
            // The event label carries the position as a string.
            onUmengEvent("CLICK_PRODUCT_DETAIL_RELATED_PRODUCT", "" + position);
        } else if (model instanceof Products) {
            onProductsClick(view, (Products) model);
            onUmengEvent("CLICK_PRODUCT_DETAIL_RELATED_SUBJECT", "" + position);
        }
    }

    private void onProductsClick(View view, Products products) {
        // Each Products row holds a left and a right product; the view id tells which side and
        // whether the cell or its like counter was tapped.
        switch (view.getId()) {
            case R.id.flDivLeft:
                openProduct(products.getlProduct());
                break;
            case R.id.dcllvlLikeCount: {
                Product product = products.getlProduct();
                toggleLike((ProductBindable) view, product);
            }
            break;
            case R.id.flrDivRight:
                openProduct(products.getrProduct());
                break;
            case R.id.dcllvrLikeCount: {
                Product product = products.getrProduct();
                toggleLike((ProductBindable) view, product);
            }
            break;
        }
    }

    /**
     * 喜欢该商品
     *
     * @param view
     * @param product
     */
    private void toggleLike(ProductBindable view, Product product) {
        // Remembered before the login check, so a later like callback can update this cell.
        likeProductView = view;
        if (LoginChecker.isLoggedIn()) {
            // As in onLikeClick, an already liked product opens the folder picker instead of being
            // unliked; the pid passed is empty.
            if (product.islike()) {
                Folder folder = new Folder();
                folder.setBox_id("");
                showFolderDialog(folder, product, "");
                return;
            }
            // Unlike onLikeClick, currentProduct is not set on this path.
            likeAnim.showText(product.getPic(), "我的喜欢", 1);
            LikeManager.getInstance().toggleLike(product, getHttpTaskExecuter());
        } else {
            Login.start(getActivity());
        }
    }


    private void onTopicsClick(View view, Topics topics) {
        // The view's tag holds the index of the tapped topic within this row's topic list.
        int currentItem = (Integer) (view.getTag());
        Topic topic = topics.getTopics().get(currentItem);

        openTopic(topic);
    }

    private void openProduct(Product product) {
        // Opens the related product's own detail page with code 11.
        ProductInfoAct.start(getActivity(), product.getId(), 11);
    }

    private void openTopic(Topic topic) {
        //根据专题的状态传入标记
        String userId = BanTangApp.getUserPrefs().getUser().getUser_id();
        String firstReadFlag = "0";

        // Only the liked topic state sends "1"; every other state sends "0".
        if (ActionStore.STATE_LIKED == BanTangApp.getActionStore().getTopicState(userId, topic.getId())) {
            firstReadFlag = "1";
        }
        TopicInfoAct.startForResult(getActivity(), topic.getId(), -1, firstReadFlag);
    }

    /**
     * 展示推荐的相关产品
     *
     * @param info
     */
    void showRelativeProducts(RelativeProductInfo info) {
        // Null info adds nothing and does not refresh the list.
        if (info == null)
            return;
        // Related topics go in first, then a title and the product rows.
        if (!CollectionUtil.isEmpty(info.getTopic())) {
            Topics topics = new Topics();
            topics.setTopics(info.getTopic());
            adapter.addTopics(topics);
        }
        if (!CollectionUtil.isEmpty(info.getProduct())) {
            List<Products> products = new ArrayList<Products>();
            // Products are paired two per row: i advances once at the end of the body and once in
            // the header. Five products give rows (0,1), (2,3) and (4, none).
            for (int i = 0; i < info.getProduct().size(); i++) {
                Products p = new Products();
                p.setlProduct(info.getProduct().get(i));
                try {
                    // Past the end of the list get throws; the exception is caught and the row
                    // keeps only its left product.
                    p.setrProduct(info.getProduct().get(i + 1));
                } catch (Exception e) {

                }
                products.add(p);
                i++;
            }
            adapter.addTitle(new ItemTitle("相关推荐"));
            adapter.addProducts(products);
        }
        // Runs even when both lists were empty.
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求这件商品的相关推荐
     */
    private void loadRelativeProducts() {
        String accessToken = BanTangApp.getUserPrefs().getUser().getAccess_token();
        String productId = productItem.getId();
        RelativeProductTask task = new RelativeProductTask(this, RelativeProductInfo.class);
        // Task id 6; the screen width is sent as a string and the result is parsed as
        // RelativeProductInfo.
        executeHttpTask(6, ProductApi.productRelation(accessToken, String.valueOf(screenWidth), productId, "2"), task);
    }

    /**
     * 更新喜欢按钮
     */
    private void updateLikeButton() {
        // Only restyles the button; unlike refreshLikeState it leaves the likers list and count
        // alone.
        if (productItem.islike()) {
            TextDrawables.setLeftDrawable(likeButton, R.drawable.selecter_topic_detail_liked);
            likeButton.setText("收入心愿单");
        } else {
            TextDrawables.setLeftDrawable(likeButton, R.drawable.selecter_topic_detail_like);
            likeButton.setText("喜欢");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view must be in place before executeFrameRefresh starts the first page load.
        setContentListView();
        executeFrameRefresh();
        // Registered here and removed in onDestroy, so like callbacks arrive only while the
        // fragment lives.
        LikeManager.getInstance().addListener(this);
    }

    /**
     * 处理评论结果
     *
     * @param resultCode
     * @param data
     */
    private void handleCommentResult(int resultCode, Intent data) {
        // Any of these being null means the page has not been bound yet, and the result is
        // dropped.
        if (productInfo == null)
            return;
        if (adapter == null)
            return;
        if (productItem == null)
            return;
        // Cancelled results and results with no data add nothing.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        // The editor returns the new comment's id as a serialized EditId under "result" and its
        // text under "content"; the item is built locally instead of reloading.
        EditId editId = (EditId) data.getSerializableExtra("result");
        if (editId == null)
            return;
        CommentItem commentItem = new CommentItem();
        commentItem.setConent(data.getStringExtra("content"));
        commentItem.setId(editId.getId());
        commentItem.setUser_id(BanTangApp.getUserPrefs().getUser().getUser_id());
        commentItem.setNickname(BanTangApp.getUserPrefs().getUser().getNickname());
        commentItem.setAvatar(BanTangApp.getUserPrefs().getUser().getAvatar());
        commentItem.setDatestr("刚刚");
        if (replyTarget != null) {
            Author author = new Author();
            author.setNickname(replyTarget.getNickname());
            author.setUser_id(replyTarget.getUser_id());
            commentItem.setAt_user(author);
            // Cleared so the next comment is not also sent as a reply.
            replyTarget = null;
        }
        commentItem.setIs_hot(false);
        //更新comment数量
        try {
            // The comment count is a string; if parsing throws, the count is left as it was.
            int counts = NumberUtil.parseInt(productItem.getComments());
            productItem.setComments((counts + 1) + "");
        } catch (Exception e) {
        }
        //更新评论内容
        productInfo.setConent(data.getStringExtra("content"));
        int index = adapter.getHotSplitPosition();
        // With no hot split (position 0) the comment goes to the top; otherwise it goes right
        // after the split, for example a split at 3 puts it at 4.
        index = index == 0 ? 0 : index + 1;
        adapter.addComment(commentItem, index);
        if (DebugLog.isEnabled()) {
            DebugLog.log("hot split : " + adapter.getHotSplitPosition());
        }
        adapter.notifyDataSetChanged();
        try {
            // The exception is swallowed, so the comment already added stays in the list.
            productItem.setIscomments(true);
        } catch (Exception e) {
        }
    }

    /**
     * 处理选择收藏夹的结果
     *
     * @param resultCode
     * @param data
     */
    private void handleFolderResult(int resultCode, Intent data) {
        //添加到相应的文件夹中去
        try {
            // Failures are caught by the enclosing try, so a result without data or without an
            // open folder dialog does nothing.
            if (resultCode == Activity.RESULT_OK) {
                EditBoxId item = (EditBoxId) data.getSerializableExtra("result");
                if (item != null) {
                    if (folder != null) {
                        folder.setBox_id(item.getBox_id());
                        folder.setTitle(item.getTitle());
                    } else {
                        folder = new Folder();
                        folder.setBox_id(item.getBox_id());
                        folder.setTitle(item.getTitle());
                    }
                    //添加到文件夹中
                    User user = BanTangApp.getUserPrefs().getUser();
                    // The picker is closed before the add request is sent.
                    folderDialog.dismiss();
                    requestCollect(user, item.getBox_id());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 添加这个商品到指定的收藏夹中
     *
     * @param user
     * @param boxId
     */
    private void requestCollect(User user, String boxId) {
        // With no remembered product the request is skipped. Task id 8 is also used by
        // sendRecommend.
        if (currentProduct != null) {
            executeHttpTask(8, ApiRequests.addLikeItem(boxId, currentProduct.getId(), "2", "", currentProduct.getCategory()), new LikeProductTask(this, Result.class));
        }
    }

    /**
     * 添加该商品到指定收藏夹
     *
     * @param folder  收藏夹
     * @param product 商品
     */
    void addProductToFolder(Folder folder, IProduct product) {
        // For a product with a non-empty id this runs the move request as task 9 and closes the
        // picker.
        if (product == null || !StringUtils.isEmpty(product.getId())) {
            executeHttpTask(9, ApiRequests.moveLikes(folder.getBox_id(), "", product.getId()), new CollectProductTask(this, Result.class, product, folder));
            folderDialog.dismiss();
        }
    }


    /**
     * 显示收藏夹
     *
     * @param product
     * @param pid
     */
    private void showFolderDialog(Folder folder, IProduct product, String pid) {
        // Remembered for requestCollect. A new dialog is built on every call, replacing the field.
        currentProduct = product;
        folderDialog = new FolderDialog(getActivity(), "2", folder, product.getId());
        folderDialog.setListener(new FolderSelectListener(this, product, pid));
        folderDialog.show();
    }

    /**
     * Avatar and nickname open the commenter's profile, content opens the profile of the user
     * being replied to, the praise view sends a like, and any other view opens the menu.
     */
    private void onCommentClick(int position, View view, final CommentItem item) {
        switch (view.getId()) {
            case R.id.aivAvatar:
            case R.id.tvNickname:
                OtherPesonalCenter.start(getActivity(), item.getUser_id(), item.getNickname(), item.getAvatar());
                break;
            case R.id.tvContent:
                OtherPesonalCenter.start(getActivity(), item.getAt_user().getUser_id(), item.getAt_user().getNickname(), item.getAt_user().getAvatar());
                break;
            case R.id.linPrise:
                //点赞
                if (!LoginChecker.isLoggedIn()) {
                    Login.start(getActivity());
                    return;
                }
                onUmengEvent("click_Praise");
                likeComment(item, view);
                break;
            default:
                showCommentMenu(position, item);
                break;
        }
    }

    /**
     * 点赞评论
     *
     * @param commentItem
     * @param view
     */
    public void likeComment(CommentItem commentItem, View view) {
        User user = BanTangApp.getUserPrefs().getUser();
        // The current praise state is sent as "1" or "0"; PraiseCommentTask gets the item and view
        // to update once the response arrives.
        int isLike = commentItem.getIs_praise() ? 1 : 0;
        executeHttpTask(3, ApiRequests.praiseComment(user.getAccess_token(), commentItem.getId(), isLike + ""), new PraiseCommentTask(this, Result.class, commentItem, view));
    }

    /**
     * 显示评论菜单
     *
     * @param position 位置
     * @param item     评论
     */
    private void showCommentMenu(int position, final CommentItem item) {
        if (!LoginChecker.isLoggedIn()) {
            Login.start(getActivity());
            return;
        }
        String userId = BanTangApp.getUserPrefs().getUser().getUser_id();
        // Own comments offer copy, delete and cancel; others' comments offer reply, copy, report
        // and cancel. The listener maps the chosen entry using the comment and its position.
        String items[];
        //判断是否为我发布的评论，
        if (userId.equals(item.getUser_id())) {
            onUmengEvent("click_EditComment");
            items = new String[]{"复制", "删除", "取消"};
        } else {
            //不是我！
            items = new String[]{"回复", "复制", "举报", "取消"};
        }
        //显示更多按钮
        final ListDialog listDialog = DialogFactory.createOptionDialog(getActivity(), items);
        listDialog.setItemClickListener(new CommentMenuListener(this, item, listDialog, position));
    }

    /**
     * Counts hot comments but stops once the count passes 2, so the result is at most 3. For
     * example, five hot comments give 3 and one gives 1.
     */
    private int countHotComments(List<CommentItem> commentList) {
        int hotCount = 0;
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).getIs_hot()) {
                if (++hotCount > 2) {
                    return hotCount;
                }
            }
        }
        return hotCount;
    }

    /**
     * 复制评论
     *
     * @param text
     */
    void copyToClipboard(String text) {
        ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and holds plain text only.
        ClipData mClipData = ClipData.newPlainText(null, text);
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }


    /**
     * 提交该条目的请求
     *
     * @param type   类型
     * @param object 条目
     * @param id     ID
     */
    void sendRecommend(String type, IProduct object, String id) {
        // Null objects are ignored. The request is task 8; UnlikeProductTask gets the type and
        // item to act on the response.
        if (object != null) {
            executeHttpTask(8, ApiRequests.deleteLikeItem(object.getId(), type, id), new UnlikeProductTask(this, Result.class, type, object));
        }
    }

    private void onMoreCommentClick(View view, MoreComment pageLoad) {
        switch (view.getId()) {
            case R.id.linComment:
                openCommentEditor();
                break;
            case R.id.tvLoadMore:
                //加载更多
                startLoadMoreRefresh();
                break;
        }
    }

    /**
     * Called with each later comment page.
     */
    public void onCommentsLoaded(List<CommentItem> results) {
        if (!CollectionUtil.isEmpty(results))
            adapter.appendComments(results);
        // A full page means more may follow. With a limit of 20, 20 results keep load-more on and
        // 7 turn it off.
        boolean hasMore = CollectionUtil.size(results) >= getPageLimit();
        adapter.getMoreComment().setHasMoreComment(hasMore);
        setLoadMoreEnable(hasMore);
        adapter.notifyDataSetChanged();
        // The page index advances after every load, even an empty one.
        setCurrentPageIndex(getCurrentPageIndex() + 1);
        getListView().stopLoadMore();
    }

    /**
     * Calls the base invalidateContent rather than this class's override, which calls back here,
     * so there is no loop. Only a non-null page counts as valid.
     */
    protected boolean isValidInfo(ProductInfo pageInfo) {
        super.invalidateContent(pageInfo);
        return pageInfo != null;
    }

    protected List<?> bindProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
        if (productInfo != null) {
            this.productItem = productInfo.getProduct();
            // The page's like flag is copied onto the product so updateLikeButton and onLikeClick
            // read one place.
            this.productItem.setIslike(productInfo.islike());
            if (!CollectionUtil.isEmpty(productInfo.getComment_list())) {
                adapter.prependComments(productInfo.getComment_list());

                // The hot count is the split position; none means no split row.
                int hotCount = countHotComments(productInfo.getComment_list());
                if (hotCount != 0) {
                    adapter.addHotCommentSplit(new HotCommentSplit(), hotCount);
                }

                adapter.notifyDataSetChanged();
                MoreComment moreComment = new MoreComment();
                // A first page shorter than the limit means the comments are complete, so the
                // footer shows no more.
                if (productInfo.getComment_list().size() < getPageLimit()) {
                    moreComment.setHasMoreComment(false);
                } else {
                    moreComment.setHasMoreComment(true);
                }
                adapter.addMoreComment(moreComment);
            }

            headerView.bindProductInfo(productInfo);
            // Commodity details follow the comments under their own title.
            if (!CollectionUtil.isEmpty(productInfo.getCommodity())) {
                adapter.addTitle(new ItemTitle("物品详情"));
                adapter.addCommodities(productInfo.getCommodity());
            }
            //更新喜欢按钮状态
            updateLikeButton();
            //请求相关推荐
            loadRelativeProducts();
        }
        // The base list fragment receives the first page of comments as this load's list, or null
        // when the request brought no product.
        return productInfo == null ? null : productInfo.getComment_list();
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... args) {
        // Frame loads begin at the page start index, which getXListViewHttpParams treats as the
        // first page.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected List getListOnInvalidateContent(Object content) {
        return bindProductInfo((ProductInfo) content);
    }

    @Override
    protected HttpTask<?> getLoadMoreHttpTaskListener(HttpParams params) {
        return new LoadMoreCommentsTask(this, CommentItem.class);
    }

    @Override
    protected HttpParams getXListViewHttpParams(int startIndex, int pageLimit) {
        // Start index 0 fetches the full product info with the first comment page; any other index
        // fetches only comments.
        return startIndex == 0 ? new HttpParams(ProductApi.fetchNewProductInfo(productId, startIndex, pageLimit),
                ProductInfo.class) : new HttpParams(ProductApi.listProductComments(productId, startIndex, pageLimit), CommentItem.class);
    }

    @Override
    protected void initContentView() {
        // Pull-to-refresh stays off, and load-more stays off until a loaded page shows more
        // comments exist.
        setPullRefreshEnable(false);
        setLoadMoreEnable(false);
        headerView = new ProductInfoHeaderView(getActivity());
        getListView().addHeaderView(headerView.getContentView());
        // Relies on the adapter created in initData.
        getListView().setAdapter(adapter);
        getListView().setOnScrollListener(scrollListener);
        likeAnim = new TextToast(getActivity());
        FrameLayout.LayoutParams params = DecorLayoutUtils.createFrameParams();
        // The like animation sits just below the title bar.
        params.topMargin = getExDecorView().getTitleViewHeight();

        getExDecorView().addView(likeAnim.getContentView(), params);
        initBottomBar();
        spaceView = new View(getActivity());
        // 36dp of blank footer leaves room at the end of the list, since the bottom bar is drawn
        // over it.
        spaceView.setMinimumHeight(oneDp * 36);
        getListView().addCustomFooter(spaceView);
        // Kept hidden until showContent, so the actions are not usable before content shows.
        ViewUtils.hideView(bottomView);
    }

    /**
     * 初始化bottom bar
     */
    private void initBottomBar() {
        // Inflated with no parent and added to the decor view, so the bar floats over the list at
        // the bottom.
        bottomView = getActivity().getLayoutInflater().inflate(R.layout.item_comment_bottom, null);
        likeButton = (BantangFontText) bottomView.findViewById(R.id.ivLikeProduct);
        commentButton = (BantangFontText) bottomView.findViewById(R.id.tvComments);
        BantangFontText productDetail = (BantangFontText) bottomView.findViewById(R.id.tvProductDetail);
        likeButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        productDetail.setOnClickListener(this);
        FrameLayout.LayoutParams params = DecorLayoutUtils.createFrameParams();
        params.gravity = Gravity.BOTTOM;
        getExDecorView().addView(bottomView, params);
    }

    /**
     * Created with the fragment and attached to the list in initContentView.
     */
    private com.rentalor.view.Listview.OnXScrollListener scrollListener = new ProductScrollListener(this);

    @Override
    protected void showContent() {
        super.showContent();
        ViewUtils.showView(bottomView);
    }

    @Override
    protected void initData() {
        // The product id must be passed in the arguments under "productId".
        productId = getArguments().getString("productId");
        adapter = new ProductInfoAdapter();
        adapter.setItemViewListener(this);
    }

    @Override
    protected void initTitleView() {
        getTitleView().setBackgroundResource(R.drawable.bg_product_info_title_gray);
        TextView titleTextView =  addTitleMiddleTextView("物品详情");

        FontManager.applyTypeface(titleTextView);
        ImageView titleLeftDimBg = createBackButton();
        ImageView titleRightDimBg = createShareButton();
        // TitleBarAlpha gets the title view, its text and both circle backgrounds returned by the
        // button builders.
        titleBar = new TitleBarAlpha(getActivity(), getTitleView(), titleTextView, titleLeftDimBg, titleRightDimBg);
        setTitleViewSupportStatusBarTrans(true, false);
    }

    @Override
    public void onProductLikeChanged(IProduct product) {
        // Callbacks without a product or id are ignored.
        if (product != null && product.getId() != null) {
            // The last tapped related-product cell takes priority; only if it does not match is
            // the event checked against this page's product.
            if (likeProductView != null && likeProductView.isSameProduct(product)) {
                likeProductView.setProduct(product);
            } else if (product.getId().equals(productId)) {
                // Copies the new state onto productItem before refreshLikeState reads it.
                productItem.setIslike(product.islike());
                productItem.setLikes(product.getLikes());
                refreshLikeState();
            }
        }
    }

    @Override
    protected boolean invalidateContent(Object obj) {
        // Routes to isValidInfo, which also runs the base invalidation.
        return isValidInfo((ProductInfo) obj);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes other than the two declared here fall through with no action.
        switch (requestCode) {
            case requestComment:
                handleCommentResult(resultCode, data);
                break;
            case requestFolder:
                handleFolderResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The header's auto-scroll runs only while the fragment is visible.
        if (hidden) {
            headerView.stopAutoScroll();
        } else {
            headerView.startAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated, so LikeManager holds no reference after
        // destruction.
        LikeManager.getInstance().removeListener(this);
    }
}
