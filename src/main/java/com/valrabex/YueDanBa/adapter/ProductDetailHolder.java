/*
 * Renders one product of a topic detail list: a stack of pictures, title, description, price, like
 * and comment controls, a position badge and a row of liked-by avatars. initView looks up the
 * child views once and attaches listeners. onBindItem reads the adapter's item at the current
 * position and calls the bind helpers, which rebuild the dynamic children on each bind. Image URLs
 * join host prefixes from the adapter's topic with per-item paths, so the topic must be set before
 * any row binds.
 */
package com.valrabex.YueDanBa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.topic.TopicInfoPic;
import com.valrabex.YueDanBa.bean.topic.TopicInfoProduct;
import com.valrabex.YueDanBa.bean.topic.TopicInfoUserLike;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.YueDanBa.view.BantangFontText;

import java.util.List;

final class ProductDetailHolder extends BaseItemHolder {
    /**
     * Set in initView; used to create child views and cast to an Activity on avatar taps.
     */
    Context context;
    private LinearLayout picsLayout;
    private TextView describeText;
    private TextView productTitleText;
    private TextView priceText;
    private ImageView indexImage;
    private TextView commentsText;
    private TextView likeProductText;
    private FrameLayout productDetailFrame;
    private LinearLayout likeAvatarLayout;
    private TextView likeNumText;

    /**
     * Supplies the items by position, the topic with its URL hosts, and the click dispatch target.
     */
    final TopicDetailAdapter owner;

    ProductDetailHolder(TopicDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_detail;
    }

    /**
     * Built once per holder and shared by the detail frame and the picture stack, so a tap on
     * either dispatches the same way.
     */
    private View.OnClickListener productClickListener = new ProductClickListener(this);

    @Override
    public void initView(View convertView) {
        context = convertView.getContext();
        picsLayout = (LinearLayout) convertView.findViewById(R.id.linPics);
        describeText = (TextView) convertView.findViewById(R.id.tvDescribe);
        productTitleText = (TextView) convertView.findViewById(R.id.tvTopicTitle);
        priceText = (TextView) convertView.findViewById(R.id.tvPrice);
        indexImage = (ImageView) convertView.findViewById(R.id.ivIndex);
        commentsText = (TextView) convertView.findViewById(R.id.tvComments);
        likeProductText = (TextView) convertView.findViewById(R.id.ivLikeProduct);
        productDetailFrame = (FrameLayout) convertView.findViewById(R.id.frProductDetail);
        likeAvatarLayout = (LinearLayout) convertView.findViewById(R.id.linLikeAvatar);
        likeNumText = (TextView) convertView.findViewById(R.id.tvLikeNum);

        ((ImageView) convertView.findViewById(R.id.ivMore)).setOnClickListener(new MoreClickListener(this));

        // Like, comment and more each have their own listener, but each forwards the tapped view,
        // so the receiver can tell them apart by that view.
        likeProductText.setOnClickListener(new LikeClickListener(this));
        commentsText.setOnClickListener(new CommentClickListener(this));
        productDetailFrame.setOnClickListener(productClickListener);
        picsLayout.setOnClickListener(productClickListener);
    }

