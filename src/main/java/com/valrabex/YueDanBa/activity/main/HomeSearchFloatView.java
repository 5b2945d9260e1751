/*
 * Widget whose content is a single ImageView built in onCreateView, showing a search icon centered
 * on a gray circle background.
 */
package com.valrabex.YueDanBa.activity.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;

/**
 * Round search button floating over the home list.
 */
public class HomeSearchFloatView extends ExViewWidget {

    private ImageView button;

    public HomeSearchFloatView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        button = new ImageView(activity);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setBackgroundResource(R.drawable.ic_title_bar_gray_circle);
        button.setImageResource(R.drawable.ic_search_left_drawable);
        return button;
    }

    /**
     * Sets the listener on the button made in onCreateView, so it works only once the widget has
     * been built.
     */
    public void setClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
