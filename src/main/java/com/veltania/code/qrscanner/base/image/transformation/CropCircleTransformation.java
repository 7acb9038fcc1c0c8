/*
 * Circle-crops bitmaps for Glide by handing the work to Glide's TransformationUtils.circleCrop,
 * which sizes the result to the requested output width and height. Equality, hash code and the
 * disk cache key depend only on the type, so any two instances count as the same transformation.
 */
package com.veltania.code.qrscanner.base.image.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

@Deprecated
public class CropCircleTransformation extends BitmapTransformation {

  private static final String ID = "jp.wasabeef.glide.transformations.CropCircleTransformation.1";
  private static final int VERSION = 1;

  /**
   * The key is built only from the fixed ID bytes, so all instances share cached results, and
   * changing ID makes earlier cached output unreachable.
   */
  @Override public void updateDiskCacheKey(@NonNull MessageDigest digest) {
    digest.update(ID.getBytes(Key.CHARSET));
  }

  @Override
  protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
      @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override public boolean equals(Object o) {
    return o instanceof CropCircleTransformation;
  }

  /**
   * The fixed value matches equals, which treats every instance as equal.
   */
  @Override public int hashCode() {
    return 1288474723;
  }

  @Override
  public String toString() {
    return "CropCircleTransformation()";
  }
}
