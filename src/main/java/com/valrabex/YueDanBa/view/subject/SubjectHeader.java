/*
 * Header of a topic detail page. onCreateView inflates the layout, caches its child views, sizes
 * the banner image from the screen width and hands rank-area clicks to RankClickListener.
 * bindSubject fills the texts and images from a Subject and stores it in the subject field that
 * the click listener reads. The rank area shows the first listed author in a round image, followed
 * by as many further avatars as fit the screen width, rebuilt on each bind.
 */
package com.valrabex.YueDanBa.view.subject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.YueDanBa.bean.community.Dynamic;
import com.valrabex.YueDanBa.bean.community.Subject;
import com.valrabex.YueDanBa.common.Dimens;

import java.util.List;

/**
 * 话题详情页的头部
 */
public class SubjectHeader extends ExViewWidget implements Dimens {

    /**
     * Stays null until a bindSubject call gets past its null checks; RankClickListener tests for
     * this.
     */
    Subject subject;

    private LinearLayout avatarLayout;
    private FrameLayout rankLayout;
    private TextView timeText;
    private TextView nameText;
    private TextView joinNumText;
    private TextView contentText;
    private View officialView;
    private AsyncImageView authorImage;
    private AsyncImageView subjectImage;
    private AsyncImageView rankImage;

    public SubjectHeader(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View header = activity.getLayoutInflater().inflate(R.layout.widget_subject_header, null);

        avatarLayout = (LinearLayout) header.findViewById(R.id.linAvater);
        rankLayout = (FrameLayout) header.findViewById(R.id.linRank);
        joinNumText = (TextView) header.findViewById(R.id.tvJoinNum);
        nameText = (TextView) header.findViewById(R.id.tvName);
        timeText = (TextView) header.findViewById(R.id.tvTime);
        contentText = (TextView) header.findViewById(R.id.tvContent);
        officialView = header.findViewById(R.id.ivOfficial);


        subjectImage = (AsyncImageView) header.findViewById(R.id.asySubject);
        // The banner height is a fixed fraction of the screen width minus 12 dp. For example,
        // screenWidth 1080 and oneDp 3 give (1080 - 36) * 0.4311111 ≈ 450 px.
        int imgHeight = (int) ((screenWidth - oneDp * 12) * 0.4311111f);
        ViewGroup.LayoutParams layoutParams = subjectImage.getLayoutParams();
        layoutParams.height = imgHeight;
        layoutParams.width = screenWidth;
        subjectImage.setLayoutParams(layoutParams);


        authorImage = (AsyncImageView) header.findViewById(R.id.asyAuthor);
        rankImage = (AsyncImageView) header.findViewById(R.id.asyNum1);


        rankLayout.setOnClickListener(new RankClickListener(this));


        return header;
    }

    public void bindSubject(Subject subject) {
        // A null subject, or one without an author, is ignored, and whatever was bound earlier
        // stays on screen.
        if (null == subject || null == subject.getAuthor()) return;

        this.subject = subject;

        Dynamic dynamic = subject.getDynamic();
        Author author = subject.getAuthor();

        // When there is no dynamic data, the participant count shows 0.
        joinNumText.setText(String.format("%s人参加", dynamic == null ? "0" : dynamic.getPart_in_num()));
        nameText.setText(author == null ? "" : author.getNickname());
        timeText.setText(subject.getDatestr());

        contentText.setText(subject.getDescription());
        subjectImage.loadUrlSyncWithSize(subject.getPic2(), R.color.app_bg_image_gray);

        authorImage.setImageLoadListener(new AuthorImageListener(this));

        if (null != author) {
            if (author.checkOfficial()) {
                officialView.setVisibility(View.VISIBLE);
            } else {
                officialView.setVisibility(View.GONE);
            }

            authorImage.loadUrlSyncWithSize(author.getAvatar(), R.drawable.ic_default_avatar_circle);
        } else {
            authorImage.loadUrlSyncWithSize("", R.drawable.ic_default_avatar_circle);
            officialView.setVisibility(View.GONE);
        }

        // By this point subject is non-null, so bindRank can dereference it without checking.
        bindRank(subject);

    }

    private void bindRank(Subject subject) {
        // With no dynamic data or an empty rank list, the whole rank area is hidden and no avatars
        // are rebuilt.
        if (subject.getDynamic() == null || CollectionUtil.isEmpty(subject.getDynamic().getRank_list())) {
            rankLayout.setVisibility(View.GONE);
            return;
        }

        rankLayout.setVisibility(View.VISIBLE);

        //头像
        Author author = subject.getDynamic().getRank_list().get(0);
        rankImage.setImageLoadListener(new RankImageListener(SubjectHeader.this));
        rankImage.loadUrlSyncWithSize(author.getAvatar(), R.drawable.ic_default_avatar_circle);

        addAvatars(subject.getDynamic().getRank_list());
    }

    private void addAvatars(List<Author> authors) {
        if (null == authors) {
            ViewUtils.goneView(avatarLayout);

            return;
        }

        // visibleCount includes the rank image slot, so visibleCount-1 extra views are added, in
        // place of those of an earlier bind.
        int visibleCount = getMaxVisibleSize(authors);
        avatarLayout.removeAllViews();

        for (int i = 1; i < visibleCount; i++) {

            final Author author = authors.get(i);

            AsyncImageView imageView = new AsyncImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCustomDrawable(true);
            imageView.setImageLoadListener(new AvatarListener(this));

            // Each extra avatar is 28 dp square with a 10 dp left margin, so it takes 38 dp of
            // width, which matches the divisor in getMaxVisibleSize.
            LinearLayout.LayoutParams manParams = new LinearLayout.LayoutParams(DimenUtils.dpToPx(28), DimenUtils.dpToPx(28));
            manParams.setMargins(DimenUtils.dpToPx(10), 0, 0, 0);

            avatarLayout.addView(imageView, manParams);

            imageView.loadUrlSyncWithSize(author.getAvatar(), R.drawable.ic_default_avatar_circle);
        }
    }

    private int getMaxVisibleSize(List<Author> authors) {
        // Counts the 38 dp slots that fit after reserving 111 dp. For example, screenWidth 1080
        // and oneDp 3 give 747 / 114 = 6.55, truncated to 6.
        int visibleSize = (int) ((screenWidth - oneDp * 111) / (oneDp * 38.0f));
        // The cap keeps authors.get(i) in range. With 3 authors the result is 3, so two extra
        // views are added. When the width leaves no full slot, the result is 0 or less and the
        // loop adds nothing.
        visibleSize = visibleSize > authors.size() ? authors.size() : visibleSize;

        return visibleSize;
    }

}
