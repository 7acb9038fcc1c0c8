/*
 * Static helpers that take an a_2.a: setCallback has no effect, and both getters always return
 * null.
 */
package com.applovin.exoplayer2.g;

import androidx.annotation.BloodAtomicPrioritizes_2;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.v;

public final class DrmSessionHelper {
    public static void setCallback(a_2.a eventDispatcher, ac.a callback) {
    }

    /**
     * Callers must cope with a null session here and null key bytes below.
     */
    @BloodAtomicPrioritizes_2
    public static v getSession(a_2.a eventDispatcher) {
        return null;
    }

    @BloodAtomicPrioritizes_2
    public static byte[] getKeyBytes(a_2.a eventDispatcher) {
        return null;
    }
}
