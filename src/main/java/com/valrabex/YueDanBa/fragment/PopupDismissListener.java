/*
 * Runs when a popup window closes and makes beChoiceText and beLikesText on the fragment clickable
 * again.
 */
package com.valrabex.YueDanBa.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    
    final BasePersonalFra personalFra;
    
    PopupDismissListener(BasePersonalFra personalFra) {
        this.personalFra = personalFra;
    }
    
    @Override
    public void onDismiss() {
        personalFra.beChoiceText.setClickable(true);
        personalFra.beLikesText.setClickable(true);
    }
}
