/*
 * A two-method callback where positiveCallback takes a string that callers may omit and onCancel
 * takes nothing.
 */
package com.veltania.code.qrscanner.scan.view

interface PresentationCallback {
    fun positiveCallback(data: String = "")
    fun onCancel();
}
