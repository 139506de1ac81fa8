/*
 * Wraps PinDialog in a cancelable DialogFragment. The dialog checks input against the stored "pin"
 * preference and can also offer fingerprint when "use_fingerprint" is set. Every result, and a
 * cancel, is passed on to the listener set with setListener.
 */
package com.prilatix.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.prilatix.PcMonitorApp;

import dialogs.PinDialog;

public class PinFragment extends DialogFragment implements PinDialog.PinResultCallback
{
    /**
     * Read only in onCreateDialog, so setMaxAttempts has to be called before the dialog is
     * created.
     */
    private int maxAttempts = 3;
    private PinDialog.PinResultCallback listener = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        PinDialog dlg = new PinDialog(getActivity());

        dlg.setMaxTries(maxAttempts);
        // An empty string is passed when no PIN is stored.
        String savedPin = PcMonitorApp.getPreferences().getString("pin", "");
        boolean fingerprintEnabled = PcMonitorApp.getPreferences().getBoolean("use_fingerprint", false);
        dlg.startPinCheck(savedPin, fingerprintEnabled, this);

        return dlg;
    }

    public final void setListener(PinDialog.PinResultCallback listener)
    {
        this.listener = listener;
    }

    public final void setMaxAttempts(int maxAttempts)
    {
        this.maxAttempts = maxAttempts;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);

        if (listener != null)
        {
            // A cancel is reported as a failed result with isFingerprint set to true.
            listener.onPinResult(false, true);
        }
    }

    @Override
    public final void onPinResult(boolean result, boolean isFingerprint)
    {
        if (listener != null)
        {
            listener.onPinResult(result, isFingerprint);
        }
    }
}
