/*
 * Builds and fills the header above a post's detail: author info, content text, topic tags,
 * pictures with tag overlays, product links and a liked-by row. createView inflates the main
 * layout, appends a second layout inside it and caches child views. bind(PostInfo) then fills them
 * and may run again for another post, because picture views and product rows are cleared before
 * being rebuilt. Package listeners call back in; for example, ShowMoreClickListener flips expanded
 * and showMoreView and calls showProductLinks or hideProductLinks. Sizes come from screenWidth and
 * oneDp inherited through Dimens.
 */
package com.valrabex.YueDanBa.activity.community;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.TagGroup;
import com.rentalor.widget.ViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.PeasonalLikeAct;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.community.Picture;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.community.PostTagInfo;
import com.valrabex.YueDanBa.bean.community.Tag;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.YueDanBa.view.pimage.TagFrameView;

import java.util.ArrayList;
import java.util.List;

public class PostDetailHeader extends ViewWidget implements Dimens
{

    private LinearLayout picsLayout;
    private LinearLayout tagsLayout;//话题聚簇的面板
    private AsyncImageView avatarView;
    /**
     * Visible only when the post's is_recommend parses to 1.
     */
    private View choiceView;
    private View officialView;
    private TextView nameView;
    private TextView timeView;
    private TextView followView;
    private TextView contentView;
    /**
     * Shows tag names only; TagClickListener maps a tapped name back to its tag id.
     */
    private TagGroup tagGroup;
    /**
     * Shown only for posts with more than one product.
     */
    private FrameLayout seeMoreLayout;

    private LinearLayout likeAvatarLayout;
    private TextView likeNumView;
    /**
     * Hidden when the post has no products.
     */
    private LinearLayout centerProductLayout;

    /**
     * Inflated separately and appended to the main header; bindContent looks up the product-link
     * and like views inside it.
     */
    private View secondHeaderView;
    /**
     * Looked up again on every bind; this code never hides row 0, and later rows are shown or
     * hidden by the show-more toggle.
     */
    private LinearLayout productLinkLayout;
    /**
     * Visible only when the post has no products.
     */
    private View likeTopLine;

