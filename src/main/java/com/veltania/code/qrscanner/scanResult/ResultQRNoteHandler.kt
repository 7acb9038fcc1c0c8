package com.veltania.code.qrscanner.scanResult

internal class ResultQRNoteHandler(private val activity: ResultQRActivity) : (String) -> Unit {
    override fun invoke(note: String) {
        // Sets the note on the view model first, then hands the same note to saveChanges.
        activity.viewModel.setNote(note)
        activity.saveChanges(note)
    }
}
