/*
 * Declares an empty class with no members, state or behavior.
 */
package com.veltania.code.qrscanner.utils

class PlaceholderUtils
