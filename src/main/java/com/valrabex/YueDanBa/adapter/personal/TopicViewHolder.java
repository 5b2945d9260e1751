/*
 * Holder for one topic row. initView finds the check toggle, the cell's image and its labels, and
 * attaches their click listeners. onBindItem shows the toggle only in selection mode, sets the
 * toggle's state from the topic and fills the cell.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pesonal.Topic;
import com.valrabex.YueDanBa.common.Dimens;

final class TopicViewHolder extends BaseItemHolder {

    RelativeLayout leftLayout;
    private Context context;
    private ToggleButton checkBox;

    private ViewGroup root;
    private AsyncImageView image;

    private TextView name, description;
    private int imageHeight;   // 图片的高度

    final TopicAdapter adapter;

    TopicViewHolder(TopicAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Does nothing for a null topic. The second label shows the topic's date string followed by a
     * fixed suffix.
     */
    private void bindTopic(Topic item, AsyncImageView imageView, TextView text, TextView descript) {
        if ( item == null ) {
            return ;
        }
        imageView.loadUrlWithError(item.getPic(), R.color.app_bg_image_gray);
        text.setText(item.getTitle());
        descript.setText(item.getDatestr() + " 收藏");
    }


    private void initCell(View view) {
        image = (AsyncImageView) view.findViewById(R.id.aivProductPic);
        name = (TextView) view.findViewById(R.id.tvProductName);
        description = (TextView) view.findViewById(R.id.tvDarenDes);

        // Half of the screen width less 30 dp: with screenWidth 1080 and oneDp 3, the image height
        // is 495.
        if (imageHeight == 0) {
            imageHeight = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        }
        ViewGroup.LayoutParams params = image.getLayoutParams();
        if (params.height != imageHeight) {
            params.height = imageHeight;
        }
        view.setOnClickListener(new TopicItemClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_like_topic;
    }

    @Override
    public void initView(View view) {
        context = view.getContext();
        root = (ViewGroup) view;
        leftLayout = (RelativeLayout) view.findViewById(R.id.relLeft);
        checkBox = (ToggleButton) view.findViewById(R.id.toggleLButton);
        // The toggle has its own listener, separate from the cell's item click.
        checkBox.setOnClickListener(new TopicCheckClickListener(this));
        initCell(leftLayout);
    }

    @Override
    public void onBindItem() {
        Topic leftItem = adapter.getItem(position);
        // Outside selection mode the toggle is GONE and takes no space in the row.
        if (adapter.selectionMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setClickable(true);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // A failure while reading the topic's flag, such as with a null item, leaves the toggle's
        // state unchanged.
        try {
            checkBox.setChecked(leftItem.isChecked());
        } catch (Exception e) {

        }

        bindTopic(leftItem, image, name, description);
    }

}
