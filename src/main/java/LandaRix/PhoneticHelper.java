/*
 * Empty holder class; its private constructor stops any instance from being made.
 */
package LandaRix;

public final class PhoneticHelper {
  private PhoneticHelper() {}
}
