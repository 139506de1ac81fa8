/*
 * Five action names for monitored objects, covering favourites, monitoring state and maintenance
 * mode.
 */
package com.prilatix.data.types.scom;

public enum SCOMMonitoredObjectAction {
    AddOrRemoveFavorite, ResetMonitoringState, RecalculateMonitoringState, ScheduleMaintenanceMode, ExitMaintenanceMode
}
