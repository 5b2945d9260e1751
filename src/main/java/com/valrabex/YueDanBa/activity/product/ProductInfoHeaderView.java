/*
 * Builds and fills the header of the product detail list: a square auto-scrolling picture pager
 * with indicator, title, price, optional description and a row of liker avatars. onCreateView
 * inflates and wires the views. bindProductInfo then fills them and stores the info so showLikes,
 * triggered by the like count or more icon, can open the full liker list. startAutoScroll and
 * stopAutoScroll use the pager, so they must come after the view is created.
 */
package com.valrabex.YueDanBa.activity.product;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.rentalor.widget.ViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.PeasonalLikeAct;
import com.valrabex.YueDanBa.adapter.product.ProductInfoPageAdapter;
import com.valrabex.YueDanBa.bean.PicItem;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.product.ProductInfo;
import com.valrabex.YueDanBa.common.Dimens;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页面头部视图
 * 包括商品图片展示、标题、价格、描述和喜欢列表等
 */
public class ProductInfoHeaderView extends ViewWidget  implements Dimens {
    /** 广告页面容器 */
    private AutoScrollViewPager advertPager;
    /** 广告页面指示器 */
    private IconPageIndicator advertIndicator;
    /** 广告页面适配器 */
    private ProductInfoPageAdapter advertAdapter;
    /** 广告页面容器布局 */
    private FrameLayout advertContainer;
    /** 商品标题 */
    private TextView titleView;
    /** 商品价格 */
    private TextView priceView;
    /** 商品描述 */
    private TextView descView;
    /** 商品描述分隔线 */
    private TextView descLineView;
    /** 喜欢数量显示 */
    private TextView likeNumView;
    /** 喜欢头像容器 */
    private LinearLayout likeAvatarLayout;
    /** 商品详情数据 */
    private ProductInfo productInfo;

    /**
     * 构造函数
     * @param activity 所属Activity
     */
    public ProductInfoHeaderView(Activity activity) {
        super(activity);
    }

    /**
     * 初始化所有视图组件
     * @param contentView 视图内容容器
     */
    private void initViews(View contentView) {
        // The picture area is as tall as the screen is wide, making it square.
        int advertHeight = screenWidth;
        advertContainer = (FrameLayout) contentView.findViewById(R.id.flAdvertDiv);
        advertContainer.getLayoutParams().height = advertHeight;

        advertPager = (AutoScrollViewPager) contentView.findViewById(R.id.asvpAdvert);
        // The pager uses a scroll duration of 800 and an auto-scroll interval of 3000. Touching it
        // stops automatic scrolling, and cycle mode is on.
        ViewUtils.setPagerScrollDuration(advertPager, 800);
        advertPager.setInterval(3000);
        advertPager.setStopScrollWhenTouch(true);
        advertPager.setCycle(true);
        advertAdapter = new ProductInfoPageAdapter(advertHeight * screenWidth);
        advertPager.setAdapter(advertAdapter);

        advertIndicator = (IconPageIndicator) contentView.findViewById(R.id.ipiAdvert);
        advertIndicator.setIconSpacing(oneDp * 3);
        advertIndicator.setViewPager(advertPager);

        titleView = (TextView) contentView.findViewById(R.id.tvTitle);
        priceView = (TextView) contentView.findViewById(R.id.tvPrice);
        descView = (TextView) contentView.findViewById(R.id.tvDes);
        descLineView = (TextView) contentView.findViewById(R.id.tvDesLine);

        initLikeViews(contentView);
    }

    /**
     * 初始化喜欢相关视图组件
     * @param contentView 视图内容容器
     */
    private void initLikeViews(View contentView) {
        // Both the more icon and the like count text open the same liker list through showLikes.
        likeAvatarLayout = (LinearLayout) contentView.findViewById(R.id.linLikeAvatar);
        likeNumView = (TextView) contentView.findViewById(R.id.tvLikeNum);
        ((ImageView) contentView.findViewById(R.id.ivMore)).setOnClickListener(new MoreLikesClickListener(this));
        likeNumView.setOnClickListener(new LikeNumClickListener(this));
    }

    /**
     * 设置广告图片列表
     * @param picItems 图片数据列表
     */
    private void setAdvertPics(List<PicItem> picItems) {
        // Auto-scroll is stopped before the items change, and the adapter is set again so the
        // pager and indicator pick up the new page count.
        try {
            advertPager.stopAutoScroll();
            advertAdapter.setItems(picItems);
            advertPager.setAdapter(advertAdapter);
            advertAdapter.notifyDataSetChanged();
            advertIndicator.notifyDataSetChanged();
            
            // With more than one picture the indicator returns to the first icon. With one or none
            // it is made invisible.
            if (advertAdapter.getCount() > 1) {
                advertIndicator.setCurrentItem(0);
            } else {
                ViewUtils.invisibleView(advertIndicator);
            }
        } catch (Exception e) {
        }

        // This check runs even if the block above threw. The container is hidden when there are no
        // pictures, and auto-scroll restarts only for two or more.
        if (advertAdapter.isEmpty()) {
            ViewUtils.goneView(advertContainer);
        } else {
            ViewUtils.showView(advertContainer);
            if (advertAdapter.getCount() > 1) {
                advertPager.startAutoScroll();
            }
        }
    }

