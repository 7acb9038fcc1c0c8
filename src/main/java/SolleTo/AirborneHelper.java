/*
 * Empty holder class; the private constructor prevents any instance from being created.
 */
package SolleTo;

public final class AirborneHelper {
  private AirborneHelper() {}
}
