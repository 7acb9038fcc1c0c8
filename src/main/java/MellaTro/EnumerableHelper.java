/*
 * Empty holder class; a private constructor keeps it from being instantiated.
 */
package MellaTro;

public final class EnumerableHelper {
  private EnumerableHelper() {
  }
}
