package com.prilatix.ui.homescreenwidgets.systems;

import androidx.work.ListenableWorker;

import com.prilatix.workmanager.UpdateSystemsWidgetTinyWorker;

/**
 * Tiny systems-count widget, configured by UpdateSystemsWidgetTinyActivity and refreshed by
 * UpdateSystemsWidgetTinyWorker.
 */
public class SystemsWidgetTiny extends BaseSystemsWidget {

    @Override
    protected final Class<? extends ListenableWorker> getWorkerClass() {
        return UpdateSystemsWidgetTinyWorker.class;
    }
}
