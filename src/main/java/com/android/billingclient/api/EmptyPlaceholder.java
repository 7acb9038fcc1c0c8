package com.android.billingclient.api;

/**
 * 空类
 */
public final class EmptyPlaceholder {
}
