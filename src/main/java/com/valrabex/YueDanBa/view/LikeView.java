/*
 * Image view that installs a LikeClickListener, built around itself, as its click listener when it
 * is constructed.
 */
package com.valrabex.YueDanBa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Like icon; its click listener does nothing yet.
 */
public class LikeView extends ImageView {

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new LikeClickListener(this));
    }
}
