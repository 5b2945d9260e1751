/*
 * Static helpers that put one drawable resource on a single side of a TextView and ignore a null
 * view.
 */
package com.valrabex.YueDanBa.helper;

import android.widget.TextView;

public class TextDrawables {

    public static void setLeftDrawable(TextView txtv, int resId) {
        if (txtv != null) {
            // Passing 0 for the other three positions clears any drawable there, so each call
            // leaves only one side set and replaces earlier ones.
            txtv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    public static void setRightDrawable(TextView txtv, int resId) {
        if (txtv != null) {
            txtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }
    }

    public static void setTopDrawable(TextView txtv, int resId) {
        if (txtv != null) {
            txtv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        }
    }

    public static void setBottomDrawable(TextView txtv, int resId) {
        if (txtv != null) {
            txtv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resId);
        }
    }
}
