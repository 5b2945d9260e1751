/*
 * Cross-fades a title bar's background between a solid title-colour layer and a shadow layer as an
 * alpha level from 0 to 255 changes, and fades attached views with it. onInitView builds the
 * two-layer background with the colour hidden and the shadow fully shown, and collects any View
 * arguments. setAlphaIfChanged clamps the level, applies it to both layers and to the views, and
 * reports whether it changed. ImageViews fade in the opposite direction to other views.
 */
package com.valrabex.YueDanBa.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.AdapterUtils;
import com.rentalor.util.CollectionUtil;
import com.rentalor.widget.ExDecorWidget;
import com.valrabex.YueDanBa.R;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TitleBarAlpha extends ExDecorWidget {

    private View view;
    /**
     * Last applied level; starts at 0, which matches the transparent colour layer set in
     * onInitView.
     */
    private int alpha = 0;
    private LayerDrawable background;
    private List<View> alphaViews;

    public TitleBarAlpha(Activity activity, View view, Object... args) {
        super(activity, view, args);
    }

    private void applyAlphaToViews(int alpha) {
        if (alphaViews != null && !CollectionUtil.isEmpty(alphaViews)) {
            for (int i = 0; i < alphaViews.size(); i++) {
                if (alphaViews.get(i) instanceof ImageView) {
                    // ImageViews get the inverse: level 255 gives 0.0 here and 1.0 for other
                    // views, and level 0 gives 1.0 and 0.0.
                    ViewHelper.setAlpha(alphaViews.get(i), 1 - alpha / 255.0f);
                } else {
                    ViewHelper.setAlpha(alphaViews.get(i), alpha / 255.0f);
                }
            }
        }
    }

    public void updateBackground() {
        // Reapplies the stored level to both layers without clamping or updating views; needs
        // onInitView to have built the background first.
        background.getDrawable(0).setAlpha(alpha);
        background.getDrawable(1).setAlpha(255 - alpha);
    }

    /** @return if alpha changed, return true, otherwise return false. */
    @SuppressWarnings("deprecation")
    public boolean setAlphaIfChanged(int alpha) {
        // Clamps the level to 0..255, so 300 becomes 255 and -20 becomes 0.
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        // An unchanged level touches nothing and returns false.
        if (this.alpha == alpha) {
            return false;
        } else {
            background.getDrawable(0).setAlpha(alpha);
            background.getDrawable(1).setAlpha(255 - alpha);
            applyAlphaToViews(alpha);
            this.alpha = alpha;
            return true;
        }
    }

    @Override
    protected void onInitView(View view, Object... args) {
        this.view = view;
        this.alphaViews = new ArrayList<View>();
        Drawable titleColor = new ColorDrawable(view.getResources().getColor(R.color.app_bg_title_bar));
        Drawable shadow = this.view.getResources().getDrawable(R.drawable.bg_title_bar_shadow);
        background = new LayerDrawable(new Drawable[] {
                titleColor, shadow
        });
        titleColor.setAlpha(0);
        shadow.setAlpha(255);
        AdapterUtils.setBackground(this.view, background);
        // Only View arguments are kept and others are skipped; level 0 then shows non-image views
        // transparent and ImageViews opaque.
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof View) {
                    alphaViews.add((View) args[i]);
                }
            }
            applyAlphaToViews(0);
        }
    }
}
