/*
 * Shows one two-step sign-in request, identified by a JWT, and lets the user approve or decline
 * it. onViewCreated themes the views and subscribes to the view model's requestInfo and
 * authorization values, then asks for the request details. The details fill the web view and, when
 * a location is sent, a map. A decision may first pass a PIN dialog and is then sent through the
 * view model. The result either shows a returned page or ends the host activity with a cancelled
 * result, while approve, processed and canAct carry state between these callbacks.
 */
package app.sybefen

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.callbacks.BaseFragment
import app.dialogs.MessageDialogFragment
import app.lock.LockScreenFragment
import app.resource.ResourceStatus
import app.resource.observeNonNull
import app.result.Outcome
import app.result.TerminalOutcome
import app.layout.LayoutFactory
import app.toast.ToastUtils
import app.util3.Alignment
import app.util3.DeviceUtils
import app.util3.ViewUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.prilatix.PcMonitorApp
import com.prilatix.R
import app.databinding.ApprovalMapBinding
import mfa.MFARequestInfoDomain
import org.koin.androidx.viewmodel.ext.android.viewModel

class SybeFenFragment : BaseFragment(R.layout.fragment_two_step_auth) {
    /**
     * Holds the last decision, which loadRequestPage and the failure toast in handleProcessError
     * read later.
     */
    private var approve = false
    /**
     * Set once the request reaches a final state. The hosting dialog reads it through isProcessed
     * to decide whether back may close the screen.
     */
    private var processed = false
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private var latLng: LatLng? = null
    /**
     * Copied from isLegacyRequest. Only when it is true does an approval show the returned page
     * instead of finishing.
     */
    private var canAct = false

    private val viewModel: SybeFenViewModel by viewModel()

    private val binding by viewBinding(ApprovalMapBinding::bind)

    /**
     * Filled from the arguments in onViewCreated and empty if they have none.
     */
    private var jwt = ""

    private fun approveRequest() {
        submitApproval(true)
    }

    private fun declineRequest() {
        submitApproval(false)
    }

    private fun submitApproval(approve: Boolean) {
        this.approve = approve

        // With pinOnCommand set, the decision waits for the PIN dialog, and onPinResult then
        // submits it or leaves the screen.
        if (PcMonitorApp.getPreferences().sharedPreferences.getBoolean(
                "pinOnCommand",
                false
            )
        ) {
            val pinDialog = LockScreenFragment()
            pinDialog.setListener { success, _ -> onPinResult(success) }
            pinDialog.show(childFragmentManager, "PIN_ENTRY_DIALOG")
        } else {
            // Blanks the web view so the request description is no longer shown while the decision
            // is sent.
            binding.webView.loadData("", "text/html", "utf-8")
            viewModel.submitAuthorization(jwt, approve)
        }
    }

    // Submits the pending decision once the PIN was entered, otherwise leaves the screen
    private fun onPinResult(success: Boolean) {
        if (success) {
            binding.webView.loadData("", "text/html", "utf-8")
            viewModel.submitAuthorization(jwt, approve)
        } else {
            cancelAndFinish()
        }
    }

    fun loadRequestPage(page: String) {
        // Only an approval of a legacy request shows the page. A decline, or an approval with
        // canAct false, ends the activity at once.
        if (canAct && approve) {
            processed = true
            binding.webView.loadData(page, "text/html", "utf-8")
            ViewUtils.setVisibility(0, binding.closeTextView, binding.webView)
            ViewUtils.setVisibility(
                4,
                binding.approveTextView,
                binding.declineTextView,
                binding.mapContainer,
                binding.progressBar
            )
        } else {
            cancelAndFinish()
        }
    }

