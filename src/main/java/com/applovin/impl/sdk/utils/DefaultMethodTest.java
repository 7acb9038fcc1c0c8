/*
 * Passes sourceUnit.a() into a StringBuilder that is then dropped.
 */
package com.applovin.impl.sdk.utils;

public final class DefaultMethodTest {
    /**
     * Only the call to sourceUnit.a() has any lasting effect.
     */
    public static void testDefaultMethod(n sourceUnit) {
        new StringBuilder("Java 8 Default method feature test getDummyInteger(): ").append(sourceUnit.a());
    }
}
