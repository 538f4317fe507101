package com.draretro.ui.domains.reports

/**
 * Represents the global UI state of the report workflow.
 *
 * Each subclass represents a specific UI state, which the Activity
 * or Fragments can observe to switch between screens.
 */
sealed class ReportState {

	
	/**
	 * Shows the introduction screen.
	 */
	data object ShowIntro : ReportState()

	/**
	 * Displays the help screen.
	 */
	data object ShowHelp : ReportState()

	/**
	 * Represents the loading state.
	 */
	data object Loading : ReportState()

	/**
	 * Shows the spot overview.
	 *
	 * @property fromUploading Indicates whether this screen
	 *                         was triggered immediately after upload
	 *                         or from a normal navigation flow.
	 */
	data class ShowOverview(val fromUploading :Boolean) : ReportState()

	/**
	 * Displays the preview of an image.
	 *
	 * @property path The file path of the image preview.
	 */
	data class ShowPreview(val path: String) : ReportState()

	/**
	 * Displays a list of spots.
	 */
	data object ShowSpotList : ReportState()

	/**
	 * Displays the spot-selection screen.
	 */
	data object ShowSpotSelection : ReportState()

	/**
	 * Displays a PDF preview.
	 */
	data object ShowPdfPreview: ReportState()

	/**
	 * Displays the detail screen for a spot.
	 */
	data object ShowSpotDetails : ReportState()
}
