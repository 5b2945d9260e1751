/*
 * Checks the loading, content, empty and failure states of the app's HTTP frame fragments against
 * a local JDK HttpServer. Each request takes the next body from the answers queue, and an empty
 * queue gets the FAILED envelope, so a test queues exactly one body before each request.
 * ListFrameFragment is the smallest concrete BtHttpFrameVFragment over a list of strings.
 * awaitFrame waits on the base class's mHttpTask, which the test can reach because it shares that
 * package. The assertions read the frame's content and tip views.
 */
package com.valrabex.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.net.http.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.lib.http.HttpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@RunWith(RobolectricTestRunner.class)
public class JzydHttpFrameFragmentTest {

	/**
	 * An envelope with status 0 and a not-found code. It is served both when queued and whenever
	 * the queue has run dry.
	 */
	private static final String FAILED = "{\"status\":0,\"code\":10002,\"msg\":\"not found\",\"data\":null}";

	/** Bodies the local server answers, one a request. */
	private static final Queue<String> answers = new ConcurrentLinkedQueue<String>();

	private static HttpServer server;

	private static String host;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the system pick a free loopback port; host is then built from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// poll returns null once the queue is empty, and that case is answered with FAILED
				// rather than with an error status.
				String body = answers.poll();
				byte[] bytes = (body == null ? FAILED : body).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				// The declared length is that of the UTF-8 bytes, not the character count of the
				// string.
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	private static String ok(String data) {
		// Wraps raw JSON as the data of a success envelope: ok("[]") gives status 1, code 0, an
		// empty msg and data [].
		return "{\"status\":1,\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
	}

	/** A frame over a list of strings, hosted the way the app's frame fragments are. */
	public static class ListFrameFragment extends BtHttpFrameVFragment<List<String>> {
		List<String> shown;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Sets the tip text the frame shows when invalidateContent rejects the content; the
			// empty-list step below checks for it.
			setDisabledTextResId(R.string.common_data_empty_msg);
			setContentView(new TextView(getActivity()));
		}

		@Override
		protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
			// Any path is answered, since the server's only context is "/". String.class is the
			// element type, matching the frame's List<String> content.
			return new HttpParams(HttpRequest.get(host, "frame/list"), String.class);
		}

		@Override
		protected boolean invalidateContent(List<String> content) {
			shown = content;
			// Records what the frame delivered. An empty list counts as no content, which the
			// frame shows as the disabled tip.
			return !content.isEmpty();
		}

		@Override
		protected void initContentView() {
		}

		@Override
		protected void initData() {
		}

		@Override
		protected void initTitleView() {
		}

		View content() {
			return getFrameContentView();
		}

		TextView tip() {
			return getFrameTipView();
		}
	}

	private static ListFrameFragment open() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ListFrameFragment fragment = new ListFrameFragment();
		// The fragment goes into the activity's content view. executePendingTransactions runs the
		// commit at once, so onActivityCreated has set the content view before open returns.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	/** Lets the worker thread answer and runs its callbacks until the frame has no running task. */
	private static void awaitFrame(JzydHttpFrameFragment<?> fragment) throws InterruptedException {
		// Sleeping lets the server thread answer, and idling the main looper then runs the
		// callbacks posted back. The loop gives up after about 10 s.
		for (int i = 0; i < 1000 && fragment.mHttpTask != null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull("request still running", fragment.mHttpTask);
	}

	@Test
	public void loadingContentEmptyFailedAndRetry() throws Exception {
		ListFrameFragment fragment = open();

		answers.add(ok("[\"a\",\"b\"]"));
		fragment.executeFrameRefresh();
		// Right after the call the task is running and neither view is shown: this is the loading
		// state.
		assertNotNull(((JzydHttpFrameFragment<?>) fragment).mHttpTask);
		assertEquals(View.INVISIBLE, fragment.content().getVisibility());
		assertEquals(View.INVISIBLE, fragment.tip().getVisibility());
		awaitFrame(fragment);
		assertEquals(Arrays.asList("a", "b"), fragment.shown);
		assertEquals(View.VISIBLE, fragment.content().getVisibility());
		assertEquals(View.INVISIBLE, fragment.tip().getVisibility());

		answers.add(ok("[]"));
		fragment.executeFrameRefresh();
		awaitFrame(fragment);
		assertEquals(Collections.emptyList(), fragment.shown);
		assertEquals(View.INVISIBLE, fragment.content().getVisibility());
		assertEquals(View.VISIBLE, fragment.tip().getVisibility());
		// The empty tip carries the text set in onActivityCreated.
		assertEquals(fragment.getString(R.string.common_data_empty_msg), fragment.tip().getText().toString());

		answers.add(FAILED);
		fragment.executeFrameRefresh();
		awaitFrame(fragment);
		assertEquals(View.INVISIBLE, fragment.content().getVisibility());
		assertEquals(View.VISIBLE, fragment.tip().getVisibility());
		// A failed envelope shows the load-error text instead, and the earlier content is hidden.
		assertEquals(fragment.getString(R.string.common_data_load_error_try), fragment.tip().getText().toString());

		// A click on the failed tip retries.
		answers.add(ok("[\"c\"]"));
		// The body must be queued before the click, because the retry sends its request as a
		// result of it.
		fragment.tip().performClick();
		awaitFrame(fragment);
		assertEquals(Collections.singletonList("c"), fragment.shown);
		assertEquals(View.VISIBLE, fragment.content().getVisibility());
		assertEquals(View.INVISIBLE, fragment.tip().getVisibility());
	}

	@Test
	public void cachedContentStaysWhenItsRefreshFails() throws Exception {
		ListFrameFragment fragment = open();

		// No cache yet: loading stays up until the refresh answers, which is then kept.
		answers.add(ok("[\"x\"]"));
		// With nothing cached yet, the frame waits for the refresh and keeps its answer as
		// content.
		fragment.executeFrameCacheAndRefresh();
		awaitFrame(fragment);
		assertEquals(Collections.singletonList("x"), fragment.shown);

		// Cleared so that the next assertion can pass only if the cached list is delivered again.
		fragment.shown = null;
		answers.add(FAILED);
		fragment.executeFrameCacheAndRefresh();
		// This is checked before awaitFrame: the cached list reaches invalidateContent during the
		// call itself, before the refresh answers.
		assertEquals(Collections.singletonList("x"), fragment.shown);
		awaitFrame(fragment);
		// The failing refresh leaves the cached content on screen and shows no error tip.
		assertEquals(View.VISIBLE, fragment.content().getVisibility());
		assertEquals(View.INVISIBLE, fragment.tip().getVisibility());
	}
}
