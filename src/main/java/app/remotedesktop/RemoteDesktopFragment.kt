/*
 * Hosts a live remote desktop session on one screen: it draws frames from the view model, turns
 * touch, scroll and key input into pointer flags or key codes for the view model, and runs the
 * side panel, two on-screen key rows and several dialogs. Arguments from newInstance carry the
 * computer ids, uris and read-only flag. onViewCreated wires the views and listeners, then waits
 * for the first global layout so onLayoutReady can subscribe to view model data and start the
 * session at the frame size. Almost all outgoing input is dropped while the attacher reports
 * blocked; scroll events are the exception. onStop schedules a delayed stop, onResume cancels it
 * or reconnects, and closeSession ends the session and finishes the activity.
 */
package app.remotedesktop

import android.app.NotificationManager
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnenia.android.domain.exception.Failure
import com.welnenia.android.presentation.ActiveSessionService
import com.prilatix.R
import app.core.util.KeyboardHandler
import app.core.util.StatusObserver
import app.resource.observeNonNull as observeValue
import databinding.RemoteDesktopBinding
import databinding.RemoteDesktopPanelBinding
import keyboard.ChatHelper
import keyboard.KeyboardVisibilityListener
import keys.KeyAdapter
import keys.ModifierKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import touch.InputAttacher

/**
 * Implements four listener interfaces, so the input attacher, the keyboard visibility helper, the
 * hardware key handler and both key adapters all call back into this fragment.
 */
