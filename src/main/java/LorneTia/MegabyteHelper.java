/*
 * Empty holder class whose only member is a private constructor, so nothing can instantiate it.
 */
package LorneTia;

public final class MegabyteHelper {

    private MegabyteHelper() {
    }
}
