/*
 * Builds one pill-shaped label per PostTagInfo, joining up to three texts with " | ". onLayout
 * places the labels itself from each tag's fractional x and y, stored on the label. setTags,
 * showTags and hideTags change visibility and the tagsShown flag together, with an optional 300 ms
 * fade.
 */
package com.valrabex.YueDanBa.view.pimage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.bean.community.PostTagInfo;
import com.valrabex.YueDanBa.view.BantangFontText;

import java.util.List;

/**
 * Layer of the picture's tag labels. Each label's left edge sits at the tag point (x, y as parts
 * of the picture's width and height), kept inside the picture.
 */
public class TagContainer extends FrameLayout {

    private boolean tagsShown = true;

    public TagContainer(Context context) {
        super(context);
    }

    /**
     * Replaces the labels with one per tag; shown decides whether they are visible at once.
     */
    public void setTags(List<PostTagInfo> tags, boolean shown) {
        removeAllViews();
        if (tags != null) {
            for (PostTagInfo tag : tags) {
                addView(createTagView(tag), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        tagsShown = shown;
        // INVISIBLE rather than GONE keeps layout running, so label positions are ready when the
        // tags are shown.
        setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    private View createTagView(PostTagInfo tag) {
        StringBuilder text = new StringBuilder();
        String[] parts = {tag.getText1(), tag.getText2(), tag.getText3()};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes only between non-empty parts: "A", "", "C" gives "A | C", and
                // three empty parts still add an empty label.
                if (text.length() > 0) {
                    text.append(" | ");
                }
                text.append(part);
            }
        }
        TextView label = new BantangFontText(getContext());
        label.setText(text);
        // The single-float setTextSize uses sp units.
        label.setTextSize(12);
        label.setTextColor(0xFFFFFFFF);
        label.setSingleLine();
        int padding = DimenUtils.dpToPx(6);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(DimenUtils.dpToPx(10));
        label.setBackgroundDrawable(background);
        // onLayout reads the tag back and casts it, so every child must come from createTagView.
        label.setTag(tag);
        return label;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout's own layout is not called, so gravity is ignored and only the tag
        // coordinates decide placement.
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PostTagInfo tag = (PostTagInfo) child.getTag();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The left edge goes at the tag x, clamped so the label stays inside; a width of 1000,
            // x 0.9 and a 200-wide label give 900, clamped to 800, and a label wider than the
            // container sits at 0.
            int x = Math.max(0, Math.min(width - w, (int) (tag.getX() * width)));
            // The label is centred vertically on the tag y; a height of 800, y 0.5 and h 40 give
            // 380.
            int y = Math.max(0, Math.min(height - h, (int) (tag.getY() * height - h / 2f)));
            child.layout(x, y, x + w, y + h);
        }
    }

    public boolean isTagsShown() {
        return tagsShown;
    }

    public void showTags(boolean animate) {
        tagsShown = true;
        setVisibility(VISIBLE);
        if (animate) {
            fade(0f, 1f);
        }
    }

    public void hideTags(boolean animate) {
        tagsShown = false;
        // INVISIBLE keeps the container's space in the parent.
        setVisibility(INVISIBLE);
        if (animate) {
            fade(1f, 0f);
        }
    }

    private void fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        startAnimation(animation);
    }
}
