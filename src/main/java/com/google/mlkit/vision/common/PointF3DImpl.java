/*
 * Immutable 3D point that PointF3D.create returns. Equality and hashing both work on the raw float
 * bits of the coordinates, which keeps the two consistent.
 */
package com.google.mlkit.vision.common;

/**
 * Basic immutable value object. This class is not intended to be used directly.
 */
final class PointF3DImpl extends PointF3D {

  private final float x;

  private final float y;

  private final float z;

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof PointF3D)) {
      return false;
    }
    PointF3D other = (PointF3D) obj;
    // Uses floatToIntBits instead of ==, so NaN equals NaN while 0.0f and -0.0f differ. Any
    // PointF3D implementation can compare equal through its getters.
    return Float.floatToIntBits(x) == Float.floatToIntBits(other.getX()) &&
        Float.floatToIntBits(y) == Float.floatToIntBits(other.getY()) &&
        Float.floatToIntBits(z) == Float.floatToIntBits(other.getZ());
  }

  @Override
  public final int hashCode() {
    // Each coordinate's bits are XORed in and then multiplied by 1000003, so swapping x and y
    // usually changes the hash.
    int h = 1000003;
    h ^= Float.floatToIntBits(x);
    h *= 1000003;
    h ^= Float.floatToIntBits(y);
    h *= 1000003;
    h ^= Float.floatToIntBits(z);
    return h;
  }

  @Override
  public final String toString() {
    float x = this.x;
    float y = this.y;
    float z = this.z;
    StringBuilder sb = new StringBuilder();
    sb.append("PointF3D{x=");
    sb.append(x);
    sb.append(", y=");
    sb.append(y);
    sb.append(", z=");
    sb.append(z);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public final float getX() {
    return this.x;
  }

  @Override
  public final float getZ() {
    return this.z;
  }

  @Override
  public final float getY() {
    return this.y;
  }

  PointF3DImpl(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

}
