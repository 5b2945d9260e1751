/*
 * Exercises XListView under Robolectric with a 40-row ArrayAdapter in a fixed 480x800 layout,
 * driving it through synthetic touch drags, selection jumps and the start and stop calls. A
 * recording listener appends each callback to calls, so assertions compare the exact callback
 * sequence, and loadStarts decides what both load-more callbacks return. setUp must fill the
 * adapter, attach it and lay the list out before any test reads children. Each selection change is
 * followed by layout() so the newly selected rows are actually laid out.
 */
package com.rentalor.view.Listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {
	private XListView xlv;
	private ArrayAdapter<String> adapter;
	/**
	 * Callback log in call order, e.g. "refresh:false" for a pulled refresh and "refresh:true" for
	 * startRefresh; tests assert on its toString().
	 */
	private final List<String> calls = new ArrayList<String>();
	/**
	 * The value both load-more callbacks return; nothing in these tests changes it from true.
	 */
	private boolean loadStarts = true;

	@Before
	public void setUp() {
		xlv = new XListView(RuntimeEnvironment.getApplication());
		xlv.setXListViewListener(new XListViewListener() {
			@Override
			public void onPullRefresh(boolean auto) {
				calls.add("refresh:" + auto);
			}

			@Override
			public void onScrollIdle() {
			}

			@Override
			public boolean tryLoadMore() {
				calls.add("loadMore");
				return loadStarts;
			}

			@Override
			public boolean tryLoadMoreWithToast() {
				calls.add("loadMoreClick");
				return loadStarts;
			}
		});
		adapter = new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1);
		// The first page goes in before setAdapter, so the list starts with 40 rows and its end
		// out of view, as the load-more test asserts.
		addPage();
		xlv.setAdapter(adapter);
		layout();
	}

	private void addPage() {
		for (int i = 0; i < 40; i++) {
			adapter.add("item " + i);
		}
	}

	private void scrollToEnd() {
		xlv.setSelection(xlv.getCount() - 1);
		// Without a layout pass the new selection is not reflected in the shown children.
		layout();
	}

	private void layout() {
		xlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		xlv.layout(0, 0, 480, 800);
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event at x=100 with no meta state; the down time and the event time are
		// the same instant.
		MotionEvent ev = MotionEvent.obtain(now, now, action, 100, y, 0);
		xlv.dispatchTouchEvent(ev);
		// Returns the event to the pool once dispatch has finished with it.
		ev.recycle();
	}

	/**
	 * Simulates a finger drag: down at y=100, ten equal moves, then up at 100+distance; e.g.
	 * distance 600 moves in 60 px steps to y=700.
	 */
	private void pull(float distance) {
		touch(MotionEvent.ACTION_DOWN, 100);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, 100 + distance * i / 10);
		}
		touch(MotionEvent.ACTION_UP, 100 + distance);
	}

	private View loadMoreFooter() {
		// The last laid-out child is a container whose first child is the load-more footer; this
		// holds only when the list is scrolled to its end.
		ViewGroup container = (ViewGroup) xlv.getChildAt(xlv.getChildCount() - 1);
		return container.getChildAt(0);
	}

	@Test
	public void pullDownStartsRefreshUntilStopped() {
		assertEquals("the header is closed until pulled", 0, xlv.getChildAt(0).getHeight());
		pull(30);
		assertTrue("a short pull does not refresh", calls.isEmpty());

		// 600 px is far enough to start a refresh where 30 px was not; the false argument marks a
		// user pull rather than startRefresh.
		pull(600);
		assertEquals("[refresh:false]", calls.toString());
		assertTrue(xlv.isRefreshing());
		pull(600);
		assertEquals("no second refresh while refreshing", 1, calls.size());

		xlv.stopRefresh();
		assertFalse(xlv.isRefreshing());

		xlv.startRefresh();
		assertEquals("[refresh:false, refresh:true]", calls.toString());
		xlv.stopRefresh();

		// With pull refresh disabled, neither a pull nor startRefresh reaches the listener or
		// enters the refreshing state.
		xlv.setPullRefreshEnable(false);
		pull(600);
		xlv.startRefresh();
		assertEquals(2, calls.size());
		assertFalse(xlv.isRefreshing());
	}

	@Test
	public void reachingTheEndLoadsMoreUntilStopped() {
		assertTrue(xlv.isFooterHidden());
		// Enabling load-more shows the footer, which starts hidden.
		xlv.setLoadMoreEnabled(true);
		assertFalse(xlv.isFooterHidden());
		assertTrue("no load before the end is reached", calls.isEmpty());

		scrollToEnd();
		assertEquals("[loadMore]", calls.toString());
		layout();
		assertEquals("no second load while loading", 1, calls.size());

		// the next page arrived: the end is out of view until the list is scrolled to it again
		addPage();
		xlv.stopLoadMore();
		layout();
		assertEquals(1, calls.size());
		scrollToEnd();
		assertEquals(2, calls.size());

		// after an error there is no automatic retry; a click on the footer retries
		xlv.stopLoadMoreWithError();
		scrollToEnd();
		assertEquals(2, calls.size());
		View footer = loadMoreFooter();
		footer.performClick();
		assertEquals("[loadMore, loadMore, loadMoreClick]", calls.toString());

		xlv.stopLoadMore();
		// Once load-more is disabled the footer hides, and clicks on it no longer reach the
		// listener, even after another layout.
		xlv.setLoadMoreEnabled(false);
		assertTrue(xlv.isFooterHidden());
		footer.performClick();
		layout();
		assertEquals(3, calls.size());
	}
}
