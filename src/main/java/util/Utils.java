/*
 * Final class whose only member is a private constructor, so it can be neither instantiated nor
 * subclassed.
 */
package util;

public final class Utils {
    private Utils() {
    }
}