    /** 显示喜欢用户列表 */
    final void showLikes() {
        // Does nothing before data is bound or when the liker list is empty. The cast requires the
        // stored list to be an ArrayList.
        if (productInfo != null) {
            ArrayList<Author> likesList = (ArrayList<Author>) productInfo.getLikes_list();
            if (!CollectionUtil.isEmpty(likesList)) {
                PeasonalLikeAct.start(getActivity(), likesList);
            }
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.act_product_info_header, null);
        initViews(contentView);
        return contentView;
    }

    /** 开始自动滚动广告图片 */
    public void startAutoScroll() {
        // Resumes only with at least two pictures, matching setAdvertPics.
        if (advertAdapter.getCount() > 1) {
            advertPager.startAutoScroll();
        }
    }

    /**
     * 绑定商品详情数据到视图
     * @param productInfo 商品详情数据
     */
    public void bindProductInfo(ProductInfo productInfo) {
        // Stored first so showLikes and showLikeAvatars can read it. Its product must be non-null.
        this.productInfo = productInfo;
        setAdvertPics(productInfo.getProduct().getPic());
        
        titleView.setText(productInfo.getProduct().getTitle());
        priceView.setText(String.format(
                getContentView().getResources().getString(R.string.fmt_price_normal), 
                productInfo.getProduct().getPrice()));
        
        // Without a description, the divider keeps its space but is hidden, and the description
        // text is removed from the layout.
        if (StringUtils.isEmpty(productInfo.getProduct().getDesc())) {
            ViewUtils.invisibleView(descLineView);
            ViewUtils.goneView(descView);
        } else {
            ViewUtils.showView(descLineView);
            ViewUtils.showView(descView);
            descView.setText(productInfo.getProduct().getDesc());
        }

        showLikeAvatars(productInfo.getLikes_list());
    }

    /**
     * 显示喜欢用户头像
     * @param likesList 喜欢用户列表
     */
    protected void showLikeAvatars(List<Author> likesList) {
        // Each avatar takes 28 dp plus a 10 dp right margin, which is 38 dp. The count is the
        // width left after a fixed 37 dp, divided by 38 dp and truncated. Example: on a 360 dp
        // screen, (360 - 37) / 38 ≈ 8.5, so at most 8 avatars show.
        final float avatarWidthRatio = 38;
        final float fixedWidthDp = 37;
        final float containerWidth = (screenWidth - oneDp * fixedWidthDp) / (oneDp * avatarWidthRatio);
        int visibleLikeNum = (int) containerWidth;
        
        // Capped at the number of likers, so a short list shows every avatar.
        if (visibleLikeNum > likesList.size()) {
            visibleLikeNum = likesList.size();
        }

        String likeText;
        // With no avatars to show, the row's grandparent container is hidden and the text cleared.
        // Otherwise the text shows the product's full like total, which can exceed the number of
        // avatars drawn.
        if (visibleLikeNum <= 0) {
            ViewUtils.goneView((View) likeAvatarLayout.getParent().getParent());
            likeText = "";
        } else {
            ViewUtils.showView((View) likeAvatarLayout.getParent().getParent());
            likeText = String.format("%s人喜欢", productInfo.getLikes());
        }
        
        likeNumView.setText(likeText);
        // Old avatars are removed first, so rebinding does not stack duplicates.
        likeAvatarLayout.removeAllViews();

        for (int i = 0; i < visibleLikeNum; i++) {
            Author author = likesList.get(i);
            final AsyncImageView avatarView = new AsyncImageView(getActivity());
            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarView.setCustomDrawable(true);
            
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DimenUtils.dpToPx(28), DimenUtils.dpToPx(28));
            params.setMargins(0, 0, DimenUtils.dpToPx(10), 0);
            
            likeAvatarLayout.addView(avatarView, params);
            // Loads the author's picture with the default circular avatar drawable passed in.
            // Clicks go to an AuthorAvatarClickListener holding this header and the author.
            avatarView.loadUrlSyncWithSize(author.getAvatar(), R.drawable.ic_default_avatar_circle);
            avatarView.setOnClickListener(new AuthorAvatarClickListener(this, author));
        }
    }

    /** 停止自动滚动广告图片 */
    public void stopAutoScroll() {
        advertPager.stopAutoScroll();
    }
}
