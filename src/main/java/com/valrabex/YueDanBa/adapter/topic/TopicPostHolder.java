/*
 * Binds one community post into a list row: author avatar, name and official badge, recommended
 * badge, text, comment and like counts, buy state, a tag strip and a single picture with overlaid
 * tags. initView must run before onBindItem; it finds the views, builds the picture area in code,
 * and hangs one shared TopicPostClickListener on every clickable view. onBindItem reads the item
 * at the holder's position from the adapter and fills each view, resetting in each branch whatever
 * the other branch set, since holders are reused across rows. The picture is sized to the screen
 * width, with its height taken from the first picture's aspect ratio. Tag taps go through
 * TopicTagClickListener, which opens a list of posts for that tag.
 */
package com.valrabex.YueDanBa.adapter.topic;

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
import com.rentalor.util.DimenUtils;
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
import com.valrabex.lib.log.AppLog;

import java.util.ArrayList;
import java.util.List;

final class TopicPostHolder extends BaseItemHolder
{
	final TopicPostAdapter adapter;

	private View itemView;
	private AsyncImageView avatarView;
	private TextView nameView;
	private TextView followView;
	private TextView contentView;
	private TextView commentsView;
	private TextView buyView;
	private TextView timeView;
	private TextView favoriteView;
	Context context;
	private ImageView choiceIcon;
	private ImageView officialIcon;
	private LinearLayout picsContainer;
	private TagFrameView tagFrameView;
	private AsyncImageView pictureView;
	private LinearLayout tagsLayout;
	private LinearLayout contentLayout;
	private FrameLayout picFrame;
	TagGroup tagGroup;

	/**
	 * One listener serves all clickable views; it reads position when the click happens, so it
	 * stays correct after the holder is rebound to another row.
	 */
	private View.OnClickListener clickListener = new TopicPostClickListener(this);

	TopicPostHolder(TopicPostAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.item_topic_post;
	}

	@Override
	public void initView(View contentView)
	{
		itemView = contentView;
		context = contentView.getContext();
		picsContainer = (LinearLayout) contentView.findViewById(R.id.linPics);

		// Must run after context and picsContainer are set above, because it creates its views
		// from them.
		initPicArea();

		contentLayout = (LinearLayout) contentView.findViewById(R.id.linContent);
		tagsLayout = (LinearLayout) contentView.findViewById(R.id.linTags);

		avatarView = (AsyncImageView) contentView.findViewById(R.id.aivAvatar);
		avatarView.setCustomDrawable(true);
		nameView = (TextView) contentView.findViewById(R.id.tvName);
		followView = (TextView) contentView.findViewById(R.id.tvFollow);
		this.contentView = (TextView) contentView.findViewById(R.id.tvContent);
		commentsView = (TextView) contentView.findViewById(R.id.tvComments);
		timeView = (TextView) contentView.findViewById(R.id.tvBottomTime);
		buyView = (TextView) contentView.findViewById(R.id.tvBuy);
		favoriteView = (TextView) contentView.findViewById(R.id.tvFavorite);
		choiceIcon = (ImageView) contentView.findViewById(R.id.ivChoice);
		officialIcon = (ImageView) contentView.findViewById(R.id.ivOfficial);

		tagGroup = (TagGroup) contentView.findViewById(R.id.tag);

		// The clicked view is passed along with the position, so the adapter receives which of
		// these views was tapped.
		avatarView.setOnClickListener(clickListener);
		nameView.setOnClickListener(clickListener);
		followView.setOnClickListener(clickListener);
		commentsView.setOnClickListener(clickListener);
		buyView.setOnClickListener(clickListener);
		favoriteView.setOnClickListener(clickListener);
		picsContainer.setOnClickListener(clickListener);
		this.contentView.setOnClickListener(clickListener);

		tagGroup.setTypeface(FontManager.getTypeface());
	}

