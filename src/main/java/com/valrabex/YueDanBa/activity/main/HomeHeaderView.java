/*
 * Builds the home list header in code: a full-width banner pager at 4/9 of the screen width, a row
 * with a search bar and a sign-in button, and a row of small banners. update takes both kinds of
 * banner from a MainList, hides the pager when there are no banners and rebuilds the small-banner
 * row each time. Taps on either kind of banner go through HomeBannerClickListener, which reads
 * bannerListener and smallBannerListener at click time, so the setters may be called before or
 * after update. The search and sign-in listeners are set straight onto their views.
 */
package com.valrabex.YueDanBa.activity.main;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.SystemUtils;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.main.HomeBanner;
import com.valrabex.YueDanBa.bean.main.HomeBannerSmall;
import com.valrabex.YueDanBa.bean.main.MainList;
import com.valrabex.YueDanBa.common.Dimens;

import java.util.List;

/**
 * Home list header: the banner pager, a search bar with the sign-in button, and a row of small
 * banners.
 */
public class HomeHeaderView extends ExViewWidget implements Dimens {

    /**
     * The constructor reads bannerPager right after super(activity), so these fields are filled by
     * onCreateView during that call; giving them initializers would reset them afterwards.
     */
    private AutoScrollViewPager bannerPager;
    private HomeBannerAdapter bannerAdapter;
    private TextView searchBar;
    private TextView signInButton;
    private LinearLayout smallBannerLayout;
    private List<HomeBannerSmall> smallBanners;
    /**
     * Package-private so HomeBannerClickListener can read them when a banner is tapped; while one
     * is null, taps on that kind of banner are ignored.
     */
    AdapterListener bannerListener;
    AdapterListener smallBannerListener;

    public HomeHeaderView(Activity activity, boolean statusBarTrans) {
        super(activity);
        // under a translucent status bar the banner grows by the bar's height
        if (statusBarTrans) {
            ((View) bannerPager.getParent()).getLayoutParams().height += SystemUtils.statusBarHeight;
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bannerFrame = new FrameLayout(activity);
        bannerPager = new AutoScrollViewPager(activity);
        bannerPager.setInterval(4000);
        bannerPager.setCycle(true);
        bannerPager.setStopScrollWhenTouch(true);
        bannerAdapter = new HomeBannerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);
        bannerFrame.addView(bannerPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout barLayout = new LinearLayout(activity);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setPadding(oneDp * 10, oneDp * 6, oneDp * 10, oneDp * 6);
        searchBar = new TextView(activity);
        searchBar.setText("搜索你想要的");
        searchBar.setTextColor(activity.getResources().getColor(R.color.app_text_gray));
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_left_drawable, 0, 0, 0);
        searchBar.setCompoundDrawablePadding(oneDp * 6);
        searchBar.setPadding(oneDp * 10, 0, oneDp * 10, 0);
        searchBar.setBackgroundColor(activity.getResources().getColor(R.color.app_bg_gray));
        // Zero width with weight 1 lets the search bar take all the width left over after the 56
        // dp sign-in button.
        barLayout.addView(searchBar, new LinearLayout.LayoutParams(0, oneDp * 32, 1));
        signInButton = new TextView(activity);
        signInButton.setText("签到");
        signInButton.setGravity(Gravity.CENTER);
        signInButton.setTextColor(activity.getResources().getColor(R.color.bg_common_btn_red));
        signInButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_personal_sign_in_default, 0, 0);
        barLayout.addView(signInButton, new LinearLayout.LayoutParams(oneDp * 56,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        smallBannerLayout = new LinearLayout(activity);

        // banner pictures are 720x320, small ones 2 to a row at 240x120
        root.addView(bannerFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                screenWidth * 4 / 9));
        root.addView(barLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(smallBannerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public HomeBanner getBanner(int position) {
        // Reads the adapter's current items, so the position is looked up in the list from the
        // latest update.
        return bannerAdapter.getItemAt(position);
    }

    public HomeBannerSmall getSmallBanner(int position) {
        // Returns null when no small banners have been set or the position is out of range, so
        // callers must check the result.
        return smallBanners != null && position >= 0 && position < smallBanners.size()
                ? smallBanners.get(position) : null;
    }

    /**
     * Shows the banners of mainList; a null mainList leaves the header as it is.
     */
    public void update(MainList mainList) {
        if (mainList == null) {
            return;
        }
        // Replacing the items and notifying is enough to rebuild the pages, because the adapter
        // answers POSITION_NONE for every old page.
        bannerAdapter.setItems(mainList.getBanner());
        bannerAdapter.notifyDataSetChanged();
        // An empty banner list hides the pager.
        bannerPager.setVisibility(bannerAdapter.isEmpty() ? View.GONE : View.VISIBLE);

        smallBanners = mainList.getBanner_small();
        // The row is cleared first so repeated updates don't stack pictures; a null list leaves
        // the row empty.
        smallBannerLayout.removeAllViews();
        int count = smallBanners == null ? 0 : smallBanners.size();
        for (int i = 0; i < count; i++) {
            AsyncImageView image = new AsyncImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This only runs inside the loop, where count is at least 1, so there is no division
            // by zero. Two small banners on a 1080 px screen give pictures 540 px wide and 270 px
            // tall, with a middle argument of 145800.
            int width = screenWidth / count;
            image.loadUrlWithPlaceholder(smallBanners.get(i).getPhoto(), width * width / 2, R.color.app_bg_image_gray);
            image.setOnClickListener(new HomeBannerClickListener(this, i, true));
            // Zero width with weight 1 shares the row equally, while the height keeps the 2:1
            // ratio through width / 2.
            smallBannerLayout.addView(image, new LinearLayout.LayoutParams(0, width / 2, 1));
        }
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        searchBar.setOnClickListener(listener);
    }

    public void setSignInClickListener(View.OnClickListener listener) {
        signInButton.setOnClickListener(listener);
    }

    public void setBannerItemListener(AdapterListener listener) {
        bannerListener = listener;
    }

    public void setSmallBannerItemListener(AdapterListener listener) {
        smallBannerListener = listener;
    }

    /**
     * The header never starts scrolling itself; its owner calls this and stopAutoScroll.
     */
    public void startAutoScroll() {
        bannerPager.startAutoScroll();
    }

    public void stopAutoScroll() {
        bannerPager.stopAutoScroll();
    }
}