    fun handleProcessError(failure: Outcome) {
        ViewUtils.setVisibility(4, binding.progressBar)

        // Expired and already-processed requests show a warning dialog whose DismissListener
        // finishes the activity when it closes. Every other failure shows a toast and finishes
        // immediately.
        if (failure == TerminalOutcome.Revoked) {
            showWarning(R.string.failure_two_step_auth_request_expired)
        } else if (failure == TerminalOutcome.Aborted) {
            showWarning(R.string.failure_two_step_auth_request_already_processed)
        } else if (failure == TerminalOutcome.Interrupted) {
            ToastUtils.show(
                context, if (approve)
                    R.string.failure_process_two_step_auth_approve
                else
                    R.string.failure_process_two_step_auth_decline
            )

            cancelAndFinish()
        } else {
            ToastUtils.show(context, R.string.data_not_available)

            cancelAndFinish()
        }
    }

    fun onRequestStarted() {
        setLoading(true)
    }

    fun onRequestLoading() {
        setLoading(true)
    }

    fun showRequestDetails(requestInfo: MFARequestInfoDomain) {
        val description = requestInfo.description
        binding.webView.loadData(description, "text/html", "utf-8")
        // The map fragment is added only when showLocation is set.
        if (requestInfo.showLocation) ensureMapFragment()

        val latitude = requestInfo.latitude
        val longitude = requestInfo.longitude
        val showLocation = requestInfo.showLocation

        if (showLocation) {
            if (mapFragment == null) {
                ensureMapFragment()
            }

            // A value of -1 in either coordinate leaves latLng unset, so the map fragment is added
            // but updateMap draws nothing.
            if (latitude != -1f && longitude != -1f) {
                latLng = LatLng(latitude.toDouble(), longitude.toDouble())
                updateMap()
            }
        }

        setLoading(false)

        // A non-null isApproved means the request is already decided, so only the close action is
        // offered.
        if (requestInfo.isApproved != null) {
            processed = true
            ViewUtils.setVisibility(0, binding.closeTextView)
            ViewUtils.setVisibility(
                4,
                binding.approveTextView,
                binding.declineTextView
            )
        }

        canAct = requestInfo.isLegacyRequest
    }

