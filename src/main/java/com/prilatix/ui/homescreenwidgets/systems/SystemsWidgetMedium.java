package com.prilatix.ui.homescreenwidgets.systems;

import androidx.work.ListenableWorker;

import com.prilatix.workmanager.UpdateSystemsWidgetMediumWorker;

/**
 * Medium systems-count widget, configured by UpdateSystemsWidgetMediumActivity and refreshed by
 * UpdateSystemsWidgetMediumWorker.
 */
public class SystemsWidgetMedium extends BaseSystemsWidget {

    @Override
    protected final Class<? extends ListenableWorker> getWorkerClass() {
        return UpdateSystemsWidgetMediumWorker.class;
    }
}
