/*
 * Lets the user pick a time in a TimePicker titled from the "title" argument, with Cancel and Save
 * buttons and a show listener that is given the dialog. A Date set beforehand seeds the picker
 * once, and the picked hour and minute are saved and restored across recreation.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Date;

public class TimeInputDialog extends DFragment
{
    
    TimePicker timePicker;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
    	timePicker = new TimePicker(this.getActivity());
        if (initialTime != null)
		{
        	// Date.getHours and getMinutes read the time in the default time zone, so a local time
        	// of 14:30 seeds 14 and 30.
        	timePicker.setCurrentHour(initialTime.getHours());
        	timePicker.setCurrentMinute(initialTime.getMinutes());
			// Cleared so the initial time seeds only the first dialog built.
			initialTime = null;
		}

        final AlertDialog ad = new AlertDialog.Builder(this.getActivity()).setView(timePicker).setIcon(null).setNegativeButton("Cancel", new TimeInputCancelButtonListener(this)).setNeutralButton("Save", new TimeInputSaveListener(this)).setTitle(getArguments().getString("title")).setOnCancelListener(new TimeInputCancelListener(this)).create();
        ad.setOnShowListener(new TimeInputShowListener(this, ad));
        // Restored values override the initial time; a missing key falls back to the current hour
        // or minute.
        if (savedInstanceState != null)
        {
        	Date initial = new Date();
        	timePicker.setCurrentHour(savedInstanceState.getInt("hours", initial.getHours()));
        	timePicker.setCurrentMinute(savedInstanceState.getInt("minutes", initial.getMinutes()));
        }
        return ad;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("hours", timePicker.getCurrentHour());
        outState.putInt("minutes", timePicker.getCurrentMinute());
    }
    
    Date initialTime;
    
    /**
     * @return the initialTime
     */
    public final Date getInitialTime()
    {
        return initialTime;
    }

    /**
     * @param initialTime the initialTime to set
     */
    public final void setInitialTime(Date initialTime)
    {
        this.initialTime = initialTime;
    }
}
