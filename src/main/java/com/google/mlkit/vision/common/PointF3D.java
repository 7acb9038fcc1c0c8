package com.google.mlkit.vision.common;

import androidx.annotation.NonNull;

/**
 * A point within an image or physical coordinate space.
 */
public abstract class PointF3D {

  /**
   * Creates a 3D point.
   */
  @NonNull
  public static PointF3D create(float x, float y, float z) {
    // Every point made here is a PointF3DImpl, which can compare equal to any PointF3D with the
    // same coordinates.
    return new PointF3DImpl(x, y, z);
  }

  /**
   * Returns the x-coordinate of this detected point.
   */
  public abstract float getX();

  /**
   * Returns the z-coordinate of this detected point.
   */
  public abstract float getZ();

  /**
   * Returns the y-coordinate of this detected point.
   */
  public abstract float getY();

}
