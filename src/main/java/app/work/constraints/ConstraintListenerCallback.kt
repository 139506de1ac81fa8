package app.work.constraints

import model.WorkSpec

/**
 * Receives every new combined constraint state for one tracked work item.
 */
internal interface ConstraintListenerCallback {
    /**
     * 当工作约束状态发生变化时调用这个方法
     * @param workSpec 已更新的工作
     * @param state 新的 [ConstraintState]
     */
    fun onStateChanged(workSpec: WorkSpec, state: ConstraintState)
}