    /**
     * Fills the liked-by row with at most as many avatars as fit: the screen width minus 37dp,
     * divided by 38dp per avatar, truncated to an int.
     */
    protected void bindLikeAvatars(List<TopicInfoUserLike> data, TopicInfoProduct product) {
        // 计算能放几个头像
        int maxAvatars = (int) ((float) (Dimens.screenWidth - Dimens.oneDp * 37) / (Dimens.oneDp * 38));
        // Shows the smaller of the fitting count and the list size; e.g. a 1080px screen at 3px
        // per dp gives (1080 - 111) / 114 = 8.5, so 8, and a list of 5 shows 5.
        int actualCount = maxAvatars > data.size() ? data.size() : maxAvatars;

        // With nothing to show, the avatars' grandparent container is hidden, so the whole
        // liked-by block disappears; otherwise it is shown again, because a recycled row may have
        // hidden it.
        if (actualCount <= 0) {
            // 0个头像隐藏
            ViewUtils.goneView((View) likeAvatarLayout.getParent().getParent());
        } else {
            ViewUtils.showView((View) likeAvatarLayout.getParent().getParent());
        }

        likeNumText.setText(String.format("%s人喜欢", product.getLikes()));

        // Clears the old avatars first; otherwise a recycled row would keep them and append more.
        likeAvatarLayout.removeAllViews();
        for (int i = 0; i < actualCount; i++) {
            final TopicInfoUserLike user = data.get(i);
            AsyncImageView avatarImage = new AsyncImageView(context);
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarImage.setCustomDrawable(true);
            LinearLayout.LayoutParams userLp;
            userLp = new LinearLayout.LayoutParams(DimenUtils.dpToPx(28.0F), DimenUtils.dpToPx(28.0F));
            // The 28dp size plus the 10dp right margin gives the 38dp per-avatar width used in the
            // count above.
            userLp.setMargins(0, 0, DimenUtils.dpToPx(10.0F), 0);
            likeAvatarLayout.addView(avatarImage, userLp);
            avatarImage.loadUrlSyncWithSize(owner.topic.getUser_avatr_host() + user.getA(), R.drawable.ic_default_avatar_circle);
            // Each avatar gets its own listener that holds its user, so a tap opens that user's
            // page instead of going to the adapter.
            avatarImage.setOnClickListener(new AvatarClickListener(this, user));
        }
    }

    /**
     * Shows the comment count only when it parses to a positive integer; null, non-numeric or zero
     * values leave the text blank, because a failed parse keeps 0.
     */
    private void bindComments(TopicInfoProduct data) {
        int commentCount = 0;
        try {
            commentCount = Integer.parseInt(data.getComments());
        } catch (Exception e) {
        }
        if (commentCount > 0) {
            commentsText.setText(data.getComments());
        } else {
            commentsText.setText("");
        }
        if (data.iscomments()) {
            TextDrawables.setLeftDrawable(commentsText, R.drawable.selector_topic_detail_comment);
        } else {
            TextDrawables.setLeftDrawable(commentsText, R.drawable.selector_topic_detail_comment_gray);
        }
    }

    /**
     * Picks the badge from the holder's position: 0 shows ind01, 5 shows ind06, and 19, every
     * higher position and any negative one show ind20.
     */
    private void bindIndexImage() {
        switch (this.position) {
            case 0:
                indexImage.setImageResource(R.drawable.ind01);
                break;
            case 1:
                indexImage.setImageResource(R.drawable.ind02);
                break;
            case 2:
                indexImage.setImageResource(R.drawable.ind03);
                break;
            case 3:
                indexImage.setImageResource(R.drawable.ind04);
                break;
            case 4:
                indexImage.setImageResource(R.drawable.ind05);
                break;
            case 5:
                indexImage.setImageResource(R.drawable.ind06);
                break;
            case 6:
                indexImage.setImageResource(R.drawable.ind07);
                break;
            case 7:
                indexImage.setImageResource(R.drawable.ind08);
                break;
            case 8:
                indexImage.setImageResource(R.drawable.ind09);
                break;
            case 9:
                indexImage.setImageResource(R.drawable.ind10);
                break;
            case 10:
                indexImage.setImageResource(R.drawable.ind11);
                break;
            case 11:
                indexImage.setImageResource(R.drawable.ind12);
                break;
            case 12:
                indexImage.setImageResource(R.drawable.ind13);
                break;
            case 13:
                indexImage.setImageResource(R.drawable.ind14);
                break;
            case 14:
                indexImage.setImageResource(R.drawable.ind15);
                break;
            case 15:
                indexImage.setImageResource(R.drawable.ind16);
                break;
            case 16:
                indexImage.setImageResource(R.drawable.ind17);
                break;
            case 17:
                indexImage.setImageResource(R.drawable.ind18);
                break;
            case 18:
                indexImage.setImageResource(R.drawable.ind19);
                break;
            case 19:
                indexImage.setImageResource(R.drawable.ind20);
                break;
            default:
                indexImage.setImageResource(R.drawable.ind20);
        }
    }

