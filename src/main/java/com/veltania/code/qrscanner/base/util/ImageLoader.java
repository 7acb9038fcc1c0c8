/*
 * Starts Glide image requests from bitmaps, files, Uris, URLs or any model, each tied to the
 * RequestManager that Glide.with(context) returns. Most calls end on the ImageView itself, while
 * the listener variants end on a SimpleTarget that shows the bitmap and makes the view visible.
 * The options variants first apply an ImageStyleTransformation built from a cache hash and four
 * flags. cacheUrlToFile downloads a URL on the IO pool and records the cached file path in
 * CacheManager on the main thread; after an OutOfMemoryError it lowers Glide's memory use and
 * retries once. initGlideHelper must create the static GlideBuilder before the disk-cache setters
 * use it.
 */
package com.veltania.code.qrscanner.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.blankj.utilcode.util.ThreadUtils;
import com.bribeza.cache.storage.CacheManager;
import com.lzh.easythread.AsyncCallback;
import com.telsavio.telsavio.constants.CacheConstants;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Static helpers that start image loads of bitmaps, files, Uris and URLs through
 * Glide.with(context) and end each request chain on the given
 * ImageView.
 */
public class ImageLoader {
	/**
	 * Null until initGlideHelper runs; both private disk-cache setters dereference it, so calling
	 * either one first throws NullPointerException.
	 */
	private static GlideBuilder glideHelper;

	/**
	 * Filled by loadModelWithCallback from Glide's RequestListener; onLoadFailed can receive null
	 * because Glide passes a nullable GlideException.
	 */
	public interface ImageLoadCallback {
		void onResourceReady(Drawable drawable);
		void onLoadFailed(Exception e);
	}
	
	public static void loadBitmap(Context context, ImageView imageView, Bitmap bitmap) {
		loadBitmapSized(context, imageView, bitmap, -1);
	}

	public static void loadBitmapSized(Context context, ImageView imageView, Bitmap bitmap, int dimSize) {
		// A null bitmap returns before any request starts, so the view keeps whatever it showed.
		if (bitmap == null)
			return;

		byte[] bytes = BitmapUtil.INSTANCE.bitmapToBytes(bitmap);
		Glide.with(context)
				.load(bytes)
				.into(imageView);
	}

	public static void loadFile(Context context, ImageView imageView, File photo) {
		loadFileSized(context, imageView, photo, -1);
	}

	public static void loadFileSized(Context context, ImageView imageView, File photo, int dimSize) {
		Glide.with(context)
				.load(photo)
				.into(imageView);
	}

	public static void loadUrlWithTransform(Context context, ImageView imageView, String url, int cacheHash) {
		loadUrlWithOptions(context, imageView, url, cacheHash, false, false, false, false);
	}

	public static void loadUri(Context context, ImageView imageView, Uri uri) {
		loadUriSized(context, imageView, uri, -1);
	}

	public static void loadUriSized(Context context, ImageView imageView, Uri uri, int dimSize) {
		Glide.with(context)
				.load(uri)
				.into(imageView);
	}

	public static void loadUrlWithOptions(Context context, ImageView imageView, String url, int cacheHash,
										  boolean white_frame,
										  boolean round,
										  boolean square,
										  boolean mask) {
		ImageStyleTransformation transform = new ImageStyleTransformation(context, cacheHash);
		transform.setStyle(white_frame, round, square, mask);

		Glide.with(context)
				.load(url)
				.transform(transform)
				.into(imageView);
	}

	public static void loadUrl(Context context, ImageView imageView, String url) {
		loadUrlSized(context, imageView, url, -1);
	}

	public static void loadUrlSized(Context context, ImageView imageView, String url, int dimSize) {
		Glide.with(context)
				.load(url)
				.into(imageView);
	}

