package com.rentalor.asyncimage;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.io.File;
import java.util.Set;

/**
 * a loader used to load remote and local bitmap.
 */
class ImageLoader {
	private boolean disabled;
	/**provide memory caches at framework level */
	private LruCache<String, CachedBitmap> memoryCache;
	public final String tag="AsyncImageLoader";
	TaskExecutor executor;
	DiskCache diskCache;
	
	/**
	 * create a image loader with default memory cache size and disk cache dir.
	 */
	private ImageLoader() {
		this(1024 * 1024 * 5, new File(Environment.getExternalStorageDirectory(), "android" + File.separator + "asyncimage"));
	}
	@SuppressLint("HandlerLeak")
	private ImageLoader(int cacheSize, File diskCacheDir) {
		executor = new TaskExecutor();
		diskCache = new DiskCache(diskCacheDir);
		memoryCache = new MemoryCache(this, cacheSize);
	}
	/**
	 * create a loader with given disk cache dir and memory cache size.
	 * @param cacheSize memory cache size in bytes
	 * @param diskCacheDir disk cache directory
	 * @return new image loader
	 */
	public static ImageLoader create(int cacheSize, File diskCacheDir) {
		return new ImageLoader(cacheSize, diskCacheDir);
	}
	/**
	 * The cache holds its own retain on each stored bitmap. The key is url + size, plus "_" + tag
	 * when a tag is given: "a.jpg", 100 and "42" give "a.jpg100_42". getFromMemory and
	 * removeBitmap build the same key and must stay in step with it.
	 */
	void putBitmap(String url, int requestSize, String tag, CachedBitmap bitmap ) {
		bitmap.retain();
		if (tag==null){
			memoryCache.put(url + String.valueOf(requestSize), bitmap);
		}else{
			memoryCache.put(url + String.valueOf(requestSize) + "_" + tag, bitmap);
		}
	}
	/**
	 * create and start a task to load new bitmap.
	 * @param url path of bitmap
	 * @param requestSize size of bitmap to load
	 * @param cache use cache or not
	 * @param tag tag of the cache key
	 * @param callback a callback called when bitmap load
	 * @return new task created, null if loader is disabled or url is empty
	 */
	public ImageLoadTask createTask(String url, int requestSize, boolean cache, String tag, ImageLoadCallback callback) {
		// An empty url yields null and starts no task; the caller treats that as a failed load.
		if (disabled || TextUtils.isEmpty(url))
			return null;
		ImageLoadTask task = new ImageLoadTask(this, url, requestSize, cache, tag, callback);
		task.start(false);
		return task;
	}
	/**
	 * do load job
	 * @param url path to load bitmap
	 * @param requestSize size to scale bitmap to
	 * @param tag tag of the cache key
	 * @param cache use cache or not
	 * @return bitmap
	 */
	public CachedBitmap loadBitmap(String url, int requestSize, String tag, boolean cache){
		if (disabled || TextUtils.isEmpty(url))
			return null;
		// A memory hit is returned as is, with no further retain here.
		if (cache) {
			CachedBitmap img = getFromMemory(url, requestSize, tag);
			if (img != null)
				return img;
		}
		Bitmap bitmap = null;
		// File names are decoded from the file the disk cache maps the url to. Resource uris and
		// all other urls go to their own decoders.
		if (BitmapDecoder.isFileName(url)){
			bitmap = BitmapDecoder.decodeFile(diskCache.getFile(url), requestSize);
		}else if (BitmapDecoder.isResourceUri(url)){
			bitmap = BitmapDecoder.decodeResource(url, requestSize);
		}else{
			bitmap=BitmapDecoder.decodeAny(url, requestSize);
			
		}
		CachedBitmap newBitmap = null;
		if (bitmap!=null){
			newBitmap = new SizedBitmap(url, requestSize, bitmap);
		}
		// Uncached results are not retained here, so the caller's retain is the only one.
		if (newBitmap!=null && cache){
			putBitmap(url, requestSize, tag, newBitmap);
		}
		return newBitmap;
	}
	/**
	 * give you disk cache if you want to do anything on disk cache files.
	 * @return disk cache
	 */
	public DiskCache getDiskCache(){
		return diskCache;
	}
	/**
	 * set a new diskcache directory on sd cards.
	 * @param dir directory to cache bitmaps
	 */
	public void setDiskDir(File dir){
		diskCache.setDirectory(dir);
	}
	/**
	 * get local file bitmap to decode.
	 * @param url url to check
	 * @return file of local bitmap, maybe not exist, see <code>{@link #getDiskCache()}</code>.
	 */
	public File getCacheFile(String url){
		return diskCache.getFile(url);
	}
	/**
	 * remove bitmap from memory.
	 * @param url path to remove
	 * @param sizeKey request size of bitmap
	 * @param tag tag of the cache key
	 */
	public void removeBitmap(String url, int sizeKey, String tag) {
		if (disabled || TextUtils.isEmpty(url))
			return;
		final String key = tag == null ? url + String.valueOf(sizeKey) : url + String.valueOf(sizeKey)
				+ "_" + tag;
		// An entry is removed only when it reports state 1; any other entry stays.
		CachedBitmap img = getFromMemory(url, sizeKey, tag);
		if (img != null && img.getState() == CachedBitmap.STATE_USED) {
			memoryCache.remove(key);
		}
	}
	/**
	 * get a bitmap from memory cache.
	 * @param url path of bitmap
	 * @param requestSize request size of bitmap
	 * @param tag tag of the cache key
	 * @return bitmap or null
	 */
	public CachedBitmap getFromMemory(String url, int requestSize, String tag) {
		if (disabled || TextUtils.isEmpty(url))
			return null;
		return null == tag ? memoryCache.get(url + String.valueOf(requestSize)) : memoryCache.get(url + String.valueOf(requestSize)
				+ "_" + tag);
	}
	/**
	 * clear all bitmaps from memory cache.
	 */
	public void clearMemory() {
		if (disabled)
			return;
		memoryCache.evictAll();
	}
	/**
	 * adapt memory bitmap cache size.
	 * @param newSize new memory cache size
	 */
	public void resizeMemory(int newSize) {
		if (disabled)
			return;
		memoryCache.trimToSize(newSize);
	}
	/**
	 * check a url is exist in cache files.
	 * @param url url to check
	 * @return file existence of url
	 */
	public boolean isOnDisk(String url) {
		return diskCache.contains(url);
	}
	/**
	 * remove all entries if a key of them ends with given keySuffix.
	 * @param keySuffix to check
	 */
	public void removeByKeySuffix(String keySuffix) {
		if (disabled || null == keySuffix)
			return;
		// Iterates a snapshot copy, so removals inside the loop do not change the set being
		// iterated. Passing a contextKey as the suffix drops that context's entries.
		Set<String> keys = memoryCache.snapshot().keySet();
		for (String url : keys) {
			if (null != url && url.endsWith(keySuffix)) {
				memoryCache.remove(url);
			}
		}
	}
	/**
	 * trim memory cache when its free space is less than four times the given value.
	 * @param size value to make room for
	 */
	public void trimMemory(int size) {
		if (disabled)
			return;
		// Free space below four times the value triggers a trim down to max minus four times the
		// value, but not below 0. For example, with a 5 MB max, a 1 MB value and 2 MB used, 3 MB
		// free is under 4 MB, so the cache trims to 1 MB.
		final int maxSize = memoryCache.maxSize();
		final int limitSize = size*4;
		final int curSize = memoryCache.size();
		if (maxSize -curSize < limitSize){
			int newSize = (maxSize - limitSize) < 0?0:maxSize - limitSize;
			memoryCache.trimToSize(newSize);
			memoryCache.trimToSize(maxSize);
		}
	}
}
