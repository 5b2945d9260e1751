package com.rentalor.asyncimage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.drawable.BitmapDrawableWrapper;
import com.rentalor.util.AdapterUtils;

import java.io.File;

/**
 * <h3>Image view implement for async load and cache bitmaps</h3>
 * <strong>Async load: </strong> you can use a remote uri or local uri(local file or resource file) to load a image(bitmap)<br>
 * <strong>Cache: </strong> bitmaps can be cached in memory, remote bitmaps are decoded from a disk cache<br>
 * 
 * <h4>How to use</h4>
 * 1. create a AsyncImageView from xml or code<code>AsyncImageView view = new AsyncImageView(this)</code>;<br>
 * 2. load a image on async way: <code>view.loadUrl(url)</code><br>
 * 3. wait and see image added to your view<br>
 * Call method <code>setImageLoadListener</code> to listen every state step of loading task <br>
 */
public class AsyncImageView extends ImageView implements ImageLoadCallback {
	/**bitmap currently shown as image */
	private CachedBitmap currentImage;
	/**bitmap currently shown as background */
	private CachedBitmap lastImage;
	/**total size of cache bitmaps in memory */
	private static int maxCacheSize = 1024 * 1024 * 5;
	/**root path of cache bitmaps in SDCards */
	private static File cacheDir = new File(Environment.getExternalStorageDirectory(), "android" + File.separator + "asyncimage");
	/** Url to load bitmap from,not null */
	protected String url;
	/**current image load task */
	private ImageLoadTask currentTask;
	/** state for image view hold */
	private int loadState = 0;
	/** save bitmap to caches or not */
	protected boolean useCache;
	/**whether use full parameters to load a image */
	private boolean useFullParams = true;
	/**placeholder when loading image */
	protected int defaultRes = -1;
	/**placeholder path when loading image */
	protected String defaultPath = "";
	/**enable fading in or not, default is true */
	private boolean fadeEnabled = true;
	private boolean fading = false;
	/**load request size, used when scaling bitmap */
	private int requestSize = -1;
	/**
	 * When true, detaching removes the current bitmap from the memory cache, but only if the last
	 * load used the cache.
	 */
	private boolean saveOnDetach = true;
	/** respond to window visibility changes or not */
	private boolean handleVisibility = true;
	/**whether skip next visible event */
	private boolean skipNextAttach = true;
	private ImageLoadListener listener;
	/**
	 * Fade-in length in milliseconds, passed to TransitionDrawable.startTransition.
	 */
	private short fadeDuration = 300;
	/**
	 * Hash code of the creating context, as a string. It is appended to every memory-cache key, so
	 * entries are kept per context and removeFromCache(contextKey) can drop all of them.
	 */
	private String contextKey;
	private boolean customDrawable;
	
