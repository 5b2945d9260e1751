/*
 * Renders one comment row: avatar, nickname, praise count, time, text and a praise icon, all read
 * from the CommentItem at the holder's position. initView finds the views once and attaches this
 * package's listeners. When tapped, those listeners read this holder's package-visible fields and
 * forward the current position. onBindItem refreshes everything per position, including a divider
 * that is dropped before the hot-comment split and reply text with a coloured, clickable
 * @nickname.
 */
package com.valrabex.YueDanBa.adapter.product.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.product.ProductInfoAdapter;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;

public final class CommentHolder extends BaseItemHolder {
    private Context context;
    private View divider;
    /**
     * Package-visible so that AvatarClickListener and NicknameClickListener can pass it as the
     * dispatched view.
     */
    AsyncImageView avatar;
    private TextView nicknameView, praiseCount, timeView;
    /**
     * Package-visible so that AtUserSpan can dispatch it.
     */
    TextView contentView;
    private LinearLayout praiseLayout;
    private ImageView praiseIcon;
    /**
     * Package-visible because every click helper in this package dispatches through it.
     */
    ProductInfoAdapter adapter;

    public CommentHolder(ProductInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_info_item_comment;
    }

    @Override
    public void initView(View convertView) {
        context = convertView.getContext();
        // A tap on the whole row dispatches the row view itself. The avatar, nickname and praise
        // area get their own listeners below.
        convertView.setOnClickListener(new ItemClickListener(this));
        avatar = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
        avatar.setCustomDrawable(true);
        nicknameView = (TextView) convertView.findViewById(R.id.tvNickname);
        praiseCount = (TextView) convertView.findViewById(R.id.tvPriseNum);
        timeView = (TextView) convertView.findViewById(R.id.tvTime);
        contentView = (TextView) convertView.findViewById(R.id.tvContent);
        praiseLayout = (LinearLayout) convertView.findViewById(R.id.linPrise);
        praiseIcon = (ImageView) convertView.findViewById(R.id.ivPrise);
        divider = convertView.findViewById(R.id.viewLine);
        // 头像点击事件
        avatar.setOnClickListener(new AvatarClickListener(this));
        // 名称事件
        nicknameView.setOnClickListener(new NicknameClickListener(this));
        // 赞
        praiseLayout.setOnClickListener(new PraiseClickListener(this));

    }

    @Override
    public void onBindItem() {
        // Hides the divider when the next row is the split: a split at 5 hides the divider on row
        // 4. With no split the stored 0 never matches, so dividers stay visible.
        if (position + 1 == adapter.getHotSplitPosition()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        CommentItem item = (CommentItem) adapter.getItemAt(position);
        avatar.loadUrlSyncWithSize(item.getAvatar(),
                R.drawable.ic_default_avatar_circle);
        nicknameView.setText(item.getNickname());
        praiseCount.setText(item.getPraise());
        timeView.setText(item.getDatestr());
        // A missing at-user or an empty nickname gives plain text with no reply prefix.
        if (item.getAt_user() == null || StringUtils.isEmpty(item.getAt_user().getNickname())) {
            contentView.setText(item.getConent());
        } else {
            // The spans start at 3, after "回复 ". For nickname "ab", prefix is 7 chars, so the spans
            // cover [3,7), which is "@ab ".
            String prefix = "回复 @" + item.getAt_user().getNickname() + " ";
            String all = prefix + item.getConent();
            SpannableString builder = new SpannableString(all);
            int color = Color.parseColor("#5d9cbc");
            // 设置 @昵称 部分的颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // The colour span and the click span share one range, so only the prefix after "回复 "
            // is tinted and tappable, not the comment text.
            builder.setSpan(colorSpan, 3, prefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AtUserSpan clickableSpan = new AtUserSpan(this, all);
            builder.setSpan(clickableSpan, 3, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is needed for the TextView to pass taps on to the clickable span.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(builder);
        }
        if (item.getIs_praise()) {
            praiseIcon.setImageResource(R.drawable.ic_already_praise);
        } else {
            praiseIcon.setImageResource(R.drawable.ic_praise);
        }
    }

}
