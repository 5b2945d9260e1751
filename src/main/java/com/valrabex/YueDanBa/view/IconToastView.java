/*
 * Builds its content in the constructor: a padded horizontal box with a fixed 40 dp square icon
 * and a white message, centred inside the toast frame. Callers set the icon URL and message, then
 * call showToast, which hands a fixed duration to the base class.
 */
package com.valrabex.YueDanBa.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DimenUtils;
import com.valrabex.YueDanBa.R;

/**
 * Centered toast with an icon and a message, e.g. the product picture and the folder it went to.
 */
public class IconToastView extends BaseToastView {

    private final AsyncImageView iconView;
    private final TextView messageView;

    public IconToastView(Activity activity) {
        super(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setBackgroundResource(R.drawable.bg_toast);
        int padding = DimenUtils.dpToPx(12);
        box.setPadding(padding, padding, padding, padding);

        int iconSize = DimenUtils.dpToPx(40);
        iconView = new AsyncImageView(activity);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // CENTER_CROP fills the square icon and crops the longer side of the picture.
        box.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        // The message uses BantangFontText, which is a TextView because it is assigned to a
        // TextView field.
        messageView = new BantangFontText(activity);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setPadding(padding, 0, 0, 0);
        box.addView(messageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The box wraps its content, so the toast grows with the message length and stays centred
        // by gravity.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setIconUrl(String url) {
        // The gray app colour resource is passed along with the URL to the async loader.
        iconView.loadUrlWithError(url, R.color.app_bg_image_gray);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void showToast() {
        showFor(2000);
    }
}
