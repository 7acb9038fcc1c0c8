/*
 * Names the home screen's display states: scanning, permission denied, and scan failure.
 */
package com.veltania.code.qrscanner.home.model

enum class HomeUiState {
    SCAN,
    PERMISSION_DENY,
    SCAN_FAIL
}
