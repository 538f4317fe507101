/*
 * Declares a sealed upload state whose only case is the Initial object.
 */
package com.draretro.ui.domains.reports

sealed class UploadState {
    data object Initial : UploadState()
}
