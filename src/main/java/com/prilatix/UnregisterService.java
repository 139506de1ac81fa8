/*
 * Started service that runs an UnregisterTask on a new thread, built from the username, password,
 * custom-URL flag, URL value and team id in the start intent. Binding is not supported, since
 * onBind returns null.
 */
package com.prilatix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.socket.UnregisterTask;

public class UnregisterService extends Service {

    public static final int INITIAL_VALUE = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // After a restart the last intent is redelivered, so a pending unregister starts again.
        try {
            // A null intent or any other failure before the thread starts is caught and printed,
            // and no task runs for that start.
            String username = intent.getStringExtra("username");
            String password = intent.getStringExtra("password");
            boolean customUrl = intent.getBooleanExtra("customUrl", false);
            String urlValue = intent.getStringExtra("urlValue");
            String teamId = intent.getStringExtra("team_id");
            Thread thread = new Thread(new UnregisterTask(this, username, password, customUrl, urlValue, teamId));
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The thread runs apart from this method, which returns at once without waiting for the
        // unregister to finish.
        return START_REDELIVER_INTENT;
    }
}
