/*
 * Drives one remote desktop session for the UI: it starts or resumes a session, polls its status,
 * opens the RDP connection, and turns connection events into LiveData that the view observes.
 * startSession either starts an agent when there is no session id, or starts a session that
 * subscribeSession then polls through a SessionRequest whose results arrive in onEvent. Status 5
 * stops the poll, registers the event handlers in subscribeEvents and starts RdpEventLoop with
 * connect. Those handlers keep a shared Bitmap sized by settings and resize events, pass each
 * frame to updateGraphics, and track monitors, running and failed. setComputerIds must be called
 * before startSession or subscribeSession, and stopSession or onCleared unregisters the handlers
 * and stops the connection.
 */
package app.remotedesktop

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.welnenia.android.domain.model.Monitor
import event.ConnectionEvent
import app.event.EventSubscriber
import event.payload.PayloadSubscriptions
import com.welnenia.android.domain.exception.Failure as SessionFailure
import app.agent.AttachmentViewModel
import app.agent.GetAgentStatusUseCase
import task.RdpEventLoop
import app.graphics.GraphicsUpdater
import app.connection.ConnectUseCase
import app.connection.DisconnectUseCase
import app.fips.FipsReportTask
import app.session.GetSessionUseCase
import app.session.StartSessionUseCase
import task.SessionRequest
import payload.BitmapUpdate
import payload.ConnectionFailure
import payload.FrameInfo
import payload.GraphicsState
import payload.MonitorIndexEvent
import payload.MonitorsEvent
import rdp.client.RdpInput
import app.core.util.Resource
import app.core.util.UiStatus
import app.remote.model.AgentStatusResponse
import app.remote.model.SessionDetails
import app.remote.model.SessionInfo

/**
 * Receives polling results as a SessionRequest.ResultListener through onEvent and onFailure.
 */
