/*
 * Main-tab icon that shows either a fixed default selector icon or a loaded avatar. In avatar mode
 * it sits at full alpha when selected and half alpha when not. alphaEnabled switches between the
 * modes: showDefaultIcon clears it, so setSelected leaves alpha alone, while loadAvatar sets it
 * after applying the alpha for the current selection.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;
import com.nineoldandroids.view.ViewHelper;

/**
 * 首页Tab上的个人Icon View
 */
public class MainTabAvatarView extends AsyncImageView implements Dimens {

    /**
     * 是否使能 点击/未点击 Alpha渐变
     */
    private boolean alphaEnabled;


    public MainTabAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applySelectedAlpha() {
        // The alpha is compared first, so setAlpha runs only when the value actually changes;
        // applyUnselectedAlpha does the same for 0.5.
        if (ViewHelper.getAlpha(this) != 1.0f) {
            ViewHelper.setAlpha(this, 1.0f);
        }
    }

    private void updateAlpha(boolean selected) {
        if (selected) {
            applySelectedAlpha();
        } else {
            applyUnselectedAlpha();
        }
    }

    private void applyUnselectedAlpha() {
        if (ViewHelper.getAlpha(this) != 0.5f) {
            ViewHelper.setAlpha(this, 0.5f);
        }
    }

    /**
     * 重置MainTabAvatarView为默认Icon。
     */
    public void showDefaultIcon() {
        // The cast throws ClassCastException unless the layout params are MarginLayoutParams. The
        // sizes are in dp units, 22 by 23 dp for the default icon.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.width = oneDp * 22;
        layoutParams.height = oneDp * 23;
        layoutParams.bottomMargin = 0;
        setLayoutParams(layoutParams);
        setScaleType(ImageView.ScaleType.FIT_XY);

        loadUrlSyncWithSize(null, R.drawable.selector_main_tab_personal);
        // Full alpha is forced before the fade is switched off, so a half alpha left over from
        // avatar mode cannot stay on the default icon.
        applySelectedAlpha();
        alphaEnabled = false;
    }

    /**
     * 加载头像url，并启用选中Alpha渐变
     */
    public void loadAvatar(String url) {
        // Same precondition as showDefaultIcon. bottomMargin is not reset here, so it keeps
        // whatever value it had before.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.width = oneDp * 25;
        layoutParams.height = layoutParams.width;
        setLayoutParams(layoutParams);
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        loadUrlSyncWithSize(url, R.drawable.ic_default_avatar_circle);
        // Alpha is set from the current selection before the flag is enabled, so the avatar shows
        // correctly even before the next setSelected call.
        updateAlpha(isSelected());
        alphaEnabled = true;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Without this check, deselecting the tab would dim the default icon as well.
        if (alphaEnabled) {
            //有url时才走渐变逻辑。
            updateAlpha(selected);
        }
    }
}
