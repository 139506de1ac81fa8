/*
 * Decides whether a WorkSpec may run by asking a fixed list of constraint controllers built over
 * the given Trackers. areConstraintsMet checks once and logs the controllers that block;
 * trackConstraints merges the flows of the controllers that apply into one ConstraintState stream;
 * listen collects that stream on a chosen dispatcher and hands each state to a callback. One
 * controller list is built per tracker instance and reused for every WorkSpec.
 */
package app.work.constraints

import androidx.work.Logger
import controllers.BatteryChargingController
import controllers.BatteryNotLowController
import controllers.IdleController
import controllers.NetworkConnectedController
import controllers.NetworkNotRoamingController
import controllers.NetworkUnmeteredController
import controllers.StorageNotLowController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.WorkSpec
import sn.i_2
import trackers.Trackers

/**
 * Tag for the debug message logged in areConstraintsMet.
 */
internal val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * 跟踪来自 [Trackers] 的所需约束以及 [WorkSpec] 何时可以执行。
 */
internal class WorkConstraintsTracker(trackers: Trackers) {

    /**
     * 目前支持工作约束
     */
    private val trackers = listOf(
        BatteryChargingController(trackers.batteryChargingTracker),
        BatteryNotLowController(trackers.batteryNotLowTracker),
        NetworkConnectedController(trackers.networkStateTracker),
        StorageNotLowController(trackers.storageNotLowTracker),
        IdleController(trackers.storageNotLowTracker),
        NetworkUnmeteredController(trackers.networkStateTracker),
        NetworkNotRoamingController(trackers.networkStateTracker)
    )

    /**
     * 返回一个布尔值，指示所有工作约束是否在给定约束时得到满足。
     *
     * @param [workSpec] 已更新的 WorkSpec
     * @return Whether WorkSpec's constraints are met
     */
    fun areConstraintsMet(workSpec: WorkSpec): Boolean =
        trackers.filter { it.isConstrained(workSpec) }
            .also { list ->
                if (list.isNotEmpty()) {
                    // Logs only when a controller blocks, naming each by runtime class, e.g. "Work
                    // 42 constrained by BatteryChargingController". The result is true exactly
                    // when no controller blocks.
                    Logger.get().debug(
                        TAG,
                        "Work ${workSpec.id} constrained by ${list.joinToString { it::class.java.simpleName }}"
                    )
                }
            }
            .isEmpty()

    /**
     * 返回 WorkSpec 的约束 [Flow]
     *
     * @param workSpec 已更新的 WorkSpec
     */
    fun trackConstraints(workSpec: WorkSpec): Flow<ConstraintState> {
        // Only controllers whose hasConstraint accepts this WorkSpec contribute a flow, so a
        // constraint the work never requested cannot block it.
        val flows = trackers
            .filter { it.hasConstraint(workSpec) }
            .map {
                it.track
            }

        return i_2.i(
            combine(flows) { states ->
                states.firstOrNull {
                    // States are scanned in list order, so with charging and network both unmet
                    // the charging reason wins; Unconstrained results only when every flow reports
                    // it.
                    it != ConstraintState.Unconstrained
                } ?: ConstraintState.Unconstrained
            }
        )
    }
}

/**
 * 侦听 WorkSpec 的约束变化。
 *
 * @param [workSpec] 要跟踪的已更新 [WorkSpec]
 * @param [dispatcher] [CoroutineDispatcher] 约束状态要在哪里收集
 * @param [listener] [ConstraintListenerCallback] 状态应该更新的 [ConstraintListenerCallback]
 * @return 约束 [Job]
 */
internal fun WorkConstraintsTracker.listen(
    workSpec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListenerCallback
): Job {
    // A parentless SupervisorJob owns the collecting coroutine, so the returned job is the handle
    // for stopping collection.
    val job = SupervisorJob()
    CoroutineScope(dispatcher + job).launch {
        trackConstraints(workSpec).collect {
            // Runs on the given dispatcher for each state the tracked flow emits.
            listener.onStateChanged(workSpec, it)
        }
    }
    return job
}
