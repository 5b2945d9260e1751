/*
 * Binds one comment row: avatar, nickname, time, text, an optional product card and a divider.
 * initView must run before onBindItem, because it looks up the views and attaches one listener to
 * each tappable area (whole row, avatar, nickname, product card). Every listener and the @ span
 * call the same adapter.dispatchItemView with the current position, so the receiver tells taps
 * apart by the view passed. A reply to another user gets a colored, clickable @nickname prefix
 * built as a SpannableString.
 */
package com.valrabex.YueDanBa.adapter.community;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Comments;

final class CommentViewHolder extends BaseItemHolder {
    private AsyncImageView aivAvatar;
    private TextView tvNickName;
    private TextView tvTime;
    private RelativeLayout relProduct;
    private AsyncImageView asyProduct;
    private TextView tvProductName;
    private TextView tvProductPrice;
    TextView tvContent;
    private View vLine;
    private Context context;


    final CommentAdapter adapter;


    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_post_comment;
    }

    @Override
    public void initView(View convertView) {
        context = convertView.getContext();
        convertView.setOnClickListener(new CommentItemClickListener(this));
        aivAvatar = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        aivAvatar.setCustomDrawable(true);
        tvNickName = (TextView) convertView.findViewById(R.id.tvNickname);
        tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        tvContent = (TextView) convertView.findViewById(R.id.tvContent);

        vLine = convertView.findViewById(R.id.viewLine);
        relProduct = (RelativeLayout) convertView.findViewById(R.id.relProduct);
        asyProduct = (AsyncImageView) convertView.findViewById(R.id.asyProduct);
        tvProductName = (TextView) convertView.findViewById(R.id.tvProductName);
        tvProductPrice = (TextView) convertView.findViewById(R.id.tvProductPrice);

        relProduct.setOnClickListener(new CommentProductClickListener(this));
        aivAvatar.setOnClickListener(new CommentAvatarClickListener(this));
        tvNickName.setOnClickListener(new CommentNameClickListener(this));
    }

    @Override
    public void onBindItem() {

        // The last row (position equals count minus one) hides its divider with INVISIBLE, which
        // keeps its height equal to the other rows; other rows show it again because holders are
        // reused.
        if (position == adapter.getCount() - 1) {
            vLine.setVisibility(View.INVISIBLE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

        Comments item = adapter.getItem(position);
        aivAvatar.loadUrlSyncWithSize(item.getAvatar(), R.drawable.ic_default_avatar_circle);
        tvNickName.setText(item.getUsername());
        tvTime.setText(item.getDatestr());


        // Plain text is used when there is no target user or the target's nickname is empty;
        // otherwise the reply prefix is built in front of the comment.
        if (item.getAt_user() == null || StringUtils.isEmpty(item.getAt_user().getNickname())) {
            tvContent.setText(item.getConent());
        } else {
            String prefix = "回复 @" + item.getAt_user().getNickname() + " ";
            String content = prefix + item.getConent();
            SpannableString ss = new SpannableString(content);
            // Offset 3 skips the two leading characters and the space, so the spans start at the
            // @. Example: nickname Tom gives the prefix "回复 @Tom " of length 8, so indices 3 to 8,
            // the text "@Tom " with its trailing space, get the spans.
            int start = 3;
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), start, prefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The click span covers the same range as the color span, so only the colored
            // @nickname is tappable and the comment body is not.
            ss.setSpan(new AtUserClickableSpan(this, content), start, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
            tvContent.setText(ss);
        }

        // The card is shown only when a product exists and its URL is non-empty; a product without
        // a URL stays hidden even if it has a picture, title and price.
        if (item.getProduct() == null || StringUtils.isEmpty(item.getProduct().getUrl())) {
            ViewUtils.hideView(relProduct);
        } else {
            asyProduct.loadUrlWithError(item.getProduct().getPic(), R.color.app_bg_image_gray);
            tvProductName.setText(item.getProduct().getTitle());
            tvProductPrice.setText(item.getProduct().getPrice());
            ViewUtils.showView(relProduct);
        }
    }

}
