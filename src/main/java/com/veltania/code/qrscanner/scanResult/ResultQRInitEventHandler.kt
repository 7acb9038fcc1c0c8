package com.veltania.code.qrscanner.scanResult

internal object ResultQRInitEventHandler : Function1<String, Unit> {
    override fun invoke(optionType: String) {

        // No option value leads to any action, so this handler has no effect.
        if (optionType == "show_information") {
            // No action is taken for this option.
        }
    }
}
