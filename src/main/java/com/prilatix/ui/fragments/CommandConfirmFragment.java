/*
 * Shows the list of commands a BaseFragment offers, plus a final "Cancel" entry, as an alert
 * dialog. Taps go to CommandClickListener, which receives the full list, the calling fragment's
 * id, its controller class name and whether to ask for a PIN. All inputs travel in the argument
 * bundle built by newInstance, so the dialog can be rebuilt after recreation. A "long title" mode
 * replaces the standard title and icon with a custom title layout.
 */
package com.prilatix.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.helper.AppVersionHelper;

public class CommandConfirmFragment extends DialogFragment {
    public CommandConfirmFragment() {
        super();
    }
    
    /**
     * sourceFragmentId and controllerClass identify which BaseFragment should run the chosen
     * command.
     */
    public static CommandConfirmFragment newInstance(boolean doPin, String confirmTitle, int iconResId, int sourceFragmentId, String controllerClass, boolean bigTitle, String... commands) {
        CommandConfirmFragment confirmFragment = new CommandConfirmFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", confirmTitle);
        args.putInt("ICON", iconResId);
        args.putStringArray("ACTIONS", commands);
        args.putInt("CALLING_FRAGMENT_ID", sourceFragmentId);
        args.putString("CALLING_FRAGMENT_CONTROLLER_CLASS", controllerClass);
        args.putBoolean("askPin", doPin);
        args.putBoolean("LONG_TITLE", bigTitle);
        confirmFragment.setArguments(args);
        return confirmFragment;
    }
    
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = this.getArguments().getString("TITLE");
        int resId = this.getArguments().getInt("ICON");
        String[] items = this.getArguments().getStringArray("ACTIONS");
        int num = this.getArguments().getInt("CALLING_FRAGMENT_ID");
        String controllerClass = this.getArguments().getString("CALLING_FRAGMENT_CONTROLLER_CLASS");
        // This defaults to asking for a PIN when the key is absent, though newInstance always
        // writes it.
        boolean askPin = this.getArguments().getBoolean("askPin", true);
        boolean longTitle = this.getArguments().getBoolean("LONG_TITLE", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // The icon is used only for a positive resource id with the standard title; with the
        // custom title it is skipped.
        if(resId > 0 && !longTitle) {
            builder.setIcon(resId);
        }
        if(longTitle) {
            LayoutInflater inflater = null;
            // On Honeycomb or later the inflater comes from the builder's context, so the title
            // uses the dialog's theme. If the version is older or no inflater is returned, the
            // activity's inflater is used.
            if(AppVersionHelper.isHoneycombOrLater()) {
                inflater = (LayoutInflater)builder.getContext().getSystemService("layout_inflater");
            }
            if(inflater == null) {
                inflater = (LayoutInflater)this.getActivity().getSystemService("layout_inflater");
            }
            View dialoglayout = inflater.inflate(R.layout.alert_dialog_custom_title, null);
            ((TextView)dialoglayout.findViewById(R.id.alert_title)).setText(title);
            builder.setCustomTitle(dialoglayout);
        }
        else {
            builder.setTitle(title);
        }
        // Each label is padded with newlines to make rows taller, and "Cancel" is appended last.
        // For example, {"Restart","Shutdown"} becomes three rows, and index 2 is Cancel.
        String[] allItems = new String[items.length + 1];
        int n = 0;
        while(n < items.length) {
            allItems[n] = "\n" + items[n] + "\n";
            ++n;
        }
        allItems[allItems.length - 1] = "\nCancel\n";
        builder.setCancelable(true);
        builder.setItems(allItems, new CommandClickListener(this, allItems, num, controllerClass, askPin));
        return builder.create();
    }
}
