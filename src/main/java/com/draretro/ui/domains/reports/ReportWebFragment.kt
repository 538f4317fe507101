package com.draretro.ui.domains.reports

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.WebContentBinding
import app.events2.hide
import app.events2.show
import velvazo.ui.ReportJsBridge
import kotlinx.coroutines.launch

/**
 * ReportWebFragment
 * =================
 *
 * A fragment responsible for presenting a web-based report resource
 * inside a WebView. The user can return to the previous screen via
 * the navigation icon, and the helpButton is shown unless the fragment
 * was opened from the Help flow.
 *
 * This class extends Fragment and integrates with the
 * VelvazoReportsViewModel (shared in the Activity scope).
 */
class ReportWebFragment : Fragment() {

	/** View binding for the WebView-based layout. */
	private lateinit var binding: WebContentBinding

	/** Shared ViewModel for managing report flow state and navigation. */
	private lateinit var viewModel: VelvazoReportsViewModel

	/** URL string taken from the fragment arguments. */
	private var url = ""

	/** Indicates if this screen was opened from the Help button. */
	private var isFromHelp = false

	/**
	 * Companion factory method used to instantiate the fragment with
	 * the target URL and the isFromHelp flag.
	 */
	companion object {
		fun newInstance(url: String, isFromHelp: Boolean): ReportWebFragment =
			ReportWebFragment().apply {
				arguments = Bundle().apply {
					putString("url", url)
					putBoolean("is_from_help", isFromHelp)
				}
			}
	}

	/**
	 * Retrieve initial fragment arguments and scope the fragment to
	 * the Activity’s ViewModel provider.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Activity scope lets the state set here reach the activity and sibling fragments.
		viewModel = ViewModelProvider(requireActivity())[VelvazoReportsViewModel::class.java]

		arguments?.let {
			// A missing url leaves an empty string, which is still passed to loadUrl.
			url = it.getString("url", "")
			isFromHelp = it.getBoolean("is_from_help", false)
		}
	}

	/**
	 * Inflate the layout for the WebView-based fragment.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = WebContentBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * Post-view setup:
	 * - Loads content into the WebView
	 * - Ensures the helpButton is shown when needed
	 * - Sets up interactive click listeners
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		loadWebContent()
		updateHelpButton()
		setupClickListeners()
	}

	/**
	 * Configures WebView settings including:
	 * - JavaScript enabled
	 * - DOM storage enabled
	 * - Zoom restrictions
	 * - Scrollbars disabled
	 */
	private fun configureWebView() {
		binding.webView.settings.apply {
			javaScriptEnabled = true
			domStorageEnabled = true
			cacheMode = WebSettings.LOAD_DEFAULT
			setSupportZoom(false)
			builtInZoomControls = false
			displayZoomControls = false
		}

		binding.webView.isVerticalScrollBarEnabled = false
		binding.webView.isHorizontalScrollBarEnabled = false
	}

	/**
	 * Loads the assigned URL and attaches a WebViewClient that
	 * watches for main-frame HTTP errors and intercepts PDFs.
	 * Links to other origins are opened outside the WebView.
	 */
	private fun loadWebContent() {
		// Settings must be applied before loadUrl, or the first page loads without JavaScript or
		// DOM storage.
		configureWebView()
		// Registered before loadUrl below, so the first page already sees the bridge as
		// AndroidApp. Every page this WebView shows, other-origin ones included, can call it.
		binding.webView.addJavascriptInterface(ReportJsBridge(viewModel), "AndroidApp")
		binding.webView.webViewClient = object : WebViewClient() {
			override fun onReceivedHttpError(
				view: WebView,
				request: WebResourceRequest,
				errorResponse: WebResourceResponse
			) {
				// Errors on subresources such as images or scripts are ignored; only a failed page
				// load switches the flow.
				if (request.isForMainFrame) {
					reloadReport()
				}
			}

			override fun shouldOverrideUrlLoading(
				view: WebView,
				request: WebResourceRequest
			): Boolean {
				val finalUrl = request.url.toString()

				if (openPdf(finalUrl)) {
					return true
				}
				if (isSameOrigin(request.url)) {
					return false
				}
				openExternally(request.url)
				return true
			}
		}

		binding.webView.loadUrl(url)
	}

	/**
	 * Hides or shows the helpButton depending on whether the
	 * fragment was opened from the Help screen.
	 */
	private fun updateHelpButton() {
		if (isFromHelp) {
			binding.actionButton.hide()
		} else {
			binding.actionButton.show()
		}
	}

	/**
	 * Adds click interactions to the toolbar UI:
	 * - Back navigation
	 * - helpButton shortcut
	 */
	private fun setupClickListeners() {
		binding.iconView.setOnClickListener {
			// Under any other host activity the back icon does nothing.
			val parent = requireActivity() as? VelvazoReportActivity
			parent?.navigateBack()
		}

		binding.actionButton.setOnClickListener {
			viewModel.setIdleState()
		}
	}

	/**
	 * Reports a main-frame HTTP error to the ViewModel.
	 */
	private fun reloadReport() {
		// This does not reload the page; it only moves the shared ViewModel to its failure state.
		lifecycleScope.launch {
			viewModel.showFailureState()
		}
	}

	/**
	 * Returns true when the target shares scheme, host and port with the report URL.
	 */
	private fun isSameOrigin(target: Uri): Boolean {
		val base = Uri.parse(url)
		return target.scheme.equals(base.scheme, ignoreCase = true) &&
			target.host.equals(base.host, ignoreCase = true) &&
			target.port == base.port
	}

	/**
	 * Hands a link to an external application.
	 */
	private fun openExternally(target: Uri) {
		try {
			// With no handler the link is silently dropped, and the WebView still treats it as
			// handled.
			startActivity(Intent(Intent.ACTION_VIEW, target))
		} catch (_: ActivityNotFoundException) {
		}
	}

	/**
	 * Hands PDF links to an external viewer; returns true when the URL was handled.
	 */
	private fun openPdf(url: String): Boolean {
		// Matches URLs whose path ends in ".pdf"; the query string is ignored. This check runs before the
		// origin test, so same-origin PDFs also leave the WebView. It returns true even when no
		// viewer exists, so the WebView never navigates to the PDF.
		if (Uri.parse(url).path?.endsWith(".pdf") == true) {
			try {
				Intent(Intent.ACTION_VIEW).apply {
					setDataAndType(Uri.parse(url), "application/pdf")
					// Keeps the viewer out of the back stack once the user leaves it.
					flags = Intent.FLAG_ACTIVITY_NO_HISTORY
					startActivity(this)
				}
			} catch (_: ActivityNotFoundException) {
				Toast.makeText(requireContext(),
					"No PDF viewer found.", Toast.LENGTH_SHORT).show()
			}
			return true
		}
		return false
	}
}
