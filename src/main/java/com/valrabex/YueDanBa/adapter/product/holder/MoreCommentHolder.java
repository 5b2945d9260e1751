/*
 * Renders the row after the comments in one of two states, chosen by the MoreComment flag. When
 * more comments exist it shows a load-more text; otherwise it shows a container with the signed-in
 * user's avatar. Each state's view has its own listener, so the dispatched view tells handlers
 * which one was tapped.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.bean.User;
import com.valrabex.YueDanBa.bean.product.Info.MoreComment;

/**
 * 更多评论布局
 */
public final class MoreCommentHolder extends BaseItemHolder {

    private LinearLayout container;
    private TextView loadMoreText;
    private AsyncImageView avatar;
    private User user;
    ProductInfoAdapter adapter;

    public MoreCommentHolder(ProductInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_info_item_more_comment;
    }

    @Override
    public void initView(View convertView) {
        container = (LinearLayout) convertView.findViewById(R.id.linComment);
        avatar = (AsyncImageView) convertView.findViewById(R.id.asyAdver);
        loadMoreText = (TextView) convertView.findViewById(R.id.tvLoadMore);
        avatar.setCustomDrawable(true);

        // The user is read once here, not on each bind.
        user = BanTangApp.getUserPrefs().getUser();

        container.setOnClickListener(new MoreCommentClickListener(this));
        loadMoreText.setOnClickListener(new LoadMoreClickListener(this));
    }

    @Override
    public void onBindItem() {
        MoreComment item = (MoreComment) adapter.getItemAt(position);
        // Each branch hides the other state's view, so only one of the two views is visible after
        // a bind.
        if (item.isHasMoreComment()) {
            ViewUtils.hideView(container);
            ViewUtils.showView(loadMoreText);
        } else {
            avatar.loadUrlSyncWithSize(user.getAvatar(),
                    R.drawable.ic_default_avatar_circle);
            ViewUtils.hideView(loadMoreText);
            ViewUtils.showView(container);
        }

    }

}
