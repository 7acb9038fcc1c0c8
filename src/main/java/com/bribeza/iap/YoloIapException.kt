package com.bribeza.iap

/** Thrown when the purchase layer is used before its bundled config is in place. */
class YoloIapException(message: String) : RuntimeException(message)
