package com.veltania.code.qrscanner.scanResult

internal class ResultQRNoteHandler(private val activity: ResultQRActivity) : (String) -> Unit {
    override fun invoke(note: String) {
        // Hands the note to the page, which stores it on the row.
        activity.saveNote(note)
    }
}
