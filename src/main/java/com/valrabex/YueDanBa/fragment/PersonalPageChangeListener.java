/*
 * Keeps the scroll layout tied to the visible page. When a ViewPager page is selected, the item
 * the pager adapter returns for that position becomes the layout's current scrollable container.
 * Scroll-state and offset callbacks do nothing.
 */
package com.valrabex.YueDanBa.fragment;

import android.support.v4.view.ViewPager;

import com.rentalor.util.DebugLog;
import com.rentalor.view.scrolllayout.ScrollableContainer;

class PersonalPageChangeListener implements ViewPager.OnPageChangeListener {

    final BasePersonalFra personalFra;

    PersonalPageChangeListener(BasePersonalFra personalFra){
        this.personalFra = personalFra;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (DebugLog.isDebug())
            DebugLog.debug((new StringBuilder("set scroll container : ")).append(
                    personalFra.pagerAdapter.getItem(position)).toString());
        
        // The cast requires every pager item to implement ScrollableContainer; otherwise a
        // ClassCastException is thrown here.
        personalFra.scrollLayout.getHelper().setCurrentScrollableContainer(
                (ScrollableContainer) personalFra.pagerAdapter.getItem(position));
    }
}