class RemoteDesktopFragment : Fragment(),
    InputAttacher.Listener,
    KeyboardVisibilityListener,
    KeyboardHandler.KeyListener,
    KeyAdapter.KeyListener {

    /**
     * Set in onViewCreated; toggleKeyboard, the paste, key and dialog methods read its blocked
     * flag, so calling them before onViewCreated throws.
     */
    private lateinit var attacher: InputAttacher
    /**
     * Set in onCreateView; each binding!! and requireBinding throw if used before then.
     */
    private var binding: RemoteDesktopBinding? = null
    /**
     * The pending delayed stop from onStop. It stays non-null after the delay has run until
     * onResume clears it, which is how onResume tells a finished stop from a cancelled one.
     */
    private var disconnectJob: Job? = null

    private val viewModel: RemoteDesktopViewModel by viewModel()

    private var clipboardManager: ClipboardManager? = null
    /**
     * Soft keyboard state as toggled here; saved in onSaveInstanceState, restored in
     * onViewCreated, and mirrored by keyRecycler visibility.
     */
    private var keyboardVisible = false
    /**
     * Row of Esc, Tab, modifier toggles, the F-panel toggle and arrows; functionKeyAdapter holds
     * F1 to F12.
     */
    private val keyAdapter = KeyAdapter()
    private val functionKeyAdapter = KeyAdapter()
    /**
     * Created in onViewCreated, which runs before onResume, so the listener set there always finds
     * it initialized.
     */
    private lateinit var keyboardProvider: ChatHelper

    /**
     * Set by closeSession before the activity finishes, so the onStop that follows does not
     * schedule another stop.
     */
    private var isClosing = false

    /**
     * Null until the session first reports success; while null the handleKey methods return null
     * and function and virtual keys are ignored.
     */
    private var keyHandler: KeyboardHandler? = null
    /**
     * Kept as one instance so showErrorDialog can check isAdded; after recreation onViewCreated
     * reuses the copy found by tag.
     */
    private lateinit var errorDialog: ErrorDialogFragment
    /**
     * Reassigned on every showKeyCombinationDialog call.
     */
    private lateinit var combinationsDialog: ActionsDialogFragment

    companion object {
        private const val TAG = "RemoteDesktopFragment"

        const val ARG_COMPUTER_ID = "arg_computer_id"
        const val ARG_AGENT_ID = "arg_agent_id"
        const val ARG_URIS = "arg_uris"
        const val ARG_IS_READ_ONLY = "arg_is_read_only"

        const val FRAGMENT_DISCONNECT_DIALOG_TAG = "DisconnectDialogFragment"
        const val FRAGMENT_ERROR_DIALOG_TAG = "ErrorDialogFragment"
        const val FRAGMENT_DIALOG_MONITORS_SELECT_TAG = "MonitorSelectDialogFragment"
        const val FRAGMENT_DIALOG_DESKTOP_WALLPAPERS_TAG = "SwitchOffWallpapersDialogFragment"
        const val KEYS_COMBINATION_DIALOG_TAG = "ActionsDialogFragment"

        const val ARG_KEYBOARD_VISIBILITY = "arg_keyboard_visibility"
        private const val ARG_IS_BLOCK_INPUT_CHECKED = "ARG_IS_BLOCK_INPUT_CHECKED"
        private const val ARG_IS_BLOCK_INPUT_FEATURE_ENABLED =
            "ARG_IS_BLOCK_INPUT_FEATURE_ENABLED"

        /**
         * Fifteen seconds in milliseconds: how long the fragment may stay stopped before the
         * session is ended.
         */
        private const val DISCONNECT_DELAY = 15000L

        // RDP pointer event flags
        private const val PTR_FLAGS_MOVE = 0x0800
        private const val PTR_FLAGS_BUTTON1 = 0x1000
        private const val PTR_FLAGS_BUTTON2 = 0x2000
        private const val PTR_FLAGS_DOWN = 0x8000

        // Wheel flag with a rotation of -120 (down) or +120 (up)
        private const val PTR_FLAGS_WHEEL_DOWN = 0x0388
        private const val PTR_FLAGS_WHEEL_UP = 0x0278

        /**
         * Loads the native library when the companion is first used; a missing library is only
         * printed, so the class still loads.
         */
        init {
            try {
                System.loadLibrary("welnenia-android");
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace();
            }
        }

        /**
         * uris may be null and is read back in onLayoutReady; the read-only flag is read in
         * onViewCreated with true as default.
         */
        fun newInstance(
            computerId: String,
            agentId: String,
            uris: String?,
            isReadOnly: Boolean
        ): RemoteDesktopFragment {
            return RemoteDesktopFragment().apply {
                arguments = bundleOf(
                    ARG_COMPUTER_ID to computerId,
                    ARG_AGENT_ID to agentId,
                    ARG_IS_READ_ONLY to isReadOnly,
                    ARG_URIS to uris,
                )
            }
        }
    }

    fun requireBinding() = binding!!

    fun requireViewModel() = viewModel

    /**
     * True only if a clipboard manager exists, a clip is present and its description lists plain
     * text or HTML; a clip holding just an image URI gives false and hides the paste button.
     */
    private fun clipboardHasText(): Boolean {
        val cm = clipboardManager ?: return false
        return cm.primaryClipDescription != null &&
            cm.hasPrimaryClip() && (cm.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
            || cm.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))
    }

    /**
     * Builds a fresh dialog each time; its positive button calls closeSession, its negative one
     * leaves the session running.
     */
    private fun showDisconnectDialog() {
        val dialog = DisconnectDialogFragment().apply {
            setClickListener(ConfirmDialogClickHandler(this@RemoteDesktopFragment))
        }
        dialog.show(childFragmentManager, FRAGMENT_DISCONNECT_DIALOG_TAG)
    }

    /**
     * Does nothing while input is blocked. Hiding clears the selected modifier, hides the F-key
     * row and releases held modifiers so none stay pressed remotely, then hides the IME; showing
     * forces the IME up. Either way keyRecycler is synced to the new state.
     */
    private fun toggleKeyboard() {
        if (attacher.blocked) return
        if (keyboardVisible) {
            keyAdapter.clearSelection()
            binding!!.functionalRecycler.visibility = View.GONE
            keyHandler?.releaseAllModifiers()

            val activity = requireActivity()
            // Hiding needs a focused window token; with no focus the IME call is skipped but the
            // state still flips to hidden.
            if (activity.currentFocus != null) {
                try {
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            keyboardVisible = false
        } else {
            val activity = requireActivity()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            keyboardVisible = true
        }
        binding!!.keyRecycler.visibility =
            if (keyboardVisible) View.VISIBLE else View.GONE
    }

    /**
     * Runs with isReconnect false from the first global layout and true from onResume after a
     * finished background stop. Observers are registered only the first time, so a reconnect does
     * not double them; the session is started every time with the frame size, the files directory
     * and the uris argument.
     */
    private fun onLayoutReady(width: Int, height: Int, isReconnect: Boolean) {
        if (!isReconnect) {
            // frameInfo only redraws the current bitmap, while bitmapData replaces it.
            viewModel.frameInfo.observeValue(this) { binding!!.screenView.invalidate() }
            viewModel.bitmapData.observeValue(this) { bitmap -> binding!!.screenView.setBitmap(bitmap) }
            // On the first callback the key maps load and keyHandler is created, which is what
            // enables key forwarding; failures go to onSessionFailed, and the third callback shows
            // progress.
            viewModel.sessionState.observe(this, StatusObserver(
                {
                    KeyboardHandler.initKeyMaps(requireActivity())
                    keyHandler = KeyboardHandler().also { it.setListener(this) }
                    setProgressVisible(false)
                    // The foreground notice lasts while the session runs; the service ends it.
                    ContextCompat.startForegroundService(
                        requireContext(), Intent(requireContext(), ActiveSessionService::class.java)
                    )
                },
                this::onSessionFailed,
                { setProgressVisible(true) },
            ))
            // Connection steps are shown through LoadingStatusUpdater while the session is being
            // set up.
            viewModel.connectionStep.observeValue(this, LoadingStatusUpdater(this))
            // Each disconnect state is a message and error flag passed to showErrorDialog, so its
            // guards apply.
            viewModel.disconnectState.observeValue(this) { (message, isError) ->
                showErrorDialog(message, isError)
            }
            // The touch cursor shows only when the graphics state is ready.
            viewModel.graphicsState.observeValue(this) { state ->
                binding!!.touchCursor.isVisible = state.isReady
            }
            viewModel.elapsedTime.observeValue(this) { }
        }
        Log.d(TAG, "onLayoutReady: isReconnect=$isReconnect")
        // The keyboard helper is given the frame height before the session starts.
        keyboardProvider.height = height
        val path = getActivity()?.filesDir.toString()
        val uris = arguments?.getString(ARG_URIS)
        viewModel.startSession(width, height, path, uris)
    }

    /**
     * Positive click ends the session and finishes the activity; negative click does nothing.
     */
    inner class ConfirmDialogClickHandler(
        private val fragment: RemoteDesktopFragment
    ) : DisconnectDialogFragment.DialogClickListener {
        override fun onPositiveClick() {
            fragment.closeSession()
        }

        override fun onNegativeClick() {}
    }

    /**
     * The error dialog has only a positive action, and acknowledging it always ends the session.
     */
    inner class CancelDialogClickHandler(
        private val fragment: RemoteDesktopFragment
    ) : ErrorDialogFragment.DialogClickListener {
        override fun onPositiveClick() {
            fragment.closeSession()
        }
    }

    /**
     * Returns early if the dialog is already added, since showing the same instance twice fails,
     * or if the view model has failed. Otherwise the message and error flag replace the dialog's
     * arguments before it is shown.
     */
    fun showErrorDialog(message: String, isError: Boolean) {
        if (errorDialog.isAdded || viewModel.failed) return
        val args = Bundle()
        args.putString("arg_message", message)
        args.putBoolean("arg_error", isError)
        errorDialog.arguments = args
        errorDialog.show(childFragmentManager, FRAGMENT_ERROR_DIALOG_TAG)
    }

    /**
     * Progress and panel are mutually exclusive: one is shown exactly when the other is gone.
     */
    private fun setProgressVisible(visible: Boolean) {
        binding!!.progress.visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.panel.container.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Sends only the first clip item's text, as one text; items without text send nothing.
     */
    private fun pasteFromClipboard() {
        if (attacher.blocked || !clipboardHasText()) return
        val clip = clipboardManager?.primaryClip
        val item = clip?.getItemAt(0)
        val text = item?.text
        if (text != null) {
            viewModel.sendText(text)
        }
    }

    /**
     * Expansion state is read from the first child's visibility rather than stored. The loop sets
     * every child but the last, so the last stays visible; INVISIBLE keeps the collapsed
     * children's space in the layout.
     */
    private fun togglePanelExpansion(panel: RemoteDesktopPanelBinding) {
        // The panel is collapsed when its first child is hidden
        val collapsed = panel.container.getChildAt(0).visibility != View.VISIBLE
        val visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
        val iconResId = if (collapsed)
            R.drawable.ic_rdp_horizontal_collapse
        else
            R.drawable.ic_rdp_horizontal_expand

        val currentPanel = binding!!.panel
        currentPanel.expandButton.setImageResource(iconResId)
        for (i in 0 until currentPanel.container.childCount - 1) {
            currentPanel.container.getChildAt(i).visibility = visibility
        }
        // These run after the loop, so they override its blanket VISIBLE: the monitor switch needs
        // initialized monitors and more than one (two shows it, one hides it), and paste needs
        // unblocked input and clipboard text.
        if (collapsed) {
            currentPanel.monitorSwitch.visibility =
                if (viewModel.isMonitorsInitialized && viewModel.monitors.size > 1)
                    View.VISIBLE
                else
                    View.GONE
        }
        if (collapsed) {
            currentPanel.pasteContainer.visibility =
                if (attacher.blocked) View.GONE
                else if (clipboardHasText()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Titles are 1-based: monitor 0 at 1920x1080 is formatted with 1, 1920 and 1080. The current
     * index is preselected, and SessionHolder gives the dialog a way back to this session.
     */
    private fun showMonitorSelectDialog() {
        val monitorIndex = viewModel.monitorIndex
        val monitorNames = viewModel.monitors.mapIndexed { index, monitor ->
            getString(R.string.monitor_title, index + 1, monitor.width, monitor.height)
        }.toTypedArray()
        val fragment = MonitorSelectDialogFragment()
        val args = Bundle()
        args.putInt("key_selected", monitorIndex)
        args.putStringArray("key_monitors", monitorNames)
        fragment.arguments = args
        fragment.setSessionRef(SessionHolder(this))
        fragment.show(childFragmentManager, FRAGMENT_DIALOG_MONITORS_SELECT_TAG)
    }

    /**
     * Ignored while blocked. An instance found by tag is reused, otherwise a new one is built with
     * the current input and feature flags; the session ref is set on either before showing.
     */
    private fun showKeyCombinationDialog() {
        if (attacher.blocked) return
        val featureEnabled = viewModel.featureEnabled
        val inputEnabled = viewModel.inputEnabled
        val dialog = childFragmentManager.findFragmentByTag(KEYS_COMBINATION_DIALOG_TAG) as? ActionsDialogFragment
            ?: ActionsDialogFragment().apply {
                arguments = bundleOf(
                    "isInputAvailable" to inputEnabled,
                    "isFeatureEnabled" to featureEnabled
                )
            }
        combinationsDialog = dialog
        dialog.setSessionRef(FeatureSessionRef(this))
        combinationsDialog.show(childFragmentManager, KEYS_COMBINATION_DIALOG_TAG)
    }

    /**
     * Item 0 is preselected when the cursor flag is true, item 1 otherwise.
     */
    private fun showWallpaperDialog() {
        val cursorVisible = viewModel.getCursorVisibleFlag()
        val selected = if (cursorVisible) 0 else 1
        val fragment = SwitchOffWallpapersDialogFragment()
        val args = Bundle()
        args.putInt("key_selected", selected)
        fragment.arguments = args
        fragment.setSessionRef(ClientSessionRef(this))
        fragment.show(childFragmentManager, FRAGMENT_DIALOG_DESKTOP_WALLPAPERS_TAG)
    }

    // ---- InputAttacher.Listener ----

    override fun sendLeftClick(x: Int, y: Int, down: Boolean) {
        // Clicks are sent only once a bitmap exists. Press sends 0x8000 or 0x1000, which is
        // 0x9000; release sends 0x1000 alone.
        if (binding!!.screenView.getBitmap() != null) {
            viewModel.sendMouseEvent(x, y, (if (down) PTR_FLAGS_DOWN else 0) or PTR_FLAGS_BUTTON1)
        }
    }

    /**
     * Gated on a bitmap like the clicks, with only the move flag.
     */
    override fun sendMouseMove(x: Int, y: Int) {
        if (binding!!.screenView.getBitmap() != null) {
            viewModel.sendMouseEvent(x, y, PTR_FLAGS_MOVE)
        }
    }

    /**
     * Press sends 0xA000 and release 0x2000.
     */
    override fun sendRightClick(x: Int, y: Int, down: Boolean) {
        if (binding!!.screenView.getBitmap() != null) {
            viewModel.sendMouseEvent(x, y, (if (down) PTR_FLAGS_DOWN else 0) or PTR_FLAGS_BUTTON2)
        }
    }

    /**
     * Scroll has no bitmap gate and always sends position 0,0.
     */
    override fun sendVerticalScroll(down: Boolean) {
        viewModel.sendMouseEvent(0, 0, if (down) PTR_FLAGS_WHEEL_DOWN else PTR_FLAGS_WHEEL_UP)
    }

    /**
     * The first back hides the keyboard; only a back with the keyboard hidden asks to disconnect.
     */
    override fun onBack() {
        if (keyboardVisible) {
            toggleKeyboard()
        } else {
            showDisconnectDialog()
        }
    }

    // ---- KeyAdapter.KeyListener ----

    override fun onFunctionKey(item: ModifierKey, selected: Boolean) {
        // Ignored until the session is ready. The F-panel key only shows or hides the F-key row,
        // even while blocked; other keys go to the key handler unless blocked.
        keyHandler ?: return
        val resources = getActivity()!!.resources
        val keyCodePanel = resources.getInteger(R.integer.keycode_f_panel)
        val keyCode = item.keyCode
        if (keyCode == keyCodePanel) {
            binding!!.functionalRecycler.visibility = if (selected) View.VISIBLE else View.GONE
        } else if (!attacher.blocked) {
            keyHandler!!.onVirtualKey(item.keyCode)
        }
    }

    /**
     * A no-op before keyHandler exists or while blocked.
     */
    override fun onKeyPressed(item: ModifierKey) {
        if (!attacher.blocked) {
            keyHandler?.onVirtualKey(item.keyCode)
        }
    }

    // ---- KeyboardHandler.KeyListener ----

    override fun onCharacter(keyCode: Int) {
        // After a character is sent, any selected modifier is cleared and the F-key row hidden.
        if (attacher.blocked) return
        viewModel.sendKeyCode(keyCode)
        keyAdapter.clearSelection()
        binding!!.functionalRecycler.visibility = View.GONE
    }

    /**
     * Only a release clears the modifier selection and hides the F-key row, so a key held down
     * keeps them.
     */
    override fun onKeyState(keyCode: Int, pressed: Boolean) {
        if (!attacher.blocked) {
            viewModel.sendKeyEvent(keyCode, pressed)
            if (!pressed) {
                keyAdapter.clearSelection()
                binding!!.functionalRecycler.visibility = View.GONE
            }
        }
    }

    // ---- KeyboardVisibilityListener ----

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Keyboard height 800 with a 120-pixel key row gives the attacher 800 and 120; when hidden
        // both are 0. refresh applies the new sizes.
        val extra = if (visible) keyboardProvider.getKeyboardHeight() else 0
        attacher.setKeyboardHeight(extra)
        attacher.setBottomOffset(if (visible) binding!!.keyRecycler.height else 0)
        attacher.refresh()
    }

    /**
     * Before the session is ready, a back press closes the session and null is returned;
     * afterwards the key handler decides.
     */
    fun handleKeyDown(event: KeyEvent): Boolean? {
        if (keyHandler == null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            closeSession()
        }
        return keyHandler?.onKeyEvent(event)
    }

    /**
     * Returns null until keyHandler exists, so callers can tell the fragment did not take the
     * event.
     */
    fun handleKeyUp(event: KeyEvent): Boolean? {
        return keyHandler?.onKeyEvent(event)
    }

    fun handleKeyEvent(event: KeyEvent): Boolean? {
        return keyHandler?.onKeyEvent(event)
    }

    // ---- Fragment lifecycle ----

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        args: Bundle?
    ): View {
        binding = RemoteDesktopBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The pending stop is cancelled here too, as it belongs to a view lifecycle that is ending.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        keyboardProvider.release()
        disconnectJob?.cancel()
        disconnectJob = null
    }

    /**
     * Detached while paused so visibility callbacks stop; onResume reattaches.
     */
    override fun onPause() {
        super.onPause()
        keyboardProvider.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        keyboardProvider.setListener(this)
        // A stop was scheduled and the view model is no longer running, so the delay elapsed. Back
        // after 5 s, the job is cancelled and the session kept; back after 20 s, it reconnects.
        val wasStopped = disconnectJob != null && !viewModel.running
        disconnectJob?.cancel()
        disconnectJob = null
        val frame = binding!!.screenFrame
        // The cursor stays hidden until the graphics state is ready again.
        if (wasStopped && frame.viewTreeObserver.isAlive) {
            binding!!.touchCursor.visibility = View.GONE
            onLayoutReady(frame.width, frame.height, true)
        }
    }

    /**
     * Keyboard visibility and both input feature flags survive recreation; onViewCreated reads
     * them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ARG_KEYBOARD_VISIBILITY, keyboardVisible)
        outState.putBoolean(ARG_IS_BLOCK_INPUT_CHECKED, viewModel.inputEnabled)
        outState.putBoolean(ARG_IS_BLOCK_INPUT_FEATURE_ENABLED, viewModel.featureEnabled)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // No delayed stop after closeSession or during a configuration change, which would
        // recreate the fragment right away.
        if (!isClosing) {
            val activity = getActivity()
            if (activity != null && !activity.isChangingConfigurations) {
                // Launched in the view lifecycle scope, so it is also cancelled when the view is
                // destroyed.
                disconnectJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(DISCONNECT_DELAY)
                    Log.d(TAG, "Disconnecting after delay")
                    viewModel.stopSession()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val resources = requireActivity().resources
        // Checkable keys act as toggles that stay selected until cleared; the rest send one key.
        val keyEscape = ModifierKey(
            resources.getInteger(R.integer.keycode_esc),
            "Esc"
        )
        val keyTab = ModifierKey(
            resources.getInteger(R.integer.keycode_tab),
            iconRes = R.drawable.ic_rdp_tab
        )
        val keyToggleShift = ModifierKey(
            resources.getInteger(R.integer.keycode_toggle_shift),
            iconRes = R.drawable.ic_rdp_shift,
            isCheckable = true
        )
        val keyToggleCtrl = ModifierKey(
            resources.getInteger(R.integer.keycode_toggle_ctrl),
            "Ctrl",
            isCheckable = true
        )
        val keyToggleWin = ModifierKey(
            resources.getInteger(R.integer.keycode_toggle_win),
            iconRes = R.drawable.ic_rdp_windows_logo,
            isCheckable = true
        )
        val keyToggleAlt = ModifierKey(
            resources.getInteger(R.integer.keycode_toggle_alt),
            "Alt",
            isCheckable = true
        )
        val keyFPanel = ModifierKey(
            resources.getInteger(R.integer.keycode_f_panel),
            "F1 - F12",
            isCheckable = true
        )
        val keyUp = ModifierKey(
            resources.getInteger(R.integer.keycode_up),
            iconRes = R.drawable.ic_rdp_up
        )
        val keyDown = ModifierKey(
            resources.getInteger(R.integer.keycode_down),
            iconRes = R.drawable.ic_rdp_down
        )
        val keyLeft = ModifierKey(
            resources.getInteger(R.integer.keycode_left),
            iconRes = R.drawable.ic_rdp_left
        )
        val keyRight = ModifierKey(
            resources.getInteger(R.integer.keycode_right),
            iconRes = R.drawable.ic_rdp_right
        )
        val keys = listOf(
            keyEscape, keyTab, keyToggleShift, keyToggleCtrl, keyToggleWin,
            keyToggleAlt, keyFPanel, keyUp, keyDown, keyLeft, keyRight
        )
        keyAdapter.setItems(keys)
        keyAdapter.setListener(this)

        // Pads the key row above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.keyRecycler) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        val keyRecycler = binding!!.keyRecycler
        keyRecycler.layoutManager =
            LinearLayoutManager(keyRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        keyRecycler.adapter = keyAdapter

        // Defaults to false for every flag on first creation, when there is no saved state.
        keyboardVisible = savedInstanceState?.getBoolean(ARG_KEYBOARD_VISIBILITY, false) ?: false
        val isBlockInputChecked = savedInstanceState?.getBoolean(ARG_IS_BLOCK_INPUT_CHECKED, false) ?: false
        val isBlockInputFeatureEnabled = savedInstanceState?.getBoolean(ARG_IS_BLOCK_INPUT_FEATURE_ENABLED, false) ?: false
        viewModel.setFeatureFlags(isBlockInputFeatureEnabled, isBlockInputChecked)

        binding!!.keyRecycler.visibility = if (keyboardVisible) View.VISIBLE else View.GONE

        val resourcesForFunctionKeys = requireActivity().resources
        val keyF1 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F1), "F1")
        val keyF2 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F2), "F2")
        val keyF3 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F3), "F3")
        val keyF4 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F4), "F4")
        val keyF5 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F5), "F5")
        val keyF6 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F6), "F6")
        val keyF7 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F7), "F7")
        val keyF8 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F8), "F8")
        val keyF9 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F9), "F9")
        val keyF10 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F10), "F10")
        val keyF11 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F11), "F11")
        val keyF12 = ModifierKey(resourcesForFunctionKeys.getInteger(R.integer.keycode_F12), "F12")
        val functionKeys = listOf(keyF1, keyF2, keyF3, keyF4, keyF5, keyF6, keyF7, keyF8, keyF9, keyF10, keyF11, keyF12)
        functionKeyAdapter.setItems(functionKeys)
        functionKeyAdapter.setListener(this)
        val functionalRecycler = binding!!.functionalRecycler
        functionalRecycler.layoutManager =
            LinearLayoutManager(functionalRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        functionalRecycler.adapter = functionKeyAdapter

        val panel = binding!!.panel
        val panelContainer = panel.container
        // Original margins are captured once so the listener adds insets to the base and does not
        // pile them up: base 16 plus bar 48 gives 64 on every pass.
        val marginRight = (panelContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        val marginBottom = (panelContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        // Keeps the panel's original margins clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(panelContainer) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = marginRight + bars.right
                bottomMargin = marginBottom + bars.bottom
            }
            insets
        }
        panel.expandButton.setOnClickListener { togglePanelExpansion(panel) }
        panel.hideKeyboardButton.setOnClickListener { keyboardProvider.hide() }
        panel.monitorButton.setOnClickListener { showMonitorSelectDialog() }
        panel.keyCombinationButton.setOnClickListener { showKeyCombinationDialog() }
        panel.wallpaperButton.setOnClickListener { showWallpaperDialog() }
        panel.keyboardButton.setOnClickListener { toggleKeyboard() }
        panel.keyboardClickButton.setOnClickListener { toggleKeyboard() }
        panel.pasteButton.setOnClickListener { pasteFromClipboard() }

        // Read-only defaults to true when the key is missing.
        val isReadOnly = arguments?.getBoolean(ARG_IS_READ_ONLY, true)!!
        val screenView = binding!!.screenView
        val touchCursor = binding!!.touchCursor
        // The attacher takes touch from the cursor view and scroll from the screen view, and
        // reports both back to this fragment.
        attacher = InputAttacher(screenView, touchCursor, isReadOnly)
        touchCursor.setOnTouchListener(attacher)
        touchCursor.setBackKeyListener(this)
        screenView.setScrollCallback(attacher)
        attacher.setListener(this)

        val computerId = arguments?.getString(ARG_COMPUTER_ID)!!
        val agentId = arguments?.getString(ARG_AGENT_ID)!!
        viewModel.setComputerIds(computerId, agentId)

        // Listeners are set again on dialogs FragmentManager may have restored, so their buttons
        // reach this fragment's closeSession.
        val disconnectDialog =
            childFragmentManager.findFragmentByTag(FRAGMENT_DISCONNECT_DIALOG_TAG) as? DisconnectDialogFragment
                ?: DisconnectDialogFragment()
        disconnectDialog.setClickListener(ConfirmDialogClickHandler(this))

        val existingErrorDialog =
            childFragmentManager.findFragmentByTag(FRAGMENT_ERROR_DIALOG_TAG) as? ErrorDialogFragment
        errorDialog = existingErrorDialog ?: ErrorDialogFragment()
        errorDialog.setClickListener(CancelDialogClickHandler(this))

        keyboardProvider = ChatHelper(getActivity())

        val frame = binding!!.screenFrame
        // Posted so the helper starts after the frame is attached.
        frame.post { keyboardProvider.start() }
        if (frame.viewTreeObserver.isAlive) {
            // Removed on the first call so onLayoutReady runs exactly once, when the frame first
            // has its laid-out size.
            frame.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    frame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onLayoutReady(frame.width, frame.height, false)
                }
            })
        }
    }

    /**
     * Maps each failure to a message: Failure.Unknown holding an IOException with message timeout
     * formats IOException and timeout. The result goes through showErrorDialog with the error flag
     * false.
     */
    private fun onSessionFailed(failure: Failure) {
        setProgressVisible(false)
        val errorMessage = when (failure) {
            is Failure.Error ->
                ErrorMessages.getErrorMessage(requireActivity(), failure.message, failure.code)
            is Failure.Unknown ->
                requireActivity().getString(
                    R.string.error_unknown_exception,
                    failure.exception.javaClass.simpleName, failure.exception.localizedMessage
                )
            Failure.UnsupportedProtocol ->
                getString(R.string.error_unsupported_protocol)
            else -> getString(R.string.error_unknown)
        }
        showErrorDialog(errorMessage, false)
    }

    private fun setStatusText(message: String, isError: Boolean) {
        binding!!.statusText.isVisible = !isError
        binding!!.statusText.text = message
    }

    /**
     * isClosing is set first so the onStop caused by finishing does not schedule a second stop.
     */
    fun closeSession() {
        isClosing = true
        viewModel.stopSession()
        val activity = getActivity()
        activity?.finish()
    }
}
