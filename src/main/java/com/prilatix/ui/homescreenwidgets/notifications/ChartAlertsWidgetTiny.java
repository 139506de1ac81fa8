/*
 * Chart-alert widget for SizeClass.TINY. It ties BaseChartAlertsWidget's scheduling and cleanup to
 * UpdateChartsWidgetTinyWorker and its own tag, so its work is named and cancelled apart from the
 * other sizes.
 */
package com.prilatix.ui.homescreenwidgets.notifications;

import androidx.work.ListenableWorker;

import com.prilatix.workmanager.UpdateChartsWidgetTinyWorker;

import app.data.SizeClass;

public class ChartAlertsWidgetTiny extends BaseChartAlertsWidget {
    @Override
    protected final SizeClass getWidgetSize() {
        return SizeClass.TINY;
    }

    @Override
    protected final Class<? extends ListenableWorker> getWorkerClass() {
        return UpdateChartsWidgetTinyWorker.class;
    }

    @Override
    protected final String getWorkTag() {
        return "UPDATE_NOTIFICATIONS_WIDGET_TINY_WORKER_TAG";
    }
}
