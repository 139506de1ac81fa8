/*
 * While the activity is at least started, follows the selected instance's scope flow and calls the
 * supplier on each scope emission.
 */
package com.prilatix.ui.activity

import androidx.lifecycle.whenStarted
import app.ui.bind.DelegatingSupplier
import com.prilatix.preferences.InstanceManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun observeScopeChanges(activity: PcMonitorActivity, onScopeChanged: DelegatingSupplier) {
  activity.whenStarted {
    InstanceManager.selectedInstanceStateFlow
      .flatMapLatest { instance -> instance?.scopeFlow ?: emptyFlow() }
      .collect {
        onScopeChanged()
      }
  }
}
