/*
 * Binds one community post row: author, time, text, buy button, comment and like counters, topic
 * tags and a lead picture with tag overlays. initView must run first: it looks up the layout's
 * views, builds the picture area in code and wires one shared PostItemClickListener to the
 * tappable views, so the receiver of dispatchItemView tells taps apart by the view passed.
 * onBindItem then fills the row from the adapter's PostInfo at the current position, setting both
 * sides of each visibility, text and icon toggle because holders are reused across rows.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.view.TagGroup;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Picture;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.community.PostTagInfo;
import com.valrabex.YueDanBa.bean.community.Tag;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.TextDrawables;
import com.valrabex.YueDanBa.view.pimage.TagFrameView;

import java.util.ArrayList;
import java.util.List;

final class PostViewHolder extends BaseItemHolder {
    private LinearLayout linearPics;
    private ImageView ivOfficial;
    private LinearLayout linearContent;
    private LinearLayout linearTags;
    /**
     * Created once per holder and shared by the tappable views, so each tap reaches the adapter
     * the same way with the holder's current position.
     */
    private View.OnClickListener listener = new PostItemClickListener(this);
    private AsyncImageView aivAvatar;
    private TextView tvNickName;
    private TextView tvTime;
    private TextView tvFollow;
    private TextView tvContent;
    private TextView tvComments;
    private TextView tvFavorite;
    private ImageView ivChoice;
    private TextView tvBuy;
    Context context;
    TagGroup tag;
    private FrameLayout frameLayout;
    private AsyncImageView imageView;
    private TagFrameView tagFrameView;
    final PostInfoAdapter adapter;
    private View rootView;

    PostViewHolder(PostInfoAdapter adapter) {
        this.adapter = adapter;
    }

    private void bindTags(PostInfo item) {

        // An empty tag list hides the tag strip; otherwise the tags are bound with topic links
        // before the strip is shown.
        if (CollectionUtil.isEmpty(item.getTags())) {
            linearTags.setVisibility(View.GONE);
        } else {
            bindTagGroup(item.getTags(), true);
            linearTags.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the frame and image to the given pixels, loads the image with a gray placeholder and
     * replaces the overlay tags. Layout params change and requestLayout runs only when the size
     * differs, so rebinding at the same size needs no new layout pass.
     */
    private void bindPicture(String postId, String url, List<PostTagInfo> taglist, int showWidth, int showHeight) {
        ViewGroup.LayoutParams lays = frameLayout.getLayoutParams();
        if (showWidth != lays.width || showHeight != lays.height) {
            lays.width = showWidth;
            lays.height = showHeight;
            frameLayout.requestLayout();
        }

        ViewGroup.LayoutParams lay = imageView.getLayoutParams();
        if (showWidth != lay.width || showHeight != lay.height) {
            lay.width = showWidth;
            lay.height = showHeight;
            imageView.requestLayout();
        }

        imageView.loadUrlSyncWithSize(url, R.color.app_bg_image_gray);
        // Old tags are cleared first so a reused holder does not show the previous post's tags
        // over the new picture.
        tagFrameView.clearTags();
        tagFrameView.getTagContainer().setTags(taglist, false);
        // The post id goes in the overlay's plain tag and the row's root view under the pimage_id
        // key; the keyed slot is separate from the plain tag, so neither overwrites the other.
        tagFrameView.setTag(postId);
        tagFrameView.setTag(R.id.pimage_id, rootView);
    }

    /**
     * Only the first picture is shown. With an empty list or a null first entry, the area becomes
     * a screen-wide square with no image URL and no overlay tags.
     */
    private void bindPictures(String postId, List<Picture> list) {

        if (CollectionUtil.isEmpty(list)) {
            bindPicture(postId, null, null, Dimens.screenWidth, Dimens.screenWidth);
            return;
        }

        Picture picture = list.get(0);
        if (picture == null) {
            bindPicture(postId, null, null, Dimens.screenWidth, Dimens.screenWidth);
            return;
        }

        // Width fills the screen and height keeps the picture's aspect ratio as screenWidth /
        // (width / height). Example: screen 1080 and a picture 800 by 600 give 1080 / 1.333 = 810.
        // If either side is zero or negative the area falls back to a square.
        int showWidth = Dimens.screenWidth;
        int showHeight = picture.getWidth() > 0 && picture.getHeight() > 0 ? (int) ((float) Dimens.screenWidth / ((float) picture.getWidth() * 1.0F / (float) picture
                .getHeight())) : Dimens.screenWidth;
        bindPicture(postId, picture.getUrl(), picture.getTagUploadInfoList(), showWidth, showHeight);
    }

    /**
     * Names are copied in the same order as the Tag objects; with withTopicLink the click listener
     * maps a tapped name back to its Tag, otherwise any earlier listener is removed.
     */
    private void bindTagGroup(List<Tag> tags, boolean withTopicLink) {
        List<String> tagTexts = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            tagTexts.add(tags.get(i).getName());
        }
        tag.setTags(tagTexts);
        if (withTopicLink) {
            tag.setOnTagClickListener(new TopicTagClickListener(this, tags));
        } else {
            tag.setOnTagClickListener(null);
        }

        tag.refresh(true);
    }

    /**
     * Builds the picture area once per holder: an image view and a TagFrameView stacked in a
     * FrameLayout inside linPics, the overlay added second so it sits above the image. Each bind
     * reuses these views and only resizes and refills them.
     */
    private void createPicViews() {
        frameLayout = new FrameLayout(linearPics.getContext());
        linearPics.addView(frameLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView = new AsyncImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tagFrameView = new TagFrameView(linearPics.getContext());
        frameLayout.addView(tagFrameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice;
    }

    @Override
    public void initView(View convertView) {

        // Kept because bindPicture stores it on the overlay and onBindItem looks up the like count
        // through it.
        rootView = convertView;
        this.context = convertView.getContext();
        linearPics = (LinearLayout) convertView.findViewById(R.id.linPics);
        // createPicViews uses linearPics and context, so it must run after both are set.
        createPicViews();

        linearContent = (LinearLayout) convertView.findViewById(R.id.linContent);
        linearTags = (LinearLayout) convertView.findViewById(R.id.linTags);
        aivAvatar = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        tvNickName = (TextView) convertView.findViewById(R.id.tvName);
        tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        tvFollow = (TextView) convertView.findViewById(R.id.tvFollow);
        tvContent = (TextView) convertView.findViewById(R.id.tvContent);
        tvComments = (TextView) convertView.findViewById(R.id.tvComments);
        tvFavorite = (TextView) convertView.findViewById(R.id.tvFavorite);
        ivChoice = (ImageView) convertView.findViewById(R.id.ivChoice);
        ivOfficial = (ImageView) convertView.findViewById(R.id.ivOfficial);
        tvBuy = (TextView) convertView.findViewById(R.id.tvBuy);
        tag = (TagGroup) convertView.findViewById(R.id.tag);

        aivAvatar.setOnClickListener(listener);
        aivAvatar.setCustomDrawable(true);
        tvNickName.setOnClickListener(listener);
        tvFollow.setOnClickListener(listener);
        tvComments.setOnClickListener(listener);
        tvBuy.setOnClickListener(listener);
        tvFavorite.setOnClickListener(listener);
        // The like counter has no field; its listener is set here and the view is looked up again
        // on each bind to set its text.
        convertView.findViewById(R.id.tvLikeNum).setOnClickListener(listener);
        linearPics.setOnClickListener(listener);
        tvContent.setOnClickListener(listener);

        tag.setTypeface(FontManager.getTypeface());
    }

    @Override
    public void onBindItem() {
        PostInfo item = adapter.getItem(position);
        // A post without products gets placeholder text, a fixed text color, no click and no icon;
        // otherwise the cart icon, another color and the buy text are set and the view becomes
        // clickable again.
        if (CollectionUtil.isEmpty(item.getProduct())) {
            tvBuy.setText("暂无链接");
            tvBuy.setTextColor(Color.parseColor("#adadad"));
            tvBuy.setClickable(false);
            tvBuy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            TextDrawables.setLeftDrawable(tvBuy, R.drawable.ic_topic_post_cart);
            tvBuy.setClickable(true);
            tvBuy.setTextColor(Color.parseColor("#ec5252"));
            tvBuy.setText("购买");
        }


        // is_recommend arrives as a string; the choice badge shows only when it parses to 1.
        if (NumberUtil.parseInt(item.getIs_recommend()) == 1) {
            ivChoice.setVisibility(View.VISIBLE);
        } else {
            ivChoice.setVisibility(View.GONE);
        }
        bindTags(item);
        aivAvatar.loadUrlSyncWithSize(item.getAuthor().getAvatar(), R.drawable.ic_default_avatar_circle);
        if (item.getAuthor().checkOfficial()) {
            ivOfficial.setVisibility(View.VISIBLE);
        } else {
            ivOfficial.setVisibility(View.GONE);
        }
        // The nickname is trimmed only when present, so a null nickname reaches setText unchanged.
        String nickName = item.getAuthor().getNickname();
        if (nickName != null) {
            nickName = nickName.trim();
        }
        tvNickName.setText(nickName);
        tvTime.setText(item.getDatestr());
        if (StringUtils.isEmpty(item.getContent())) {
            tvContent.setText("分享图片");
        } else {
            tvContent.setText(item.getContent());
        }

        // Counters arrive as strings; a comment count of exactly "0" shows a placeholder label
        // instead of the number.
        if ("0".equals(item.getDynamic().getComments())) {
            tvComments.setText("评论");
        } else {
            tvComments.setText(item.getDynamic().getComments());
        }

        // A collected post shows the liked icon and its like count even when the count is "0"; an
        // uncollected post shows the placeholder label for "0" and the plain like icon.
        if (item.getDynamic().is_collect()) {
            TextDrawables.setLeftDrawable(tvFavorite, R.drawable.ic_community_liked);
            tvFavorite.setText(item.getDynamic().getLikes());
        } else {
            if ("0".equals(item.getDynamic().getLikes())) {
                tvFavorite.setText("喜欢");
            } else {
                tvFavorite.setText(item.getDynamic().getLikes());
            }

            TextDrawables.setLeftDrawable(tvFavorite, R.drawable.ic_community_like);
        }
        ((TextView) rootView.findViewById(R.id.tvLikeNum)).setText(item.getDynamic().getPraises());
        // The picture is bound last, with the post id that bindPicture stores on the overlay.
        bindPictures(item.getId(), item.getPics());
    }
}
