/*
 * Chart-alert widget for SizeClass.BIG. It ties BaseChartAlertsWidget's scheduling and cleanup to
 * UpdateChartsWidgetBigWorker and its own tag, so its work is named and cancelled apart from the
 * other sizes.
 */
package com.prilatix.ui.homescreenwidgets.notifications;

import androidx.work.ListenableWorker;

import com.prilatix.workmanager.UpdateChartsWidgetBigWorker;

import app.data.SizeClass;

public class ChartAlertsWidgetBig extends BaseChartAlertsWidget {

    @Override
    protected final SizeClass getWidgetSize() {
        return SizeClass.BIG;
    }

    @Override
    protected final Class<? extends ListenableWorker> getWorkerClass() {
        return UpdateChartsWidgetBigWorker.class;
    }

    @Override
    protected final String getWorkTag() {
        return "UPDATE_NOTIFICATIONS_WIDGET_BIG_WORKER_TAG";
    }
}
