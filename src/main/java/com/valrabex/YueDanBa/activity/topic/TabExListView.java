/*
 * A ListView that builds its own two-row footer, an empty hint above a load-more line, both hidden
 * at first. It keeps flags that code in the same package sets directly before calling
 * refreshFooter. bottomEnabled changes how the list reports downward scrolling to parents.
 * onTouchEvent measures the finger from the point where an end was reached and reports that
 * distance.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.DimenUtils;
import com.rentalor.view.exlistview.ExListScrollListener;
import com.valrabex.YueDanBa.R;

/**
 * List of the topic screen. Its footer holds an empty hint (a tap reloads through the Reloadable)
 * and the load-more state; drags past either end go to the ExListScrollListener as over-scrolls.
 */
public class TabExListView extends ListView {
    /** the last page has come */
    boolean isLoadEnd;
    /**
     * Set to true by the fragment when a load-more request goes out; while it is true,
     * refreshFooter shows the loading text.
     */
    boolean isLoadingMore;
    /**
     * When false, the footer text row stays hidden whatever showFooter is asked to show. The
     * fragment reads it before asking for more posts.
     */
    boolean loadMoreEnabled = true;
    /**
     * When false, the overridden canScrollVertically(1) always answers true and canPullUp always
     * answers false.
     */
    private boolean bottomEnabled = true;
    private final TextView emptyView;
    private final TextView footerView;
    /**
     * Kept only when the listener set is an ExListScrollListener; otherwise it is null and
     * onTouchEvent reports no over-scrolls.
     */
    private ExListScrollListener scrollListener;
    private Reloadable reloadable;
    /** y where the running drag reached an end of the list, -1 while it has not */
    private float edgeY = -1;
    /**
     * Whether the list was scrolled away from its top when the finger went down. It is passed with
     * every top over-scroll of that gesture.
     */
    private boolean overflow;

    public TabExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        emptyView = createFooterText(footer, R.string.content_topic_posts_empty, 120);
        emptyView.setOnClickListener(new TabListClickListener(this));
        footerView = createFooterText(footer, R.string.content_topic_loading_more, 44);
        // Passing false makes the footer not selectable. Both rows start GONE, so the footer takes
        // no height until one is shown.
        addFooterView(footer, null, false);
    }

    private TextView createFooterText(LinearLayout footer, int textRes, int heightDp) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(textRes);
        view.setTextColor(getResources().getColor(R.color.app_text_gray));
        view.setVisibility(GONE);
        footer.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(heightDp)));
        return view;
    }

    void setReloadable(Reloadable reloadable) {
        this.reloadable = reloadable;
    }

    /**
     * Does nothing until setReloadable has been called.
     */
    void onTabClick() {
        if (reloadable != null) {
            reloadable.onRefresh();
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        super.setOnScrollListener(l);
        // Any other listener type clears the field, so a later plain listener switches over-scroll
        // reports off.
        scrollListener = l instanceof ExListScrollListener ? (ExListScrollListener) l : null;
    }

    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // The footer is worked out again at once, so the change shows without waiting for another
        // load.
        refreshFooter();
    }

    public void setBottomEnabled(boolean enabled) {
        bottomEnabled = enabled;
    }

    public void showLoadingFooter() {
        showFooter(R.string.content_topic_loading_more);
    }

    public void showNoMoreFooter() {
        showFooter(R.string.content_topic_no_more);
    }

    private void showFooter(int textRes) {
        footerView.setText(textRes);
        // With load more off the row stays hidden even though its text has changed.
        footerView.setVisibility(loadMoreEnabled ? VISIBLE : GONE);
    }

    /** Shows the footer for the current state: loading, the end of a long list, or nothing. */
    public void refreshFooter() {
        if (isLoadingMore) {
            showLoadingFooter();
        } else if (isLoadEnd && isFullPage()) {
            showNoMoreFooter();
        } else {
            footerView.setVisibility(GONE);
        }
    }

    /** the rows are longer than the list */
    public boolean isFullPage() {
        // getCount counts the headers and the footer, so "full" means some adapter rows are not
        // laid out, or the list can still scroll either way. Downward uses super so that turning
        // bottomEnabled off does not make every list look full.
        return getChildCount() < getCount() || super.canScrollVertically(1) || canScrollVertically(-1);
    }

    /** the bottom is reached and may be pulled on to the next page */
    public boolean canPullUp() {
        // Uses super so the real bottom is found even while the override would answer true.
        return bottomEnabled && !super.canScrollVertically(1);
    }

    /** With the bottom pull off, the list keeps drags at its end from the page swipe. */
    @Override
    public boolean canScrollVertically(int direction) {
        // For example, with bottomEnabled false, a parent asking whether the list can scroll down
        // gets true even at the last row.
        return (direction > 0 && !bottomEnabled) || super.canScrollVertically(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Every gesture starts fresh: any earlier edge point is forgotten and overflow
                    // is captured at touch down.
                    overflow = canScrollVertically(-1);
                    edgeY = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean top = !canScrollVertically(-1);
                    // Top uses the override, which for an upward direction gives the same answer
                    // as super. Bottom uses super so the real end counts even when bottomEnabled
                    // is false.
                    boolean bottom = !super.canScrollVertically(1);
                    // In the middle of the list the reference point is cleared, so a later edge
                    // counts from where it is reached.
                    if (!top && !bottom) {
                        edgeY = -1;
                        break;
                    }
                    // The first move that finds an end fixes the reference y, and later moves
                    // measure from it.
                    if (edgeY < 0) {
                        edgeY = ev.getY();
                    }
                    // Example: an end is reached at y 300. At y 360, dy is 60 and, at the top,
                    // onOverScrollTop(60, overflow) is called. At y 240, dy is -60 and, at the
                    // bottom, onOverScrollBottom(60) is called.
                    int dy = (int) (ev.getY() - edgeY);
                    if (top && dy > 0) {
                        scrollListener.onOverScrollTop(dy, overflow);
                    } else if (bottom && dy < 0) {
                        scrollListener.onOverScrollBottom(-dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel always reports a top over-scroll of 0, so the listener
                    // sees the pull end.
                    scrollListener.onOverScrollTop(0, overflow);
                    break;
            }
        }
        // The list still handles every event itself; the listener calls only add to that.
        return super.onTouchEvent(ev);
    }
}