	/**
	 * The result goes to an anonymous SimpleTarget rather than into(imageView), so Glide does not
	 * bind the request to the view; the listener runs first, and if its onResourceReady returns
	 * true, Glide skips the target.
	 */
	public static void loadUrlWithListener(Context context, final ImageView imageView, String url, int dimSize, RequestListener<Drawable> listener) {
		try {
			Glide.with(context)
					.load(url)
					.listener(listener)
					.into(new SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
							// Only a BitmapDrawable is unwrapped and shown; any other Drawable
							// leaves the image unchanged, though the view still becomes visible.
							if (resource instanceof BitmapDrawable) {
								Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
								imageView.setImageBitmap(bitmap);
							}
							imageView.setVisibility(View.VISIBLE);
						}
					});
		} catch (Throwable e) {
			// Catching Throwable means a failure while building or starting the request, such as
			// Glide.with on a destroyed activity, is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as loadUrlWithListener, except that the transformation is applied during decoding,
	 * before the listener or target sees the drawable.
	 */
	public static void loadUrlWithOptionsAndListener(Context context, final ImageView imageView, String url, int cacheHash,
										  boolean white_frame,
										  boolean round,
										  boolean square,
										  boolean mask,
													 RequestListener<Drawable> listener) {
		try {
			ImageStyleTransformation transform = new ImageStyleTransformation(context, cacheHash);
			transform.setStyle(white_frame, round, square, mask);

			Glide.with(context)
					.load(url)
					.transform(transform)
					.listener(listener)
					.into(new SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
							if (resource instanceof BitmapDrawable) {
								Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
								imageView.setImageBitmap(bitmap);
							}
							imageView.setVisibility(View.VISIBLE);
						}
					});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the drawable without going through Glide, so a pending Glide request on this view is
	 * not cleared and can still replace it when it finishes.
	 */
	public static void showDrawable(Context context, ImageView imageView, Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	public static void loadBitmapWithBitmapPlaceholder(Context context, ImageView imageView, Bitmap bitmap, Bitmap placeholder) {
		// The placeholder is converted before delegating, so the conversion runs even when bitmap
		// is null and the load then returns early.
		loadBitmapWithPlaceholder(context, imageView, bitmap, BitmapUtil.INSTANCE.bitmapToDrawable(placeholder));
	}

	public static void loadBitmapWithPlaceholder(Context context, ImageView imageView, Bitmap bitmap, Drawable placeholder) {
		if (bitmap == null)
			return;

		byte[] bytes = BitmapUtil.INSTANCE.bitmapToBytes(bitmap);
		Glide.with(context)
				.load(bytes)
				.into(imageView);
	}

	public static void loadFileWithPlaceholder(Context context, ImageView imageView, File photo, Drawable placeholder) {
		if (photo == null)
			return;

		Glide.with(context)
				.load(photo)
				.into(imageView);
	}

	public static void loadFileWithBitmapPlaceholder(Context context, ImageView imageView, File photo, Bitmap bitmap) {
		loadFileWithPlaceholder(context, imageView, photo, BitmapUtil.INSTANCE.bitmapToDrawable(bitmap));
	}

	public static void loadUrlWithPlaceholder(Context context, ImageView imageView, String url, Drawable placeholder) {
		if (url == null)
			return;
		// Null and empty URLs return before Glide is called; a string of spaces still reaches
		// Glide.
		if (url.equals(""))
			return;

		Glide.with(context)
				.load(url)
				.into(imageView);
	}

	public static void loadUriWithBitmapPlaceholder(Context context, ImageView imageView, Uri uri, Bitmap bitmap) {
		loadUriWithPlaceholder(context, imageView, uri, BitmapUtil.INSTANCE.bitmapToDrawable(bitmap));
	}

	public static void loadUriWithPlaceholder(Context context, ImageView imageView, Uri uri, Drawable placeholder) {
		if (uri == null)
			return;

		Glide.with(context)
				.load(uri)
				.into(imageView);
	}

	public static void loadUrlWithBitmapPlaceholder(Context context, ImageView imageView, String url, Bitmap bitmap) {
		loadUrlWithPlaceholder(context, imageView, url, BitmapUtil.INSTANCE.bitmapToDrawable(bitmap));
	}

	public static void loadModelWithCallback(Context context, ImageView imageView, Object model, final ImageLoadCallback loadCallback) {
		Glide.with(context)
				.load(model)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						if (loadCallback != null) {
							loadCallback.onResourceReady(resource);
						}
						// Returning false leaves the event unconsumed, so Glide still delivers the
						// resource or failure to imageView after the callback.
						return false;
					}

					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						if (loadCallback != null) {
							loadCallback.onLoadFailed(e);
						}
						return false;
					}
				})
				.into(imageView);
	}
	
	/**
	 * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
	 * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
	 */
	public static int dpToPx(Context context, final float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * A null URL returns before any task is scheduled. Otherwise bgTask runs on the telsavio runner
	 * and uiCall gets its result.
	 */
	public static void cacheUrlToFile(@NonNull final Context context, final String url, final boolean allowRetry) {
		if (url == null) {
			return;
		}
		Callable<File> bgTask = new Callable<File>() {
			@Override
			public File call() throws Exception {
				try {
					// get() blocks this worker thread until the source is in Glide's disk cache
					// and returns that file; Integer.MIN_VALUE equals Glide's
					// Target.SIZE_ORIGINAL.
					return (File) Glide.with(context)
							.load(url)
							.downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
							.get();
				} catch (Exception ignored) {
				} catch (OutOfMemoryError oom) {
					// Lower Glide's memory usage and try once more
					if (allowRetry) {
						// Posted to the main thread because setMemoryCategory must run there;
						// passing false keeps a second OutOfMemoryError from retrying again.
						ThreadUtils.runOnUiThread(() -> {
							lowMemory(context);
							cacheUrlToFile(context, url, false);
						});
					}
				}
				// Reached after any caught Exception or OutOfMemoryError; the null result makes
				// onSuccess return without storing anything.
				return null;
			}
		};
		AsyncCallback<File> uiCall = new AsyncCallback<File>() {
			@Override
			public void onSuccess(File result) {
				if (result == null) return;
				// The key is the constant prefix followed by the URL, so each URL gets its own
				// cache entry holding the file path.
				CacheManager.put(CacheConstants.AD_SHOW_TIME_PREFIX + url, result.getPath());
			}

			@Override
			public void onFailed(Throwable error) {

			}
		};
		// the background task on the IO pool, its result on the main thread
		ThreadUtils.getIoPool().execute(() -> {
			try {
				File result = bgTask.call();
				ThreadUtils.runOnUiThread(() -> uiCall.onSuccess(result));
			} catch (Throwable error) {
				// Only throwables that escape call(), meaning Errors other than OutOfMemoryError,
				// arrive here.
				ThreadUtils.runOnUiThread(() -> uiCall.onFailed(error));
			}
		});
	}

	/**
	 * url becomes the disk cache directory name and maxSize its size limit in bytes, inside the
	 * app's internal cache directory.
	 */
	private static void submitCacheTask(String url, int maxSize, Context context) {
		glideHelper.setDiskCache(new InternalCacheDiskCacheFactory(context, url, maxSize));
	}

	private static void submitCacheEntryTask(String uriStr, int maxSize, Context context) {
		glideHelper.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, uriStr, maxSize));
	}

	public static void initGlideHelper() {
		glideHelper = new GlideBuilder();
	}

	/**
	 * Called by the retry path in cacheUrlToFile; MemoryCategory.LOW halves Glide's memory cache
	 * and bitmap pool sizes.
	 */
	static void lowMemory(Context context) {
		setLowMemoryCategory(context);
	}

	private static void setLowMemoryCategory(Context context) {
		// Must run on the main thread.
		Glide.get(context).setMemoryCategory(MemoryCategory.LOW);
	}

	/**
	 * Only requests tracked by the RequestManager for this context are paused or resumed.
	 */
	public static void setRequestsPaused(Context context, boolean paused) {
		if (paused)
			Glide.with(context).pauseRequests();
		else
			Glide.with(context).resumeRequests();
	}
}