    /**
     * A liked product shows a fixed label with the liked icon; otherwise the text is the like
     * count, or blank when it parses to zero, with the plain icon.
     */
    private void bindLikes(TopicInfoProduct data) {
        if (data.islike()) {
            likeProductText.setText("收入心愿单");
            TextDrawables.setLeftDrawable(likeProductText, R.drawable.selecter_topic_detail_liked);
        } else {
            likeProductText.setText(NumberUtil.parseInt(data.getLikes()) == 0 ? "" : data.getLikes());
            TextDrawables.setLeftDrawable(likeProductText, R.drawable.selecter_topic_detail_like);
        }
    }

    /**
     * Binding order: badge, picture stack, liked-by avatars, text fields, then the like and
     * comment controls; the price string is built before those two binds but is set last.
     */
    @Override
    public void onBindItem() {
        TopicInfoProduct data = owner.getItem(position);
        bindIndexImage();

        List<TopicInfoPic> pics = owner.getItem(position).getPic();

        // 图片层
        if (pics != null && pics.size() > 0) {
            picsLayout.removeAllViews();
            for (int i = 0; i < pics.size(); i++) {
                TopicInfoPic pic = pics.get(i);

                // 处理宽高
                int imageHeight = DimenUtils.dpToPx(120.0F); // 默认预设120
                // The real aspect ratio is used only when both the height and the width strings
                // are non-empty; otherwise the 120dp default stays.
                if (!StringUtils.isEmpty(pic.getH()) && !StringUtils.isEmpty(pic.getW())) {
                    // 显示真实图片高
                    float imageWidth = Dimens.screenWidth - Dimens.oneDp * 24;
                    // Height is the picture's height-to-width ratio times the content width
                    // (screen width minus 24dp); e.g. at 1080px and 3px per dp that is 1008px, so
                    // an 800x600 picture gets 0.75 * 1008 = 756px.
                    imageHeight = (int) (NumberUtil.parseFloat(pic.getH())
                            / NumberUtil.parseFloat(pic.getW()) * imageWidth);
                }

                // Each image sits in a RelativeLayout with a border-gray background; the image and
                // the frame share the same params holding the computed height.
                RelativeLayout imgRl = new RelativeLayout(context);
                final AsyncImageView productImage = new AsyncImageView(context);
                productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgRl.setBackgroundColor(context.getResources().getColor(R.color.app_bg_border_gray));
                ViewGroup.MarginLayoutParams imgLp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);

                final TextView mask = new BantangFontText(context);
                RelativeLayout.LayoutParams maskLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
                maskLp.setMargins(1, 1, 1, 1);
                maskLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                mask.setBackgroundColor(context.getResources().getColor(R.color.app_bg_gray));

                // picsLayout分隔
                ViewGroup.LayoutParams lpSeprate = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(1.0F));
                // The picture URL joins the topic's product picture host with the picture path;
                // the image-gray color resource is passed along with it.
                productImage
                        .loadUrlWithError(owner.topic.getProduct_pic_host() + pics.get(i).getP(),
                                R.color.app_bg_image_gray);
                imgRl.addView(productImage, imgLp);

                // The frame spans the full width at the computed height, and the gray font-text
                // view added after it is a full-width 1dp divider.
                picsLayout.addView(imgRl, imgLp);
                picsLayout.addView(mask, lpSeprate);
            }
        } else {
            picsLayout.removeAllViews();
        }

        // The liked-by list comes from the same item and must be non-null, because its size is
        // read.
        bindLikeAvatars(owner.getItem(position).getLikes_list(), data);

        describeText.setText(data.getDesc());
        productTitleText.setText(data.getTitle());
        // Any 元 character is removed from the price before it goes into the format string, so 99元
        // and 99 give the same text.
        String priceTextStr = context.getString(R.string.fmt_post_link_price, data.getPrice().replace("元", ""));

        bindLikes(data);
        bindComments(data);
        priceText.setText("参考价格：" + priceTextStr);
    }
}
