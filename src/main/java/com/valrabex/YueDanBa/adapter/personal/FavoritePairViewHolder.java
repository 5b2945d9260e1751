/*
 * Holder for one row of the favorites grid, showing two PostInfo items side by side. initView
 * finds both cells and attaches click listeners that map the row back to item indices. onBindItem
 * fetches items 2 × position and 2 × position + 1 and fills each cell through bindPost. Both cells
 * share one image height, computed once from the screen width. When the right item is null, the
 * right cell is made invisible but keeps its place in the row.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.common.Dimens;

final class FavoritePairViewHolder extends BaseItemHolder {

    /**
     * Cell containers; rightLayout is switched between VISIBLE and INVISIBLE on every bind.
     */
    RelativeLayout leftLayout, rightLayout;
    private AsyncImageView leftImage;
    private AsyncImageView rightImage;

    private TextView leftTitle, rightTitle, leftComments, rightComments, leftLikes, rightLikes;
    private int       imageHeight;   // 图片的高度

    final FavoritePostAdapter adapter;

    FavoritePairViewHolder(FavoritePostAdapter adapter){
        super();
        this.adapter = adapter;
    }

    /**
     * Fills one cell from a post. A null item returns at once and leaves the cell's views as they
     * were, and empty content falls back to the default title.
     */
    private void bindPost(final PostInfo item, AsyncImageView imageView, TextView title, TextView comments, TextView likes) {
        if ( item == null ) {
            return ;
        }
        // A post with no pictures throws here; the trace is printed and the image view shows the
        // gray placeholder.
        try {
            imageView.loadUrlWithError(item.getPics().get(0).getUrl(), R.color.app_bg_image_gray);
        } catch (Exception e) {
            e.printStackTrace();
            imageView.loadUrlWithError("", R.color.app_bg_image_gray);
        }
        if ( StringUtils.isEmpty(item.getContent())) {
            title.setText("分享图片" );  // 标题默认显示
        } else {
            title.setText(item.getContent());
        }
        // Both counters come from the post's dynamic data, so getDynamic must return non-null
        // here.
        comments.setText(  item.getDynamic().getComments());
        likes.setText(item.getDynamic().getLikes());
    }

    private void initLeftCell(View view) {
        leftImage = (AsyncImageView) view.findViewById(R.id.aivProductPic);
        leftTitle = (TextView) view.findViewById(R.id.tvTitle);
        leftComments = (TextView) view.findViewById(R.id.tvComments);
        leftLikes = (TextView) view.findViewById(R.id.tvLikes);

        // The screen width less 30 dp, halved: with screenWidth 1080 and oneDp 3, (1080 − 90) / 2
        // = 495. initLeftCell runs first, so initRightCell finds this value already set and reuses
        // it.
        if (imageHeight == 0) {
            imageHeight = (int) ((float) (Dimens.screenWidth - 30 * Dimens.oneDp) / 2.0f);
        }
        ViewGroup.LayoutParams params = leftImage.getLayoutParams();
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }

        view.setOnClickListener(new FavoriteLeftClickListener(this));

    }


    private void initRightCell(View view) {
        rightImage = (AsyncImageView) view.findViewById(R.id.aivProductPic1);
        rightTitle = (TextView) view.findViewById(R.id.tvTitle);
        rightComments = (TextView) view.findViewById(R.id.tvComments);
        rightLikes = (TextView) view.findViewById(R.id.tvLikes);

        if (imageHeight == 0) {
            imageHeight = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        }
        ViewGroup.LayoutParams params = rightImage.getLayoutParams();
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }

        view.setOnClickListener(new FavoriteRightClickListener(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_favorite;
    }

    @Override
    public void initView(View view) {
        leftLayout = (RelativeLayout) view.findViewById(R.id.relLeft);
        rightLayout = (RelativeLayout) view.findViewById(R.id.relRight);
        initLeftCell(leftLayout);
        initRightCell(rightLayout);
    }

    @Override
    public void onBindItem() {
        // Row p covers items 2p and 2p+1. With 5 posts the adapter reports 3 rows, and row 2 asks
        // for items 4 and 5.
        PostInfo leftItem = adapter.getItem(position * 2);
        PostInfo rightItem = adapter.getItem(position * 2 + 1);
       // 如果右侧为null ,则隐藏该侧
        if ( null == rightItem ) {
            // INVISIBLE, unlike GONE, keeps the right cell's space in the row.
            rightLayout.setVisibility(View.INVISIBLE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }

        bindPost(leftItem,leftImage,leftTitle, leftComments,leftLikes);
        bindPost(rightItem,rightImage,rightTitle,rightComments,rightLikes);
    }

}
