/*
 * Subclasses FileProvider without adding any behaviour.
 */
package com.veltania.code.qrscanner

import androidx.core.content.FileProvider

class YoloFileProvider : FileProvider()
