/*
 * Chart-alert widget for SizeClass.MEDIUM. It ties BaseChartAlertsWidget's scheduling and cleanup
 * to UpdateChartsWidgetMediumWorker and its own tag, so its work is named and cancelled apart from
 * the other sizes.
 */
package com.prilatix.ui.homescreenwidgets.notifications;

import androidx.work.ListenableWorker;

import com.prilatix.workmanager.UpdateChartsWidgetMediumWorker;

import app.data.SizeClass;

public class ChartAlertsWidgetMedium extends BaseChartAlertsWidget {
    @Override
    protected final SizeClass getWidgetSize() {
        return SizeClass.MEDIUM;
    }

    @Override
    protected final Class<? extends ListenableWorker> getWorkerClass() {
        return UpdateChartsWidgetMediumWorker.class;
    }

    @Override
    protected final String getWorkTag() {
        return "UPDATE_NOTIFICATIONS_WIDGET_MEDIUM_WORKER_TAG";
    }
}