    public PostDetailHeader(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        ViewGroup headView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.item_post_header, null);
        secondHeaderView = activity.getLayoutInflater().inflate(R.layout.item_post_second_header, null);
        // Added before bindViews runs, so the lookups on headView also reach views inside the
        // second layout.
        headView.addView(secondHeaderView);
        bindViews(headView);
        return headView;
    }

    /**
     * One listener is shared by avatar, name, follow button, picture list and content. Call this
     * only after the view is created, since these fields stay null until bindViews runs.
     */
    public void setClickListener(View.OnClickListener listener)
    {
        avatarView.setOnClickListener(listener);
        nameView.setOnClickListener(listener);
        followView.setOnClickListener(listener);
        picsLayout.setOnClickListener(listener);
        contentView.setOnClickListener(listener);
    }

    public void bindViews(View headView)
    {
        picsLayout = (LinearLayout) headView.findViewById(R.id.linPics);
        tagsLayout = (LinearLayout) headView.findViewById(R.id.linTags);
        avatarView = (AsyncImageView) headView.findViewById(R.id.aivAvatar);
        avatarView.setCustomDrawable(true);
        choiceView = headView.findViewById(R.id.ivChoice);
        officialView = headView.findViewById(R.id.ivOfficial);
        nameView = (TextView) headView.findViewById(R.id.tvName);
        timeView = (TextView) headView.findViewById(R.id.tvTime);
        followView = (TextView) headView.findViewById(R.id.tvFollow);
        contentView = (TextView) headView.findViewById(R.id.tvContent);
        tagGroup = (TagGroup) headView.findViewById(R.id.tag);
        seeMoreLayout = (FrameLayout) headView.findViewById(R.id.linSeeMore);
        centerProductLayout = (LinearLayout) headView.findViewById(R.id.linCenterProduct);

        // The listener reads and flips expanded and showMoreView, which is why those two fields
        // are package-visible.
        seeMoreLayout.setOnClickListener(new ShowMoreClickListener(this));
        showMoreView = (TextView) headView.findViewById(R.id.tvShowMore);

        likeTopLine = headView.findViewById(R.id.likeTopLine);

        tagGroup.setTypeface(FontManager.getTypeface());
    }

    public void bind(PostInfo postInfo)
    {
        // A null post leaves whatever was bound before in place.
        if (postInfo == null) return;
        //精选
        if (NumberUtil.parseInt(postInfo.getIs_recommend()) == 1)
        {
            choiceView.setVisibility(View.VISIBLE);
        }
        else
        {
            choiceView.setVisibility(View.GONE);
        }
        //话题聚簇
        if (!CollectionUtil.isEmpty(postInfo.getTags()))
        {
            bindTags(postInfo);
            tagsLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            tagsLayout.setVisibility(View.GONE);
        }

        avatarView.loadUrlSyncWithSize(postInfo.getAuthor() != null ? postInfo.getAuthor().getAvatar() : null, R.drawable.ic_default_avatar_circle);
        if (postInfo.getAuthor() != null && postInfo.getAuthor().checkOfficial())
        {
            officialView.setVisibility(View.VISIBLE);
        }
        else
        {
            officialView.setVisibility(View.GONE);
        }
        nameView.setText(postInfo.getAuthor() != null ? postInfo.getAuthor().getNickname().trim() : "");
        timeView.setText(postInfo.getDatestr());
        bindPlaceholder(postInfo);

        // Lifts any earlier line limit so the full content shows on each bind.
        contentView.setMaxLines(Integer.MAX_VALUE);
        if (!StringUtils.isEmpty(postInfo.getContent()))
        {
            contentView.setText(postInfo.getContent());
        }
        else
        {
            // Posts without text show a fixed placeholder label instead.
            contentView.setText("分享图片");
        }
        List<Picture> pics = postInfo.getPics();
        if (pics != null && pics.size() > 0)
        {
            // Cleared first so a rebind never appends to the previous post's pictures.
            picsLayout.removeAllViews();
            for (int i = 0; i < pics.size(); i++)
            {
                Picture pi = pics.get(i);
                picsLayout.addView(createPictureView(pi, i));
                View gapView = new View(getActivity());
                // Each picture is followed by a 4dp white gap view, so three pictures produce six
                // children.
                gapView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(4)));
                gapView.setBackgroundColor(Color.WHITE);
                picsLayout.addView(gapView);
            }
        }
        else
        {
            picsLayout.removeAllViews();
        }

        // Product links and the like row are bound last; both live in the second layout.
        bindContent(secondHeaderView, postInfo);
    }

    /**
     * Tag names keep list order. The same list goes to TagClickListener so a tapped name can be
     * turned back into an id.
     */
    private void bindTags(PostInfo postInfo)
    {
        List<Tag> tagList = postInfo.getTags();
        List<String> tags = new ArrayList<String>();
        for (int i = 0; i < tagList.size(); i++)
        {
            tags.add(tagList.get(i).getName());
        }
        tagGroup.setTags(tags);
        tagGroup.setOnTagClickListener(new TagClickListener(this, tagList));
    }

    private void bindPlaceholder(PostInfo postInfo)
    {
    }

    /**
     * Stacks a full-width image and a TagFrameView overlay in one frame. The image is tagged
     * "pimage_" plus its index, so the third picture is tagged "pimage_2", and tapping the overlay
     * toggles its tags.
     */
    private FrameLayout createPictureView(Picture pi, int index)
    {
        FrameLayout layout = new FrameLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        AsyncImageView imv = new AsyncImageView(getActivity());
        imv.setTag("pimage_" + index);
        imv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TagFrameView tfv = new TagFrameView(getActivity());
        tfv.setOnClickListener(new PictureTagClickListener(this, tfv));

        layout.addView(imv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(tfv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindPicture(layout, imv, tfv, pi);
        return layout;
    }

    private void bindPicture(FrameLayout layout, AsyncImageView imv, TagFrameView tagView, Picture pi)
    {

        if (pi == null)
        {
            // A null picture still gets a square frame of screen width, with no url and no tags.
            applyPicture(layout, imv, tagView, null, null, screenWidth, screenWidth);
        }
        else
        {
            // Keeps the aspect ratio at full screen width. A 1000x500 picture on a 1080-pixel
            // screen gives a ratio of 2.0 and a height of 540. A zero or negative size falls back
            // to a square.
            int height = (pi.getWidth() > 0 && pi.getHeight() > 0) ? (int) (screenWidth / ((pi.getWidth() * 1.0f) / pi.getHeight())) : screenWidth;
            applyPicture(layout, imv, tagView, pi.getUrl(), pi.getTagUploadInfoList(), screenWidth, height);
        }
    }

    /**
     * Gives the frame and the image the same size and requests layout only when a size actually
     * changes. It then loads the url with a gray placeholder and hands the tag list to the
     * overlay.
     */
    private void applyPicture(FrameLayout layout, AsyncImageView imv, TagFrameView tagView, String picurl, List<PostTagInfo> taginfo, int width, int height)
    {
        ViewGroup.LayoutParams flp = layout.getLayoutParams();
        if (width != flp.width || height != flp.height)
        {
            flp.width = width;
            flp.height = height;
            layout.requestLayout();
        }

        ViewGroup.LayoutParams ilp = imv.getLayoutParams();
        if (width != ilp.width || height != ilp.height)
        {
            ilp.width = width;
            ilp.height = height;
            imv.requestLayout();
        }

        imv.loadUrlSyncWithSize(picurl, R.color.app_bg_image_gray);
        tagView.getTagContainer().setTags(taginfo, true);
    }

    private void bindContent(View contentView, PostInfo postInfo)
    {
        bindProductLinks(contentView, postInfo);
        bindLikeSection(contentView, postInfo);
    }

    /**
     * Shared with ShowMoreClickListener; expanded is true while every product row is shown.
     */
    TextView showMoreView;
    boolean expanded;

    /**
     * Lays out the product section by count. More than one product shows the center block and the
     * show-more control with a 0dp bottom margin. Exactly one shows the center block without
     * show-more and uses a 10dp margin. None hides the center block and shows the line above the
     * like row.
     */
    private void bindProductLinks(View contentView, PostInfo postInfo)
    {
        productLinkLayout = (LinearLayout) contentView.findViewById(R.id.linProductLink);
        // Emptied first because bind may run again on the same header.
        productLinkLayout.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) productLinkLayout.getLayoutParams();

        if (CollectionUtil.size(postInfo.getProduct()) > 1)
        {
            layoutParams.bottomMargin = DimenUtils.dpToPx(0);
            ViewUtils.showView(centerProductLayout);
            ViewUtils.showView(seeMoreLayout);
            ViewUtils.goneView(likeTopLine);
        }
        else if (CollectionUtil.size(postInfo.getProduct()) == 1)
        {
            ViewUtils.goneView(likeTopLine);
            ViewUtils.showView(centerProductLayout);
            ViewUtils.goneView(seeMoreLayout);
            layoutParams.bottomMargin = DimenUtils.dpToPx(10);
        }
        else
        {
            ViewUtils.showView(likeTopLine);
            layoutParams.bottomMargin = DimenUtils.dpToPx(0);
            ViewUtils.goneView(centerProductLayout);
        }

        if (!CollectionUtil.isEmpty(postInfo.getProduct()))
        {
            for (int i = 0; i < postInfo.getProduct().size(); i++)
            {
                final Product product = postInfo.getProduct().get(i);
                View productRow = getActivity().getLayoutInflater().inflate(R.layout.post_product_link, null);
                AsyncImageView asyProductPic = (AsyncImageView) productRow.findViewById(R.id.asyProduct);
                TextView tvProdcutName = (TextView) productRow.findViewById(R.id.tvProductName);
                TextView tvProductPrice = (TextView) productRow.findViewById(R.id.tvProductPrice);
                TextView tvComesFrom = (TextView) productRow.findViewById(R.id.tvComeFrom);
                // Platform codes 1, 2 and 3 each get their own label and icon; any other code gets
                // the same label and icon as code 1.
                switch (NumberUtil.parseInt(product.getPlatform()))
                {
                    case 1:
                        tvComesFrom.setText("来自淘宝");
                        TextDrawables.setLeftDrawable(tvComesFrom, R.drawable.ic_topic_post_taobao);
                        break;
                    case 2:
                        tvComesFrom.setText("来自天猫");
                        TextDrawables.setLeftDrawable(tvComesFrom, R.drawable.ic_topic_post_tianmao);
                        break;
                    case 3:
                        tvComesFrom.setText("来自京东");
                        TextDrawables.setLeftDrawable(tvComesFrom, R.drawable.ic_topic_post_jd);
                        break;
                    default:
                        tvComesFrom.setText("来自淘宝");
                        TextDrawables.setLeftDrawable(tvComesFrom, R.drawable.ic_topic_post_taobao);
                }
                asyProductPic.loadUrlSyncWithSize(product.getPic(), R.color.app_bg_image_gray);
                tvProdcutName.setText(product.getTitle().trim());
                // A price already containing the ￥ sign is shown as is; any other price goes
                // through the fmt_post_link_price format.
                if (!StringUtils.isEmpty(product.getPrice()) && product.getPrice().contains("￥"))
                {
                    tvProductPrice.setText(product.getPrice());
                }
                else
                {
                    tvProductPrice.setText(getActivity().getString(R.string.fmt_post_link_price, product.getPrice()));
                }
                productRow.setOnClickListener(new ProductClickListener(this, product));
                productLinkLayout.addView(productRow);
                // Rows after the first start hidden until showProductLinks reveals them.
                if (i > 0)
                {
                    ViewUtils.goneView(productRow);
                }
            }
        }
    }

    private void bindLikeSection(View contentView, PostInfo postInfo)
    {
        likeAvatarLayout = (LinearLayout) contentView.findViewById(R.id.linLikeAvatar);
        likeNumView = (TextView) contentView.findViewById(R.id.tvLikeNum);
        ImageView moreView = (ImageView) contentView.findViewById(R.id.ivMore);
        // The more arrow opens the like list of this same post.
        moreView.setOnClickListener(new LikeListClickListener(this, postInfo));
        bindLikes(postInfo);
    }

    public void showProductLinks()
    {
        for (int i = 0; i < productLinkLayout.getChildCount(); i++)
        {
            ViewUtils.showView(productLinkLayout.getChildAt(i));
        }
    }

    /**
     * Starts at index 1 so the first product row stays visible when collapsed.
     */
    public void hideProductLinks()
    {
        for (int i = 1; i < productLinkLayout.getChildCount(); i++)
        {
            ViewUtils.goneView(productLinkLayout.getChildAt(i));
        }
    }

    /**
     * 打开喜欢列表
     *
     * @param postInfo
     */
    final void openLikeList(PostInfo postInfo)
    {
        if (postInfo != null)
        {
            ArrayList<Author> likes = (ArrayList<Author>) postInfo.getDynamic().getLikes_users();
            // The likers list is cast to ArrayList for PeasonalLikeAct.start; an empty list opens
            // nothing.
            if (!CollectionUtil.isEmpty(likes))
            {
                PeasonalLikeAct.start(getActivity(), likes);
            }
        }
    }

    /**
     * With no likers, the whole like row is hidden and the method returns early. Otherwise it sets
     * the count text and rebuilds as many liker avatars as fit the screen width.
     */
    public void bindLikes(PostInfo postInfo)
    {
        String likeNumStr;
        int avatarNum;
        if (postInfo != null && postInfo.getDynamic() != null && !CollectionUtil.isEmpty(postInfo.getDynamic().getLikes_users()))
        {
            //每个头像占38dp（28dp宽加10dp右边距），除去37dp边距后计算能放下的头像数
            avatarNum = (int) ((float) (screenWidth - oneDp * 37) / (oneDp * 38));
            // On a 1080-pixel screen with oneDp 3, the count is (1080 - 111) / 114 = 8.5, which
            // truncates to 8 slots. With five likers only five avatars are drawn.
            avatarNum = avatarNum > postInfo.getDynamic().getLikes_users().size() ? postInfo.getDynamic().getLikes_users().size() : avatarNum;
            // A like count of exactly "0" hides the row and blanks the text; otherwise a count of
            // "12" reads "12人喜欢". Avatars are rebuilt in both cases.
            if ("0".equals(postInfo.getDynamic().getLikes()))
            {
                // The row container is the avatar layout's grandparent, so the layout files must
                // keep that nesting.
                ViewUtils.goneView((View) likeAvatarLayout.getParent().getParent());
                likeNumStr = "";
            }
            else
            {
                ViewUtils.showView((View) likeAvatarLayout.getParent().getParent());
                likeNumStr = String.format("%s人喜欢", postInfo.getDynamic().getLikes());
            }
            likeNumView.setText(likeNumStr);
        }
        else
        {
            ViewUtils.goneView((View) likeAvatarLayout.getParent().getParent());
            return;
        }
        // Old avatars are removed first, so each bind shows exactly avatarNum of them.
        likeAvatarLayout.removeAllViews();

        for (int i = 0; i < avatarNum; i++)
        {
            final Author author = postInfo.getDynamic().getLikes_users().get(i);
            AsyncImageView avatarView = new AsyncImageView(getActivity());
            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarView.setCustomDrawable(true);
            // A 28dp square plus a 10dp right margin makes the 38dp slot assumed in the count
            // above.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dpToPx(28), DimenUtils.dpToPx(28));
            layoutParams.setMargins(0, 0, DimenUtils.dpToPx(10), 0);

            likeAvatarLayout.addView(avatarView, layoutParams);
            avatarView.loadUrlSyncWithSize(author.getAvatar(), R.drawable.ic_default_avatar_circle);
            // Tapping an avatar opens that liker's personal center.
            avatarView.setOnClickListener(new AuthorClickListener(this, author));
        }
    }

}