class RemoteDesktopViewModel(
    private val startSession: StartSessionUseCase,
    private val getSession: GetSessionUseCase,
    private val startAgent: AttachmentViewModel,
    private val getAgentStatus: GetAgentStatusUseCase,
    private val connect: ConnectUseCase,
    private val disconnect: DisconnectUseCase,
    private val updateGraphics: GraphicsUpdater,
    private val eventSubscriber: EventSubscriber,
    private val eventPayloadSubscriber: PayloadSubscriptions,
    private val rdpEvents: RdpInput,
    private val reportFipsError: FipsReportTask,
) : ViewModel(), SessionRequest.ResultListener<Any> {

    /**
     * Mirrors the last value passed to setCursorVisible and starts as true.
     */
    private var cursorVisible = true

    /**
     * Set by switchMonitor and cleared by onMonitorSwitched; while it is true, onGraphicsUpdate
     * drops frames so the previous monitor's pixels are not drawn.
     */
    private var monitorSwitching = false
    var inputEnabled = false
        private set
    var featureEnabled = false
        private set
    /**
     * Set to true on any session or connection failure and never reset here; callers may also
     * write it.
     */
    var failed = false
    /**
     * True from onSessionReady until a forced disconnect or markNotRunning; stopSession and
     * onCleared use it to decide whether a full disconnect is needed.
     */
    var running = false
        private set
    /**
     * Set once startAgent runs, and makes subscribeSession poll agent status instead of the
     * session.
     */
    private var usingAgent = false
    /**
     * Requested screen size, passed to connect when polling reaches status 5.
     */
    private var width = 0
    private var height = 0

    private var sessionId: String? = null
    private var sessionName: String = ""

    private var settings: SessionDetails? = null

    /**
     * Shared frame buffer: replaced by onSettingsChanged and onGraphicsResize and handed to
     * updateGraphics for every frame; it stays null until one of those events arrives.
     */
    private var bitmap: Bitmap? = null
    /**
     * Reading agentId or computerId before setComputerIds throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var agentId: String
    private lateinit var computerId: String
    /**
     * Filled from MonitorsEvent payloads; switchMonitor reads it, so callers should check
     * isMonitorsInitialized first.
     */
    lateinit var monitors: Array<Monitor>
    val isMonitorsInitialized get() = ::monitors.isInitialized
    var monitorIndex = 0
        private set

    /**
     * Active polling request; it is stopped and detached once status 5 or a failure arrives.
     */
    private var subscription: SessionRequest<Any>? = null
    /**
     * Handles returned by eventPayloadSubscriber.subscribe, kept so the handlers can be
     * unsubscribed later.
     */
    private val payloadSubscriptions = ArrayList<String>()
    private var eventSubscriptions = ArrayList<String>()

    val bitmapData = MutableLiveData<Bitmap>()

    val elapsedTime = MutableLiveData<Long>()


    private val frameInfoData = MutableLiveData<FrameInfo>()

    val frameInfo get() = frameInfoData

    private val sessionStateData = MutableLiveData<Resource<Unit>>()

    val sessionState get() = sessionStateData

    private val connectionStepData = MutableLiveData<Int>()

    val connectionStep get() = connectionStepData

    private val disconnectStateData = MutableLiveData<ConnectionFailure>()

    val disconnectState get() = disconnectStateData

    private val graphicsStateData = MutableLiveData<GraphicsState>()

    val graphicsState get() = graphicsStateData

    /**
     * Called with a MonitorsEvent on connection success or agent start, or with nothing when
     * startSession finds the session already running; only a MonitorsEvent updates monitors.
     * setValue delivers synchronously, so this must run on the main thread.
     */
    private fun onSessionReady(data: Any? = null) {
        if (data is MonitorsEvent) {
            monitors = data.monitors
        }
        running = true
        sessionStateData.setValue(Resource(UiStatus.SUCCESS, Unit))
    }

    /**
     * On the agent path, success goes straight to onSessionReady and failure to onFailure, with no
     * status polling.
     */
    private fun startAgent() {
        usingAgent = true
        startAgent.setParams(agentId, computerId)
        startAgent.execute { agentDetails ->
            agentDetails.fold(::onFailure, ::onSessionReady)
        }
    }

    private fun subscribeEvents() {

        // CONNECTION_FAILURE and FORCE_DISCONNECTED share one handler, so both end the session as
        // failed.
        listOf(
            ConnectionEvent.SETTINGS_CHANGED to ::onSettingsChanged,
            ConnectionEvent.GRAPHICS_RESIZE to ::onGraphicsResize,
            ConnectionEvent.GRAPHICS_UPDATE to ::onGraphicsUpdate,
            ConnectionEvent.SERVER_MESSAGE to ::onServerMessage,
            ConnectionEvent.CONNECTION_SUCCESS to ::onConnected,
            ConnectionEvent.FORCE_DISCONNECTED to ::onForceDisconnected,
            ConnectionEvent.CONNECTION_FAILURE to ::onForceDisconnected,
            ConnectionEvent.MONITOR_SWITCHED to ::onMonitorSwitched,
            ConnectionEvent.MONITORS_UPDATED to ::onMonitorsUpdated,
            ConnectionEvent.DISCONNECTED to ::onDisconnected,
            ConnectionEvent.ENABLE_FIPS_FAILED to ::onEnableFipsFailed,
        ).forEach {
            payloadSubscriptions.add(eventPayloadSubscriber.subscribe(it.first, it.second))
        }
    }

    private fun onConnected(payload: Any?) {
        onSessionReady(payload)
    }

    private fun onDisconnected(payload: Any?) {
        // DISCONNECTED carries a Long, which is published as elapsedTime; any other payload fails
        // the cast.
        elapsedTime.postValue(payload as Long)
    }

    private fun onEnableFipsFailed(eventData: Any?) {
        // The message is set before execute so the task can read it; the result is ignored.
        reportFipsError.message = eventData as String
        reportFipsError.execute { }
    }

    private fun onForceDisconnected(payload: Any?) {
        running = false
        // The payload must be a ConnectionFailure; stopSession also routes a successful disconnect
        // result here.
        disconnectStateData.setValue(payload as ConnectionFailure)
        failed = true
    }

    private fun onGraphicsResize(eventPayload: Any?) {
        // Inside with, width and height refer to the BitmapUpdate's own fields, not the view
        // model's, and a zero in either skips the resize. Example: newWidth 1920 and newHeight
        // 1080 at 32 bits per pixel give ARGB_8888 at 8,294,400 bytes, while 16 bits give RGB_565
        // at half that size.
        with(eventPayload as BitmapUpdate) {
            if (height == 0 || width == 0) return
            Bitmap.createBitmap(
                newWidth,
                newHeight,
                if (bitsPerPixel > 16) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            ).also {
                bitmap = it
                bitmapData.postValue(it)
            }
        }
    }

    /**
     * A frame is dropped during a monitor switch or when no bitmap exists yet. Otherwise its
     * rectangle is passed with the bitmap to updateGraphics, and the FrameInfo is published only
     * after that task completes.
     */
    private fun onGraphicsUpdate(eventPayload: Any?) {
        if (monitorSwitching) return
        val frameInfo = eventPayload as FrameInfo
        // postValue applies later, so the value read here can still be the old one for the next
        // few frames.
        if (graphicsStateData.value?.isReady != true) {
            graphicsStateData.postValue(GraphicsState())
        }
        bitmap?.let {
            updateGraphics.setParams(
                it,
                frameInfo.x,
                frameInfo.y,
                frameInfo.width,
                frameInfo.height,
            )
            updateGraphics.execute {
                frameInfoData.postValue(frameInfo)
            }
        }
    }

    /**
     * Only a switch requested through switchMonitor clears the loading state posted there; a
     * switch that starts on the server just updates monitorIndex.
     */
    private fun onMonitorSwitched(monitor: Any?) {
        monitorIndex = (monitor as MonitorIndexEvent).index
        if (monitorSwitching) {
            graphicsStateData.postValue(GraphicsState())
        }
        monitorSwitching = false
    }

    private fun onMonitorsUpdated(payload: Any?) {
        if (payload is MonitorsEvent) {
            monitors = payload.monitors
        }
    }

    private fun onServerMessage(eventPayload: Any?) {
        graphicsStateData.postValue(eventPayload as GraphicsState)
    }

    /**
     * A payload that is not a BitmapUpdate, or one with a zero or negative dimension, leaves the
     * current bitmap unchanged.
     */
    private fun onSettingsChanged(settingsChanged: Any?) {
        ((settingsChanged as? BitmapUpdate)
            ?.takeIf { it.width > 0 && it.height > 0 })
            ?.let {
                // Uses the same depth rule as onGraphicsResize: more than 16 bits per pixel gets 4
                // bytes per pixel, otherwise 2.
                if (it.bitsPerPixel > 16) {
                    Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(it.width, it.height, Bitmap.Config.RGB_565)
                }
                    .also { bmp ->
                        bitmap = bmp
                        bitmapData.postValue(bmp)
                    }
            }
    }

    fun restartAgent() {
        startAgent()
    }

    fun markNotRunning() {
        running = false
    }

    fun setSettings(settings: SessionDetails) {
        this.settings = settings
    }

    /**
     * Public, so the agent path can start polling too; usingAgent at call time chooses between
     * agent status and session polling, and results come back to onEvent or onFailure on this
     * instance.
     */
    fun subscribeSession(sessionId: String) {
        val getSessionUseCase = getSession
        val agentStatusUseCase = getAgentStatus
        subscription = if (usingAgent) {
            agentStatusUseCase.setParams(sessionId, agentId, computerId)
            SessionRequest(agentStatusUseCase)
        } else {
            getSessionUseCase.setParams(sessionId, agentId, computerId)
            SessionRequest(getSessionUseCase)
        }
        subscription!!.setListener(this)
        subscription!!.start()
    }

    fun stopSession() {
        // Returns early for sessions that never reached running; onCleared handles that case
        // itself.
        if (!running) {
            return
        }
        subscription?.stop()
        eventSubscriptions.forEach {
            eventSubscriber.unsubscribe(it)
        }
        payloadSubscriptions.forEach {
            eventPayloadSubscriber.unsubscribe(it)
        }
        // A failed disconnect is ignored and a successful result is passed to onForceDisconnected;
        // in both cases the pending connect is cancelled.
        disconnect.execute {
            it.fold({ }, ::onForceDisconnected)
            connect.cancel()
        }
    }

    fun getCursorVisibleFlag() = cursorVisible

    fun setCursorVisible(cursorVisible: Boolean) {
        this.cursorVisible = cursorVisible
        rdpEvents.switchWallpapers(cursorVisible)
    }

    fun sendSpecialKey() {
        rdpEvents.sendCadEvent()
    }

    fun sendMouseEvent(x: Int, y: Int, flags: Int) {
        rdpEvents.sendCursorEvent(x, y, flags)
    }

    fun sendKeyEvent(keyCode: Int, down: Boolean) {
        rdpEvents.sendKeyEvent(keyCode, down)
    }

    fun sendText(text: CharSequence) {
        // Each UTF-16 unit is sent separately, so a character outside the Basic Multilingual Plane
        // goes out as two surrogate codes.
        for (ch in text) {
            rdpEvents.sendUnicodeKey(ch.code)
        }
    }

    /**
     * monitors must be initialized before this call; the loading state posted here is cleared when
     * MONITOR_SWITCHED arrives.
     */
    fun switchMonitor(index: Int, message: String) {
        monitorSwitching = true
        monitorIndex = index
        graphicsStateData.postValue(GraphicsState(false, message))
        rdpEvents.switchMonitor(index, monitors)
    }

    fun sendKeyCode(keyCode: Int) {
        rdpEvents.sendUnicodeKey(keyCode)
    }

    fun enableInput() {
        inputEnabled = true
        rdpEvents.blockUserInput(inputEnabled)
    }

    fun disableInput() {
        inputEnabled = false
        rdpEvents.blockUserInput(inputEnabled)
    }

    /**
     * Only sets the flags locally and, unlike enableInput, does not call blockUserInput; status 5
     * in onEvent may later overwrite featureEnabled.
     */
    fun setFeatureFlags(
        hasFipsSupport: Boolean,
        hasInputPermission: Boolean
    ) {
        inputEnabled = hasInputPermission
        featureEnabled = hasFipsSupport
    }

    fun setComputerIds(computerId: String, agentId: String) {
        this.agentId = agentId
        this.computerId = computerId
    }

    /**
     * A call while running re-signals success without reconnecting, and a call while already
     * LOADING is ignored, so repeated taps start one session. A null or empty sessionId takes the
     * agent path; any other id starts that session and then polls it.
     */
    fun startSession(width: Int, height: Int, sessionName: String, sessionId: String?) {
        this.sessionId = sessionId
        this.width = width
        this.height = height
        Log.d("RemoteDesktopViewModel", "startSession: isAlreadyRunning=$running")
        if (running) {
            onSessionReady()
            return
        }
        if (sessionStateData.value?.status == UiStatus.LOADING) return
        sessionStateData.setValue(Resource(UiStatus.LOADING))
        this.width = width
        this.height = height
        this.sessionName = sessionName
        if (this.sessionId.isNullOrEmpty()) {
            startAgent()
            return
        }
        startSession.setParams(agentId, computerId, this.sessionId!!)
        startSession.execute {
            // On success, the resulting session id is passed to subscribeSession to begin polling.
            it.fold(::onFailure, ::subscribeSession)
        }
    }

    /**
     * Also receives start and agent failures, not only polling ones; it stops any poll and
     * publishes ERROR with the failure.
     */
    override fun onFailure(failure: SessionFailure) {
        subscription?.stop()
        subscription?.setListener(null)
        sessionStateData.setValue(Resource(UiStatus.ERROR, failure = failure))
        failed = true
    }

    override fun onEvent(result: Any) {
        when (result) {
            is SessionInfo -> {
                connectionStepData.setValue(result.status)
                // status 5: stop polling and connect
                if (result.status == 5) {
                    // Bit 0x08 of agentLibsFeatures decides the flag. Example: 0x0C gives true,
                    // 0x04 gives false, and null gives false.
                    featureEnabled = result.agentLibsFeatures?.let { it and 0x08L == 0x08L } == true
                    Log.i("parseDeb", "is feature enabled $featureEnabled")
                    subscription?.stop()
                    subscription?.setListener(null)
                    subscribeEvents()
                    // details must be non-null at status 5, or the !! throws.
                    connect.setParams(result.details!!, width, height, sessionName)
                    RdpEventLoop.start(connect)
                }
            }
            is AgentStatusResponse -> {
                // On the agent path, connection details come from setSettings rather than the poll
                // result, so settings must be set before this status arrives.
                connectionStepData.setValue(result.status)
                if (result.status == 5) {
                    subscription?.stop()
                    subscription?.setListener(null)
                    subscribeEvents()
                    connect.setParams(
                        settings!!.let {
                            // Builds a new SessionDetails from the stored settings field by field,
                            // so connect gets its own instance.
                            return@let SessionDetails(
                                it.agentId,
                                it.clientId,
                                it.identifier,
                                it.isReadOnly,
                                it.hostname,
                                it.path,
                                it.port,
                                it.useSsl,
                                it.connectionsLimit,
                                it.totalConnectionsLimit,
                                it.sourceServer
                            )
                        },
                        width,
                        height,
                        sessionName
                    )
                    RdpEventLoop.start(connect)
                }
            }
        }
    }

    override fun onCleared() {
        // stopSession checks running itself; a session still starting or polling is stopped
        // here directly.
        if (running) {
            stopSession()
        } else {
            subscription?.stop()
            subscription?.setListener(null)
            payloadSubscriptions.forEach {
                eventPayloadSubscriber.unsubscribe(it)
            }
            connect.cancel()
        }
    }
}
