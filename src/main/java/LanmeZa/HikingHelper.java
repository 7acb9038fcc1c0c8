/*
 * Empty holder class; the private constructor blocks creating any instance of it.
 */
package LanmeZa;

public final class HikingHelper {
  private HikingHelper() {}
}
