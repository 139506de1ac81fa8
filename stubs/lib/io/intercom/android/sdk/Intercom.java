package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

/**
 * Stand-in for the Intercom support-chat SDK (a chat host that cannot run here): the called
 * members only. Nothing is sent anywhere; the chat and help centre answer that they are not
 * available.
 */
public class Intercom {
    private static final String TAG = "Intercom";
    private static final Intercom CLIENT = new Intercom();
    private Registration registration;

    public static void registerForLaterInitialisation(Application application) {
        Log.d(TAG, "chat not available: registered for later initialisation");
    }

    public static void initialize(Application application, String apiKey, String appId) {
        Log.d(TAG, "chat not available: initialize " + appId);
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void logout() {
        registration = null;
    }

    public void displayMessenger() {
        Log.i(TAG, "chat not available");
    }

    public void displayHelpCenter() {
        Log.i(TAG, "help centre not available");
    }
}
