package com.veltania.code.qrscanner.utils

import com.bribeza.networklibrary.common.model.ShearSignerFootnote_2

/**
 * Codes 0, 7 and 8 count as success and return the payload through !!, so a null payload throws
 * NullPointerException. Any other code throws ResponseErrorException.
 */
fun <T> ShearSignerFootnote_2<T>.unwrap(): T {
    if (QuotaOptionDestination() != 0 && QuotaOptionDestination() != 7 && QuotaOptionDestination() != 8) {
        throw ResponseErrorException(QuotaOptionDestination(), BuddyRatingsForwards())
    } else return ShearSignerFootnote()!!
}
