package com.rentalor.asyncimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.rentalor.context.ExApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valrabex.YueDanBa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class AsyncImageViewTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private final AtomicInteger downloads = new AtomicInteger();
	private byte[] png;
	private String url;

	@Before
	public void setUp() throws IOException {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		png = out.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				downloads.incrementAndGet();
				exchange.sendResponseHeaders(200, png.length);
				OutputStream body = exchange.getResponseBody();
				body.write(png);
				body.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
		AsyncImageView.configureCache(1024 * 1024, tmp.newFolder("cache"));
		AsyncImageView.clearCache();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** loads url into a new view and waits for the load to finish */
	private AsyncImageView load(String url, ImageLoadListener extra) throws InterruptedException {
		return load(new AsyncImageView(RuntimeEnvironment.getApplication()), url, extra, false);
	}

	/** loads url into view (by its layout size when autoSize) and waits for the load to finish */
	private AsyncImageView load(AsyncImageView view, String url, ImageLoadListener extra, boolean autoSize) throws InterruptedException {
		final boolean[] finished = new boolean[1];
		final ImageLoadListener delegate = extra;
		view.setImageLoadListener(new ImageLoadListener() {
			@Override
			public void onLoadFinished(String url, boolean success) {
				finished[0] = true;
			}

			@Override
			public Bitmap processBitmap(String url, Bitmap bitmap) {
				return delegate == null ? bitmap : delegate.transformBitmap(url, bitmap);
			}
		});
		if (autoSize) {
			view.loadUrlAutoCache(url);
		} else {
			view.loadUrl(url);
		}
		for (int i = 0; i < 250 && !finished[0]; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("load of " + url + " finished", finished[0]);
		return view;
	}

	private static Bitmap shown(AsyncImageView view) {
		Drawable drawable = view.getDrawable();
		if (drawable instanceof TransitionDrawable) {
			// fading in from transparent
			drawable = ((TransitionDrawable) drawable).getDrawable(1);
		}
		assertNotNull(drawable);
		return ((BitmapDrawable) drawable).getBitmap();
	}

	@Test
	public void remoteImageIsDownloadedOnceThenServedFromMemoryAndDisk() throws Exception {
		assertFalse(AsyncImageView.hasCachedImage(url));
		AsyncImageView first = load(url, null);
		assertEquals(40, shown(first).getWidth());
		assertEquals(1, downloads.get());
		assertTrue(AsyncImageView.hasCachedImage(url));
		assertTrue(AsyncImageView.getCacheFile(url).isFile());

		// memory hit: shown at once, no task
		AsyncImageView second = new AsyncImageView(RuntimeEnvironment.getApplication());
		second.loadUrl(url);
		assertEquals(30, shown(second).getHeight());

		// disk hit after the memory cache is cleared: decoded again, not downloaded again
		AsyncImageView.clearCache();
		AsyncImageView third = load(url, null);
		assertEquals(40, shown(third).getWidth());
		assertEquals(1, downloads.get());

		// sized by its layout: a view without a size of its own gets the whole picture
		AsyncImageView.clearCache();
		AsyncImageView fill = new AsyncImageView(RuntimeEnvironment.getApplication());
		fill.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		assertEquals(40, shown(load(fill, url, null, true)).getWidth());
		AsyncImageView.clearCache();
		assertEquals(30, shown(load(new AsyncImageView(RuntimeEnvironment.getApplication()), url, null, true)).getHeight());
	}

	@Test
	public void fileAndResourceImagesDecodeAndListenerProcessesThem() throws Exception {
		File file = tmp.newFile("b.png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(png);
		out.close();
		assertEquals(40, shown(load(file.getAbsolutePath(), null)).getWidth());

		assertNotNull(shown(load("resource://" + R.drawable.ic_launcher, null)));

		ImageLoadListener shrink = new ImageLoadListener() {
			@Override
			public Bitmap processBitmap(String url, Bitmap bitmap) {
				return Bitmap.createScaledBitmap(bitmap, 10, 10, false);
			}
		};
		assertEquals(10, shown(load("file://" + file.getAbsolutePath(), shrink)).getWidth());
		assertEquals(0, downloads.get());
	}

	@Test
	public void colourResourcePlaceholderShowsWhileLoading() {
		AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
		view.loadImageSized(url, 100 * 100, R.color.app_bg_image_gray);
		assertTrue(view.getBackground() instanceof ColorDrawable);
		assertEquals(0xfff0f0f0, ((ColorDrawable) view.getBackground()).getColor());
	}
}
