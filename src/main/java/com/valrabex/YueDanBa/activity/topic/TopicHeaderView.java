/*
 * Builds the topic detail header: a cover image, a title, a description and an optional
 * special-event line. bindTopic fills the views and keeps the topic for later image reloads, and
 * setHeaderOffset stretches the cover from the height it had when the view was created.
 * onCreateView must have run before bindTopic, because bindTopic uses the views it finds.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.bean.topic.TopicInfoSpecialEvent;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.view.CenteredImageSpan;

/**
 * 专辑详情头部View
*/
public class TopicHeaderView extends ExViewWidget implements Dimens {
    private TextView titleView, descView, specialEventView;
    private AsyncImageView picView;
    private TopicInfo topic;
    /**
     * The same object as the cover's layout params; setHeaderOffset changes its height and applies
     * it again.
     */
    ViewGroup.LayoutParams layoutParams;
    /**
     * The cover height from the layout, which offsets are added to.
     */
    private int baseHeight;
    public TopicHeaderView(Activity activity) {
        super(activity);
    }

    private View rootView;
    
    @Override
    protected View onCreateView(Activity activity, Object... params) {
        rootView = activity.getLayoutInflater().inflate(R.layout.header_topic_detail, null);
        picView = (AsyncImageView) rootView.findViewById(R.id.aivTopicPic);
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleView = (TextView) rootView.findViewById(R.id.tvTopicTitle);
        descView = (TextView) rootView.findViewById(R.id.tvTopicDesc);
        specialEventView = (TextView) rootView.findViewById(R.id.tvSpecialEvent);
        layoutParams = picView.getLayoutParams();
        // Read once here, so later offsets never add up.
        baseHeight = layoutParams.height;
        return rootView;
    }
    
    /**
     * Does nothing until bindTopic has stored a topic.
     */
    public void loadHeaderImage() {
        if (topic != null)
            picView.loadUrlWithError(topic.getPic(), R.color.app_bg_image_gray);
    }
    
    /**
     * Example: a base of 300 and an offset of 40 give a 340 px cover, and an offset of 0 restores
     * it. Ignored before the view exists.
     */
    public void setHeaderOffset(int offsetTop) {
        if(layoutParams != null) {
            layoutParams.height = baseHeight + offsetTop;
            picView.setLayoutParams(layoutParams);
        }
    }

    public void bindTopic(TopicInfo topic) {
        // A null topic changes nothing and keeps any earlier one.
        if (topic != null) {
            this.topic = topic;
            picView.setFadeEnabled(true);
            picView.loadUrlWithError(topic.getPic(), R.color.app_bg_image_gray);
            this.titleView.setText(topic.getTitle());
            this.descView.setText(topic.getDesc());
            if (topic.getActivity() != null) {
                TopicInfoSpecialEvent submit = topic.getActivity();
                // The event line appears only when the message, product name and product URL are
                // all non-empty; otherwise it is hidden.
                if (!StringUtils.isEmpty(submit.getMessage()) && !StringUtils.isEmpty(submit.getProduct_name()) && !StringUtils.isEmpty(submit.getProduct_url())) {
                    String eventSubmitText = submit.getMessage();
                    // For message "Go" and name "Pen", the title is "Go *Pen": the image span
                    // covers the '*' at index 3, and the link and color spans cover indexes 2 to
                    // 7.
                    String title = eventSubmitText + " *" + submit.getProduct_name();
                    SpannableString spanTitle = new SpannableString(title);
                    spanTitle.setSpan(new CenteredImageSpan(getActivity(), R.drawable.ic_topic_header_link), eventSubmitText.length() + 1, eventSubmitText.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTitle.setSpan(new SpecialEventLinkSpan(this, title, submit), eventSubmitText.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#A3B7E6")), eventSubmitText.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Lets taps on the text reach the link span.
                    specialEventView.setMovementMethod(LinkMovementMethod.getInstance());
                    specialEventView.setText(spanTitle);
                    ViewUtils.showView(specialEventView);
                }
                else {
                    ViewUtils.goneView(specialEventView);
                }
            }
            else {
                ViewUtils.goneView(specialEventView);
            }
        }
    }
}
