/*
 * Holder for one row of the published-posts grid, with two PostInfo items per row. initView finds
 * both cells, sizes their images to one shared height and attaches listeners that map clicks to
 * items 2 × position and 2 × position + 1. onBindItem fetches those two items, hides the right
 * cell when its item is null and fills each cell through bindPost. Besides the picture, title and
 * counters, bindPost also swaps the likes icon according to the post's collect flag.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.TextDrawables;

final class PublishPairViewHolder extends BaseItemHolder {

    RelativeLayout leftLayout, rightLayout;

    private Context context;

    private ViewGroup root;
    private AsyncImageView leftImage;
    private AsyncImageView rightImage;

    private TextView leftTitle, rightTitle, leftComments, rightComments, leftLikes, rightLikes;
    private int imageHeight;   // 图片的高度

    final PublishPostAdapter adapter;

    PublishPairViewHolder(PublishPostAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Returns at once for a null item. A post with an empty picture list gets an empty URL, so the
     * view falls back to the gray error color; otherwise the first picture is loaded.
     */
    private void bindPost(final PostInfo item, AsyncImageView imageView, TextView title, TextView comments, TextView likes) {
        if (item == null) {
            return;
        }
        if (CollectionUtil.isEmpty(item.getPics())) {
            imageView.loadUrlWithError("", R.color.app_bg_image_gray);
        } else {
            imageView.loadUrlWithError(item.getPics().get(0).getUrl(), R.color.app_bg_image_gray);
        }
        if (StringUtils.isEmpty(item.getContent())) {
            title.setText("分享图片");  // 标题默认显示
        } else {
            title.setText(item.getContent());
        }
        // Both counters come from getDynamic, which must be non-null; the collect flag below is
        // read from the same object.
        comments.setText(item.getDynamic().getComments());
        likes.setText(item.getDynamic().getLikes());
        // Any exception while reading the flag or setting the drawable is swallowed, and the likes
        // icon stays as it was.
        try {
            // 已收藏
            if (item.getDynamic().is_collect()) {
                TextDrawables.setLeftDrawable(likes, R.drawable.ic_community_liked);
            } else {
                TextDrawables.setLeftDrawable(likes, R.drawable.ic_community_like);
            }
        } catch (Exception e) {
        }
    }

    private void initLeftCell(View view) {
        leftImage = (AsyncImageView) view.findViewById(R.id.aivProductPic);
        leftTitle = (TextView) view.findViewById(R.id.tvTitle);
        leftComments = (TextView) view.findViewById(R.id.tvComments);
        leftLikes = (TextView) view.findViewById(R.id.tvLikes);

        // The screen width less 30 dp, halved: with screenWidth 720 and oneDp 2, (720 − 60) / 2 =
        // 330. The right cell is set up second and reuses this value.
        if (imageHeight == 0) {
            imageHeight = (int) ((float) (Dimens.screenWidth - 30 * Dimens.oneDp) / 2.0f);
        }
        ViewGroup.LayoutParams params = leftImage.getLayoutParams();
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }

        view.setOnClickListener(new PublishLeftClickListener(this));

    }


    private void initRightCell(View view) {
        rightImage = (AsyncImageView) view.findViewById(R.id.aivProductPic1);
        rightTitle = (TextView) view.findViewById(R.id.tvTitle);
        rightComments = (TextView) view.findViewById(R.id.tvComments);
        rightLikes = (TextView) view.findViewById(R.id.tvLikes);

        if (imageHeight == 0) {
            // Integer division gives the same result as the float form above for any non-negative
            // width; for example, 661 / 2 = 330, and 330.5 truncated is also 330. This branch runs
            // only if imageHeight is still 0.
            imageHeight = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        }
        ViewGroup.LayoutParams params = rightImage.getLayoutParams();
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }

        view.setOnClickListener(new PublishRightClickListener(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_publish;
    }

    @Override
    public void initView(View view) {
        context = view.getContext();
        root = (ViewGroup) view;
        leftLayout = (RelativeLayout) view.findViewById(R.id.relLeft);
        rightLayout = (RelativeLayout) view.findViewById(R.id.relRight);
        initLeftCell(leftLayout);
        initRightCell(rightLayout);
    }

    @Override
    public void onBindItem() {
        // Row p maps to items 2p and 2p+1; with 3 posts, row 1 asks for items 2 and 3.
        PostInfo leftItem = adapter.getItem(position * 2);
        PostInfo rightItem = adapter.getItem(position * 2 + 1);
        // 如果右侧为null ,则隐藏该侧
        if (null == rightItem) {
            // INVISIBLE keeps the right cell's space in the row.
            rightLayout.setVisibility(View.INVISIBLE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }

        bindPost(leftItem, leftImage, leftTitle, leftComments, leftLikes);
        bindPost(rightItem, rightImage, rightTitle, rightComments, rightLikes);

    }

}
