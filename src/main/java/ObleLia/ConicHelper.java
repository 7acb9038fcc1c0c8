/*
 * Empty holder class; its private constructor means no instance can exist.
 */
package ObleLia;

public final class ConicHelper {
    private ConicHelper() {}
}