	@Override
	public void onBindItem()
	{
		PostInfo postInfo = adapter.getItem(position);

		// No products: grey, non-clickable label with no icon. Otherwise the cart icon, red text
		// and clickable state are restored, undoing what a previous binding may have set.
		if(CollectionUtil.isEmpty(postInfo.getProduct()))
		{
			buyView.setText("暂无链接");
			buyView.setTextColor(Color.parseColor("#adadad"));
			buyView.setClickable(false);
			buyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else
		{
			TextDrawables.setLeftDrawable(buyView, R.drawable.ic_topic_post_cart);
			buyView.setClickable(true);
			buyView.setTextColor(Color.parseColor("#ec5252"));
			buyView.setText("购买");
		}

		// Only a recommend value that parses to exactly 1 shows the badge.
		if(NumberUtil.parseInt(postInfo.getIs_recommend()) == 1)
		{
			choiceIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			choiceIcon.setVisibility(View.GONE);
		}

		bindPostTags(postInfo);

		avatarView.loadUrlSyncWithSize(
			postInfo.getAuthor().getAvatar(),
			R.drawable.ic_default_avatar_circle);
		if(postInfo.getAuthor().checkOfficial())
		{
			officialIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			officialIcon.setVisibility(View.GONE);
		}
		String name = postInfo.getAuthor().getNickname();
		// The nickname is trimmed; a null name is passed through unchanged.
		nameView.setText((name != null) ? name.trim() : name);
		timeView.setText("发布于 " + postInfo.getDatestr());

		if(StringUtils.isEmpty(postInfo.getContent()))
		{
			contentView.setText("分享图片");
		}
		else
		{
			contentView.setText(postInfo.getContent());
		}

		// The count is compared as a string: "0" shows the label, any other text is shown as the
		// count.
		if("0".equals(postInfo.getDynamic().getComments()))
		{
			commentsView.setText("评论");
		}
		else
		{
			commentsView.setText(postInfo.getDynamic().getComments());
		}

		// A collected post shows the liked icon and its raw like count, even "0"; otherwise "0" is
		// replaced by the label and the unliked icon is set.
		if(postInfo.getDynamic().is_collect())
		{
			TextDrawables.setLeftDrawable(favoriteView, R.drawable.ic_community_liked);
			favoriteView.setText(postInfo.getDynamic().getLikes());
		}
		else
		{
			if("0".equals(postInfo.getDynamic().getLikes()))
			{
				favoriteView.setText("喜欢");
			}
			else
			{
				favoriteView.setText(postInfo.getDynamic().getLikes());
			}
			TextDrawables.setLeftDrawable(favoriteView, R.drawable.ic_community_like);
		}

		bindPictures(postInfo.getId(), postInfo.getPics());
	}

	/**
	 * Hides the tag row when the post has no tags; otherwise the tag group is filled, always with
	 * a click listener.
	 */
	private void bindPostTags(PostInfo postInfo)
	{
		if(CollectionUtil.isEmpty(postInfo.getTags()))
		{
			tagsLayout.setVisibility(View.GONE);
		}
		else
		{
			setTagGroup(postInfo.getTags(), true);
			tagsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only the first picture is shown. With no picture, a null first entry, or a non-positive
	 * width or height, the area falls back to a screen-width square with a null URL. Example:
	 * screen width 1080 and a 1000x500 picture give ratio 2.0 and height 1080 / 2.0 = 540.
	 */
	private void bindPictures(String postId, List<Picture> pictures)
	{
		if(CollectionUtil.isEmpty(pictures))
		{
			bindPicture(postId, null, null, Dimens.screenWidth, Dimens.screenWidth);
		}
		else
		{
			Picture picture = pictures.get(0);
			if(picture == null)
			{
				bindPicture(postId, null, null, Dimens.screenWidth, Dimens.screenWidth);
			}
			else
			{
				int picHeight;
				if(picture.getWidth() > 0 && picture.getHeight() > 0)
				{
					float ratio = 1.0f * picture.getWidth() / picture.getHeight();
					picHeight = (int)(Dimens.screenWidth / ratio);
				}
				else 
				{
					picHeight = Dimens.screenWidth;
				}
				bindPicture(postId, picture.getUrl(), picture.getTagUploadInfoList(), Dimens.screenWidth,
					picHeight);
			}
		}
	}

	/**
	 * Overwrites the initial sizes from initPicArea with the given width and height. Each view's
	 * layout params are changed, and a layout requested, only when the size differs, so rebinding
	 * to a same-sized picture skips a layout pass.
	 */
	private void bindPicture(String postId, String picUrl, List<PostTagInfo> postTagInfos, int pictureWidth,
		int pictureHeight)
	{
		ViewGroup.LayoutParams picFrameLayoutParams = picFrame.getLayoutParams();
		if(pictureWidth != picFrameLayoutParams.width || pictureHeight != picFrameLayoutParams.height)
		{
			picFrameLayoutParams.width = pictureWidth;
			picFrameLayoutParams.height = pictureHeight;
			picFrame.requestLayout();
		}

		ViewGroup.LayoutParams pictureViewLayoutParams = pictureView.getLayoutParams();
		if(pictureWidth != pictureViewLayoutParams.width || pictureHeight != pictureViewLayoutParams.height)
		{
			pictureViewLayoutParams.width = pictureWidth;
			pictureViewLayoutParams.height = pictureHeight;
			pictureView.requestLayout();
		}

		// A null URL (no picture) still goes through the loader; the gray color resource is the
		// placeholder.
		pictureView.loadUrlSyncWithSize(picUrl, R.color.app_bg_image_gray);

		// Old tags are cleared first so a reused holder does not keep the previous post's tag
		// markers; the post id and the row view are then stored on the tag frame.
		tagFrameView.clearTags();
		tagFrameView.getTagContainer().setTags(postTagInfos, false);
		tagFrameView.setTag(postId);
		tagFrameView.setTag(R.id.pimage_id, itemView);
	}

	/**
	 * Tag names are copied into strings for the tag group. A new listener is made on each bind and
	 * keeps the Tag list so a tapped name can be mapped back to its id. Any exception is reported
	 * through AppLog instead of being thrown, leaving the group as it was.
	 */
	private void setTagGroup(List<Tag> tags, boolean withOnTagClickListener)
	{
		List<String> tagStrs = new ArrayList<String>();
		for(int i = 0; i < tags.size(); i++)
		{
			tagStrs.add(tags.get(i).getName());
		}
		try
		{
			tagGroup.setTags(tagStrs);
			if(withOnTagClickListener)
			{
				tagGroup.setOnTagClickListener(new TopicTagClickListener(this, tags));
			}
			else
			{
				tagGroup.setOnTagClickListener(null);
			}
			tagGroup.setTagsEnabled(true);
		}
		catch(Exception e)
		{
			if(tagGroup != null)
			{
				AppLog.reportError(tagGroup.getContext(), "topic post adapter tag group exception");
			}
		}
	}

	/**
	 * Builds the picture area in code: a frame inside picsContainer holding the image, with the
	 * tag frame stacked on top so tags overlay the picture. Each starts 20dp narrower than the
	 * screen with wrap-content height until bindPicture sets the real size.
	 */
	private void initPicArea()
	{
		picFrame = new FrameLayout(picsContainer.getContext());
		picsContainer.addView(picFrame, new LinearLayout.LayoutParams(Dimens.screenWidth - DimenUtils.dpToPx(20.0F),
			ViewGroup.LayoutParams.WRAP_CONTENT));
		pictureView = new AsyncImageView(context);
		pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		picFrame.addView(pictureView, new FrameLayout.LayoutParams(Dimens.screenWidth - DimenUtils.dpToPx(20.0F),
			ViewGroup.LayoutParams.WRAP_CONTENT));
		tagFrameView = new TagFrameView(picsContainer.getContext());
		picFrame.addView(tagFrameView, new FrameLayout.LayoutParams(Dimens.screenWidth - DimenUtils.dpToPx(20.0F),
			ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