    private fun showWarning(message: Int) {
        val title = getString(R.string.warning)
        val msg = getString(message)

        val dialog = MessageDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", msg)
            }
        }
        dialog.setDismissListener(DismissListener(this))

        dialog.show(
            childFragmentManager,
            "dialog_warning"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Text takes the theme's foreground colour and the root takes its opposite, so a dark
        // theme gives white text on black.
        val darkTheme = DeviceUtils.isDarkTheme(activity)

        var resId = if (darkTheme) R.color.white else R.color.black
        var bgColor = ContextCompat.getColor(requireContext(), resId)
        binding.approveTextView.setTextColor(bgColor)
        binding.declineTextView.setTextColor(bgColor)

        resId = if (darkTheme) R.color.black else R.color.white
        bgColor = ContextCompat.getColor(requireContext(), resId)
        binding.rootLayout.setBackgroundColor(bgColor)

        val params = LayoutFactory.insetsOf(binding.rootLayout)
        params.addMarginSides(
            Alignment.VERTICAL
        )
        params.addPaddingSides(Alignment.HORIZONTAL)
        params.captureInitialInsets()

        binding.logoImageView.setImageResource(
            if (darkTheme) R.drawable.brandlogofinal_forblackbg_medium
            else R.drawable.brandlogofinal_forwhitebg_medium
        )

        val instanceName = requireArguments().getString("instance_name", "")
        // Must be set before the observers and loadRequestInfo below use it.
        jwt = requireArguments().getString("arg_jwt", "")

        binding.approveTextView.setOnClickListener { approveRequest() }
        binding.declineTextView.setOnClickListener { declineRequest() }
        binding.closeTextView.setOnClickListener(
            FragmentClickListener(
                this,
                ACTION_CLOSE
            )
        )

        // SUCCESS requires non-null data. A FAILURE, including one posted by FailureObserver,
        // shows a toast and finishes.
        viewModel.requestInfo().observeNonNull(this) { requestInfo ->
            when (requestInfo.status) {
                ResourceStatus.SUCCESS -> showRequestDetails(requestInfo.data!!)
                ResourceStatus.FAILURE -> {
                    ToastUtils.show(context, R.string.data_not_available)
                    cancelAndFinish()
                }
                ResourceStatus.LOADING -> onRequestLoading()
            }
        }

        // Authorization results drive what happens after a decision: the returned page, error
        // handling or the spinner.
        viewModel.authorization().observeNonNull(this) { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> loadRequestPage(result.data!!.legacyMessage)
                ResourceStatus.FAILURE -> handleProcessError(result.failure!!)
                ResourceStatus.LOADING -> onRequestStarted()
            }
        }

        viewModel.loadRequestInfo(jwt, darkTheme)

        val notificationManager =
            context!!.getSystemService("notification") as NotificationManager
        // Cancels the notification with id 2 once the request screen is set up.
        notificationManager.cancel(2)
    }

    val isProcessed: Boolean
        get() = processed

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Phones are locked to portrait, and a tablet's orientation is left as it is.
        if (!DeviceUtils.isTablet(context)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Called through getMapAsync. Whichever arrives last, the map or the coordinates, lets
     * updateMap draw the marker.
     */
    fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        updateMap()
    }

    /**
     * Each call also runs removeFirst on the object from PcMonitorApp.getAnalytics(). With no
     * activity attached, only that call runs.
     */
    fun cancelAndFinish() {
        PcMonitorApp.getAnalytics().removeFirst()
        activity?.apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Shows the approve-or-decline toast and reports the back press as handled by returning true.
     */
    fun onBackPressed(): Boolean {
        ToastUtils.show(context, R.string.approve_or_decline)
        return true
    }

    /**
     * Reuses and shows a map fragment restored under MAP_FRAGMENT_TAG, or adds a new one into
     * mapContainer. The outer null check means the map is requested only once.
     */
    private fun ensureMapFragment() {
        if (mapFragment == null) {
            mapFragment = childFragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG) as? SupportMapFragment

            val fragmentTransaction = childFragmentManager.beginTransaction()

            if (mapFragment == null) {
                mapFragment = SupportMapFragment()
                fragmentTransaction.add(R.id.mapContainer, mapFragment!!, MAP_FRAGMENT_TAG)
            } else {
                fragmentTransaction.show(mapFragment!!)
            }

            fragmentTransaction.commit()
            mapFragment?.getMapAsync { onMapReady(it) }
        }
    }

    private fun updateMap() {
        // Draws only when the coordinates, fragment and map all exist. It clears earlier markers,
        // centres at zoom 11 and anchors the marker at its bottom centre.
        if (latLng != null && mapFragment != null && googleMap != null) {
            googleMap!!.clear()
            googleMap!!.uiSettings.isMapToolbarEnabled = false
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng!!, 11.0f))

            val markerOptions = MarkerOptions()
            markerOptions.position(latLng!!).anchor(0.5f, 1.0f)
            googleMap!!.addMarker(markerOptions)
        }
    }

    /**
     * Called with true by onRequestStarted and onRequestLoading, and with false once the request
     * details are shown.
     */
    private fun setLoading(loading: Boolean) {
        binding.apply {
            val visibilityFlag = if (loading) 0 else 8
            val visibility = if (loading) 4 else 0
            ViewUtils.setVisibility(visibility, webView, mapContainer, approveTextView, declineTextView)
            ViewUtils.setVisibility(visibilityFlag, progressBar)
        }
    }

    companion object {
        private const val MAP_FRAGMENT_TAG = "map"
        private const val ACTION_CLOSE = 0

        /**
         * Builds the bundle that onViewCreated reads: arg_jwt holds the request token and
         * instance_name is always empty.
         */
        fun createArguments(jwt: String): Bundle {
            val bundle = bundleOf(
                Pair("instance_name", ""),
                Pair("arg_jwt", jwt)
            )
            return bundle
        }
    }
}
