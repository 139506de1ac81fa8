package com.prilatix.ui.homescreenwidgets.systems;

import androidx.work.ListenableWorker;

import com.prilatix.workmanager.UpdateSystemsWidgetBigWorker;

/**
 * Big systems-count widget, configured by UpdateSystemsWidgetBigActivity and refreshed by
 * UpdateSystemsWidgetBigWorker.
 */
public class SystemsWidgetBig extends BaseSystemsWidget {

    @Override
    protected final Class<? extends ListenableWorker> getWorkerClass() {
        return UpdateSystemsWidgetBigWorker.class;
    }
}
