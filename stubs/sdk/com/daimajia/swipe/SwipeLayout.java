// Stand-in for the SwipeLayout library (vertical two-page variant): child 0 is the top page,
// child 1 the bottom page; a vertical drag past a scrolled-out page or the scrollTo* calls switch
// pages, and the SwipeListeners hear start, moves, release and end in that order.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    private static final int DURATION = 300;

    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private final int touchSlop;
    private final int minFlingVelocity;
    private boolean smoothScroll;
    /** set by setMoving(boolean): while true the pages get no touches */
    private boolean moving;
    private boolean bottomPage;
    /** 0 shows the top page, getHeight() the bottom page */
    private float offset;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void scrollToBottomPage(boolean notify) {
        if (bottomPage || animator != null || dragging) {
            return;
        }
        if (notify) {
            for (SwipeListener l : listeners) l.onStartOpen(this);
        }
        moveTo(true, notify);
    }

    public void scrollToTopPage(boolean notify) {
        if (!bottomPage || animator != null || dragging) {
            return;
        }
        if (notify) {
            for (SwipeListener l : listeners) l.onStartClose(this);
        }
        moveTo(false, notify);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging && animator == null) {
            offset = bottomPage ? getHeight() : 0;
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    startDrag();
                }
                break;
        }
        return dragging || moving || animator != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    startDrag();
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(getHeight(), offset - (ev.getY() - lastY)));
                    applyOffset();
                    for (SwipeListener l : listeners) l.onUpdate(this, 0, (int) -offset);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                return true;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastY = downY;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private boolean startsDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (animator != null || getChildCount() < 2 || Math.abs(dy) <= touchSlop
                || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        if (bottomPage) {
            return dy > 0 && !canScroll(getChildAt(1), -1);
        }
        return dy < 0 && !canScroll(getChildAt(0), 1);
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (SwipeListener l : listeners) {
            if (bottomPage) l.onStartClose(this);
            else l.onStartOpen(this);
        }
    }

    private void release() {
        dragging = false;
        float yVelocity = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            yVelocity = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        for (SwipeListener l : listeners) l.onHandRelease(this, 0f, yVelocity);
        boolean toBottom;
        if (Math.abs(yVelocity) > minFlingVelocity) {
            toBottom = yVelocity < 0;
        } else {
            toBottom = offset > getHeight() * (bottomPage ? 0.75f : 0.25f);
        }
        moveTo(toBottom, true);
    }

    private void moveTo(final boolean toBottom, final boolean notify) {
        float end = toBottom ? getHeight() : 0;
        if (!smoothScroll || offset == end) {
            offset = end;
            applyOffset();
            arrive(toBottom, notify);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
                if (notify) {
                    for (SwipeListener l : listeners) l.onUpdate(SwipeLayout.this, 0, (int) -offset);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                arrive(toBottom, notify);
            }
        });
        animator.start();
    }

    private void arrive(boolean toBottom, boolean notify) {
        bottomPage = toBottom;
        if (notify) {
            for (SwipeListener l : listeners) {
                if (toBottom) l.onOpen(this);
                else l.onClose(this);
            }
        }
    }

    private void applyOffset() {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(-offset);
        }
        if (getChildCount() > 1) {
            getChildAt(1).setTranslationY(getHeight() - offset);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** onStartOpen/onOpen: towards and at the bottom page; onStartClose/onClose: back to the top page. */
    public interface SwipeListener {

        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity);
    }
}
