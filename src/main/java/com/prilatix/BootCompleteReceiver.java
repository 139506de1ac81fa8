package com.prilatix;

import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.prilatix.workmanager.CheckNetworkStateWorker;

/**
 * This is run to start the first schedule work process after a reboot.
 */
public class BootCompleteReceiver extends BaseFirebaseLoggingBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // One-time request with no unique name, so every boot broadcast enqueues a separate
        // request.
        OneTimeWorkRequest chartsWork = new OneTimeWorkRequest.Builder(CheckNetworkStateWorker.class).build();
        WorkManagerImpl.getInstance(context).enqueue(chartsWork);
    }

}
