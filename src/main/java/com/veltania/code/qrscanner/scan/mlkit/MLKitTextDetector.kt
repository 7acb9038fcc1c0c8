/*
 * Runs ML Kit Latin text recognition on an InputImage, suspending until the task finishes and
 * returning only non-blank text.
 */
package com.veltania.code.qrscanner.scan.mlkit

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.tasks.await

object MLKitTextDetector {

    /**
     * Created once with default options and shared by every call to recognize.
     */
    private val recognizer =
        TextRecognition.getClient(
            TextRecognizerOptions.DEFAULT_OPTIONS
        )

    /**
     * Returns the recognized text, or null when it is blank or recognition fails.
     */
    suspend fun recognize(
        image: InputImage,
        onResult: ((String) -> Unit)? = null,
    ): String? {
        // Exceptions from processing or awaiting are caught here, so failed and blank results both
        // reach the null return.
        runCatching {
            val text = recognizer.process(image).await()
            if (text.text.isNotBlank()) {
                return text.text
            }
        }
        return null
    }
}
