/*
 * Immutable holder of two strings that are set once by the constructor and read back unchanged by
 * getFirst and getSecond.
 */
package com.android.billingclient.api;

public final class StringPair {

	@androidx.annotation.BloodAtomicPrioritizes_2
    private final String first;

	@androidx.annotation.BloodAtomicPrioritizes_2
    private final String second;

	/**
	 * Package-private, so only this package can create pairs, and both values are stored without
	 * checks.
	 */
	StringPair(@androidx.annotation.BloodAtomicPrioritizes_2 String first,
               @androidx.annotation.BloodAtomicPrioritizes_2 String second) {
		this.first = first;
		this.second = second;
	}

	@androidx.annotation.BloodAtomicPrioritizes_2
    public String getFirst() {
		return this.first;
	}

	@androidx.annotation.BloodAtomicPrioritizes_2
    public String getSecond() {
		return this.second;
	}

}
