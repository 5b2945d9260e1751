/*
 * Fades and moves the personal page header as the scroll layout scrolls. Each event supplies the
 * current and maximum offsets, and their ratio sets the alphas, whether the stat layouts take
 * taps, and the name's vertical position.
 */
package com.valrabex.YueDanBa.fragment;

import com.rentalor.util.DebugLog;
import com.rentalor.view.scrolllayout.ScrollChangeListener;

class ScrollLayoutListener implements ScrollChangeListener {

    final BasePersonalFra personalFra;

    ScrollLayoutListener(BasePersonalFra personalFra){
        this.personalFra = personalFra;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        if (DebugLog.isDebug())
            DebugLog.debug((new StringBuilder(
                    "currentY : ")).append(currentY).append("  maxY : ").append(maxY).toString());

        // Alpha is 1 - 1.5 * currentY / maxY, so it reaches 0 at two thirds of maxY. For example,
        // currentY 200 with maxY 600 gives 1 - 300/600 = 0.5.
        personalFra.layoutBottomInfo.setAlpha(1.0F - (float) (currentY + (double) currentY * 0.5D) / (float) maxY);

        float offset = (float) currentY / maxY;

        // Above half of maxY the four stat layouts ignore taps; at or below half they take taps
        // again.
        if (offset > 0.5) {
            personalFra.layoutFans.setClickable(false);
            personalFra.layoutJinfen.setClickable(false);
            personalFra.layoutFollow.setClickable(false);
            personalFra.layoutMedal.setClickable(false);
        } else {
            personalFra.layoutFans.setClickable(true);
            personalFra.layoutJinfen.setClickable(true);
            personalFra.layoutFollow.setClickable(true);
            personalFra.layoutMedal.setClickable(true);
        }

        personalFra.beChoiceText.setAlpha(1.0F - (float) (currentY + (double) currentY * 0.5D) / (float) maxY);

        personalFra.beLikesText.setAlpha(1.0F - (float) (currentY + (double) currentY * 0.5D) / (float) maxY);

        // creditsText uses a factor of 3.2 instead of 1.5, so it fades out first, at about 0.31 of
        // maxY.
        personalFra.creditsText.setAlpha(1.0F - (float) (currentY + (double) currentY * 2.2D) / (float) maxY);

        // nameText starts at pagerHeight. At maxY it sits at pagerHeight - titleOffset + maxY.
        personalFra.nameText.setY((float) personalFra.pagerHeight - (float) currentY / (float) maxY
                * (float) personalFra.titleOffset + (float) currentY);

    }
}