	/**
	 * create a async image view.
	 * @param context who create this view
	 */
	public AsyncImageView(Context context) {
		super(context);
		contextKey = String.valueOf(context.hashCode());
		setDrawingCacheEnabled(false);
		// Every constructor creates the shared static loader on first use. Static helpers guarded
		// by loader != null work only after a view exists or after getDiskCache or isCached.
		initLoader();
	}
	/**
	 * create a async image view.
	 * @param context as context
	 * @param attrs tags in xml
	 */
	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contextKey = String.valueOf(context.hashCode());
		setDrawingCacheEnabled(false);
		initLoader();
	}
	/**
	 * create a async image view.
	 * @param context as context
	 * @param attrs tags in xml
	 * @param defStyle style of this view
	 */
	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		contextKey = String.valueOf(context.hashCode());
		setDrawingCacheEnabled(false);
		initLoader();
	}
	/**
	 * get disk cache (file cache) of AsyncImageView.
	 * @return disk cache for async image loading
	 */
	public static DiskCache getDiskCache() {
		initLoader();
		return loader.getDiskCache();
	}
	/**
	 * set max memory cache size
	 * @param cacheSize max total size of bitmap cache in memory
	 */
	public static void setMaxCacheSize(int cacheSize) {
		// An existing loader is trimmed to the new size at once. The stored value is used when the
		// loader is first created.
		if (loader != null) {
			loader.resizeMemory(cacheSize);
		}
		maxCacheSize = cacheSize;
	}
	/**
	 * configure memory cache size and disk cache dir. a null disk cache dir is ignored.
	 * @param cacheSize max total size of bitmap cache in memory
	 * @param cacheDir root path of bitmap cache on SDCard, see {@link AsyncImageView#setDiskCacheDir}
	 */
	public static void configureCache(int cacheSize, File cacheDir) {
		setMaxCacheSize(cacheSize);
		setDiskCacheDir(cacheDir);
	}
	/**
	 * show a placeholder from a resource id, or else from a path, as image or as background.
	 */
	private void applyPlaceholder(int defaultResId, String defaultPath, boolean useAsBackground) {
		// -1 means there is no resource placeholder, and a resource wins over a path. As a
		// background (fade enabled), the placeholder shows under the fade-in; otherwise it is the
		// image itself and the background is cleared.
		if (defaultResId > -1) {
			if (useAsBackground) {
				setBackgroundResource(defaultResId);
				setImageDrawable(null);
			} else {
				setImageResource(defaultResId);
				AdapterUtils.setDrawable(this, null);
			}
		} else if (!TextUtils.isEmpty(defaultPath)) {
			// The placeholder path is decoded on the calling thread and stored in the memory
			// cache.
			CachedBitmap img = loader.loadBitmap(defaultPath, -1, contextKey, true);
			if (useAsBackground) {
				if (img != null) {
					showBitmap(img);
				}
				setImageDrawable(null);
			} else {
				if (img != null) {
					showBitmapAnimated(img, false);
				}
				AdapterUtils.setDrawable(this, null);
			}
		}
	}
	private void showBitmap(CachedBitmap img) {
			img.retain();
			AdapterUtils.setDrawable(this, new BitmapDrawable(getResources(), img.getBitmap()));
			lastImage = img;
	}
	private void showBitmapAnimated(CachedBitmap img, boolean enable) {
		// Retained before setImageDrawable, which releases the previous currentImage. Showing the
		// same bitmap again therefore never releases it before the new retain.
		img.retain();
		Drawable next = null;
		if (customDrawable) {
			next = new BitmapDrawableWrapper(img.getBitmap());
		}else{
			next = new BitmapDrawable(getResources(), img.getBitmap());
		}
		if (enable) {
			// Fades from a fully transparent color to the bitmap, so a background placeholder
			// shows through at the start.
			final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
					new ColorDrawable(0), next});
			setImageDrawable(td);
			td.startTransition(fadeDuration);
			fading = false;
		} else {
			setImageDrawable(next);
		}
		// Assigned only after setImageDrawable, because the release of the previous image inside
		// it would otherwise hit this one.
		currentImage = img;
	}
	/**
	 * set root path of bitmap cache to SDCards.
	 * @param cacheDir root path of bitmap cache on SD Cards
	 */
	public static void setDiskCacheDir(File cacheDir) {
		if (cacheDir != null) {
			if (loader != null) {
				loader.setDiskDir(cacheDir);
			}
			AsyncImageView.cacheDir = cacheDir;
		}
	}
	/**
	 * load a image synchronously and show it.<br>
	 * restart load if load state is not idle
	 * @param url url to load
	 * @param requestSize request size of image
	 * @param doCache save to cache or not
	 */
	private void loadImage(String url, int requestSize, boolean doCache) {
		// Marks the sync path, so reload() repeats this call and not startLoad.
		useFullParams = false;
		// A repeat of the same url is ignored unless the state is 0. State is 1 while a task runs
		// and 2 once a bitmap is shown. Only a failure or resetImage returns it to 0.
		if (isSameUrl(url) && !isLoadStateIdle()) {
			return;
		}
		cancelTask();
		storeParams(url, requestSize, doCache, -1, "");
		AdapterUtils.setDrawable(this, null);
		// Decodes on the calling thread. With doCache, a memory hit is returned without decoding.
		CachedBitmap img = loader.loadBitmap(url, requestSize, contextKey, doCache);
		if (img == null) {
			//not found
			setImageDrawable(null);
			setLoadState(0);
		} else {
			showBitmapAnimated(img, fadeEnabled);
			setLoadState(2);
		}
	}
	private void startLoad(final String url, final int requestSize, final boolean cache, int defaultResId, String defPath) {
		// Marks the async path for reload().
		useFullParams = true;
		if (isLoaderMissing())
			return;//cache is not init yet
		if (isSameUrl(url) && !isLoadStateIdle()) {
			return;
		}
		cancelTask();
		storeParams(url, requestSize, cache, defaultResId, defPath);
		// A memory hit is shown at once, with no placeholder and no task. The listener gets a
		// success result here because no task will report one.
		if (cache) {
			CachedBitmap img = loader.getFromMemory(url, requestSize, contextKey);
			if (img != null) {
				if (fadeEnabled && fading) {
					showBitmapAnimated(img, true);
				} else {
					showBitmapAnimated(img, false);
				}
				setLoadState(2);
				if (listener != null) {
					listener.onLoadResult(url, true);
				}
				return;
			}
		}
		// When fading, the placeholder goes to the background so it stays visible under the
		// fade-in.
		applyPlaceholder(defaultResId, defPath, fadeEnabled);
		currentTask = loader.createTask(url, requestSize, cache, contextKey, this);
		// createTask returns null for an empty url. The failure path then runs at once, leaving
		// the placeholder in place and the state at 0.
		if (currentTask == null) {
			onLoadResult(url, null);
		} else {
			// State 1 blocks repeat requests for this url until the task reports back.
			setLoadState(1);
		}
	}
	/**
	 * get cache file of given url.
	 * @param url url to check
	 * @return cache file, null if url is null or loader is not init yet
	 */
	public static File getCacheFile(String url) {
		return url != null && loader != null ? loader.getCacheFile(url) : null;
	}
	/**
	 * clear all bitmaps from memory cache.
	 */
	public static void clearMemoryCache() {
		if (loader != null) {
			loader.clearMemory();
		}
	}
	/** same as {@link #clearMemoryCache()} */
	public static void clearCache() {
		clearMemoryCache();
	}
	/**
	 * trim memory cache to make room for bitmaps of given size.
	 * @param size size to make room for
	 */
	public static void trimMemory(int size) {
		if (loader != null) {
			loader.trimMemory(size);
		}
	}
	private void storeParams(String url, int requestSize, boolean doCache, int defaultResId, String defPath) {
		// A null url is stored as "" so isSameUrl and reload never see null. An empty url makes
		// every loader call return null.
		this.url = url == null ? "" : url;
		// Records whether this load used the memory cache. Both onDetachedFromWindow and reload
		// read it.
		this.useCache = doCache;
		this.requestSize = requestSize;
		defaultRes = defaultResId;
		defaultPath = defPath;
	}
	private void setLoadState(int newLoadState) {
		loadState = newLoadState;
	}
	/**
	 * get loader is null or not.
	 * @return loader not init 
	 */
	public static boolean isLoaderMissing() {
		return loader == null;
	}
	/**
	 * check given url is cached or not. 
	 * @param url url to check
	 * @return existence of url cache file
	 */
	public static boolean isCached(String url) {
		initLoader();
		return loader.isOnDisk(url);
	}
	/** same as {@link #isCached(String)} */
	public static boolean hasCachedImage(String url) {
		return isCached(url);
	}
	/**
	 * remove all memory cache entries whose key ends with given key.
	 */
	public static void removeFromCache(String key) {
		if (loader != null) {
			loader.removeByKeySuffix(key);
		}
	}
	private static ImageLoader loader;
	private static void initLoader() {
		// Lazily creates one loader shared by all views, using the cache size and directory
		// current at that moment.
		if (loader==null)
			loader = ImageLoader.create(maxCacheSize, cacheDir);
	}
	private void cancelTask() {
		if (currentTask!=null)
			currentTask.cancel();
	}
	private int layoutSize() {
		ViewGroup.LayoutParams params = getLayoutParams();
		return params != null && params.width > 0 && params.height > 0 ? params.width * params.height : -1;
	}
	private boolean isLoadStateIdle() {
		return loadState == 0;
	}
	private void releaseCurrent() {
		if (currentImage != null) {
			currentImage.release();
			currentImage = null;
		}
	}
	private boolean isSameUrl(String imgPath) {
		return null == url ? false : url.equals(imgPath);
	}
	private void releaseLast() {
		if (lastImage != null) {
			lastImage.release();
			lastImage = null;
		}
	}

	@Override
	public Bitmap transformBitmap(String url, Bitmap bitmap) {
		// Without a listener, the decoded bitmap is used unchanged.
		return listener != null ? listener.transformBitmap(url, bitmap) : bitmap;
	}
	/**
	 * set a listener to listen load state.
	 * @param listener listener to notify
	 */
	public void setImageLoadListener(ImageLoadListener listener) {
		this.listener = listener;
	}
	@Override
	public void onLoadStart(String url) {
		if (listener != null) {
			listener.onLoadStart(url);
		}
	}
	@Override
	public void onLoadProgress(String url, int percent) {
		if (listener != null) {
			listener.onLoadProgress(url, percent);
		}
	}
	/**
	 * load a image from url with given size and a placeholder, in async way.
	 * @param url url of the bitmap
	 * @param requestSize size to scale to
	 * @param defaultResId placeholder drawable when loading
	 */
	public void loadUrlWithPlaceholder(String url, int requestSize, int defaultResId) {
		startLoad(url, requestSize, true, defaultResId, "");
	}
	/** same as {@link #loadUrlWithPlaceholder(String, int, int)} */
	public void loadImageSized(String url, int requestSize, int defaultResId) {
		loadUrlWithPlaceholder(url, requestSize, defaultResId);
	}
	@Override
	public void onLoadResult(String url, CachedBitmap bitmap) {
		boolean handled = false;
		// A null bitmap keeps the placeholder and sets the state to idle, so the same url can be
		// requested again. The listener gets true only when a bitmap was shown.
		if (bitmap == null) {
			setLoadState(0);
		} else {
			showBitmapAnimated(bitmap, fadeEnabled);
			setLoadState(2);
			handled = true;
		}
		if (listener != null) {
			listener.onLoadResult(url, handled);
		}
	}

	@Override
	public void onLoadFinished(String url, boolean cache) {
		if (listener != null) {
			listener.onLoadFinished(url, cache);
		}
	}
	/**
	 * enable fading in or not.
	 * @param fadeEnabled true for enable
	 */
	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}
	@Override
	public void onLoadError(String url, int errorCode) {
		if (listener != null) {
			listener.onLoadError(url, errorCode);
		}
	}
	/**
	 * whether to responds to visibility changed event.
	 * @param enable true for responding to visibility changed
	 */
	public void setHandleVisibility(boolean enable) {
		this.handleVisibility = enable;
	}
	/**
	 * load a bitmap with given size and no memory cache on async way.
	 * @param url url of the bitmap
	 * @param requestSize size to scale to
	 */
	public void loadImageNoCache(String url, int requestSize) {
		startLoad(url, requestSize, false, -1, "");
	}
	/**
	 * set whether use custom bitmap drawable.
	 * @param useCustomDrawable true to use custom drawable
	 */
	public void setCustomDrawable(boolean useCustomDrawable) {
		customDrawable = useCustomDrawable;
	}
	/**
	 * load again with the last stored parameters.
	 */
	public void reload() {
		// Repeats the last call through the same path. After resetImage(true) the stored url is
		// empty, so nothing loads.
		if (useFullParams) {
			startLoad(url, requestSize, useCache, defaultRes, defaultPath);
		} else {
			loadImage(url, requestSize, useCache);
		}
	}
	/**
	 * auto size load with size of this view and without cache, showing defaultResId as placeholder
	 * @param url local or remote url to load
	 * @param defaultResId placeholder drawable when loading
	 */
	public void loadImageAutoSize(String url, int defaultResId) {
		// The request size is width times height from the layout params, e.g. 100 x 200 gives
		// 20000; without a size in pixels (match or wrap, or no params) the image is not scaled.
		startLoad(url, layoutSize(), false, defaultResId, "");
	}
	/**
	 * clear image and background of this view, and also the stored url if <code> clearUrl </code> is <code> true </code>
	 * @param clearUrl and clear all key props if true
	 */
	public void resetImage(boolean clearUrl) {
		cancelTask();
		if (clearUrl) {
			// useCache is kept as is; only the url, size and placeholders are reset.
			storeParams("", -1, useCache, -1, "");
		}
		setImageDrawable(null);
		AdapterUtils.setDrawable(this, null);
		currentImage = null;
		lastImage = null;
		fading = false;
		// Returning to the idle state lets the same url load again.
		setLoadState(0);
	}
	/**
	 * load a image from url with async way.
	 * @param url url of the bitmap
	 */
	public void loadUrl(String url) {
		startLoad(url, -1, true, -1, "");
	}
	/**
	 * load a image from url in async way, showing drawable <code> errorId </code> while loading, it stays if loading fails.
	 * @param url url of the bitmap
	 * @param errorId id of a drawable to show while loading and when bitmap is invalid from source
	 */ 
	public void loadUrlWithError(String url, int errorId) {
		startLoad(url, -1, true, errorId, "");
	}
	/**
	 * whether remove current bitmap from memory cache when detach from window.
	 * @param saveOnDetach true to remove current cached bitmap on detach
	 */
	public void setSaveOnDetach(boolean saveOnDetach) {
		this.saveOnDetach = saveOnDetach;
	}
	/**
	 * load a image from url with target view size, in async way.
	 * @param url url of the bitmap
	 */
	public void loadUrlAutoCache(String url) {
		startLoad(url, layoutSize(), true, -1, "");
	}
	/**
	 * load a image from url with given size, in async way.
	 * @param url url of the bitmap
	 * @param requestSize size to scale to
	 */
	public void loadUrlWithSize(String url, int requestSize) {
		startLoad(url, requestSize, true, -1, "");
	}
	/**
	 * load a bitmap from given url in sync mode<br> 
	 * Note: Use in List or other scrolling view is not recommended, AsyncImageView is designed for async load.
	 * So, use this method only if you understand the disavantage and have another way to avoiding multiple times loading over same url in short period.
	 * @param url url of bitmap
	 */
	public void loadUrlSync(String url) {
		loadImage(url, getLayoutParams().width * getLayoutParams().height, true);
	}
	/**
	 * load a bitmap from given url with size of this view and memory cache, in async way<br>
	 * @param url url of bitmap
	 * @param defaultResId set a placeholder that show as this view is loading
	 */
	public void loadUrlSyncWithSize(String url, int defaultResId) {
		startLoad(url, getLayoutParams().width * getLayoutParams().height, true, defaultResId, "");
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-attaching arms the skip again, so the next VISIBLE event after an attach does not
		// reload.
		if (!skipNextAttach) {
			skipNextAttach = true;
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The key is rebuilt from the stored url, request size and contextKey, so it matches the
		// key the load used.
		if (loader != null && saveOnDetach && useCache) {
			loader.removeBitmap(url, requestSize, contextKey);
		}
	}
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// GONE drops the image but keeps the url, and arms a reload for the next VISIBLE event;
		// INVISIBLE changes nothing. The first VISIBLE event after creation or re-attach is
		// skipped.
		if (handleVisibility) {
			if (visibility == View.VISIBLE) {
				if (skipNextAttach) {
					skipNextAttach = false;
				} else {
					reload();
				}
			} else if (View.GONE == visibility) {
				skipNextAttach = false;
				resetImage(false);
			}
		}
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void setBackground(Drawable background) {
		// Any replacement of the background releases the bitmap retained as background.
		super.setBackground(background);
		releaseLast();
	}
	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		releaseLast();
	}
	@Deprecated
	@Override
	public void setBackgroundDrawable(Drawable d) {
		super.setBackgroundDrawable(d);
		releaseLast();
	}
	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		releaseLast();
	}
	@Override
	public void setImageBitmap(Bitmap bm) {
		// Any replacement of the image, including the view's own calls to setImageDrawable,
		// releases the retained current bitmap.
		super.setImageBitmap(bm);
		releaseCurrent();
	}
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		releaseCurrent();
	}
	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		releaseCurrent();
	}
	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		releaseCurrent();
	}
}
