/*
 * Shows a date and time picker, optionally bounded by a minimum and maximum time in milliseconds.
 * newInstance packs the title, button label, start time and minimum into arguments, and
 * onCreateDialog reads them back with the seconds zeroed on the bounds. The starting value comes
 * from saved state first, then the start time, then the current time. Every picker change calls
 * enforceRange, which moves the pickers back inside the bounds. The updating flag stops the picker
 * callbacks that this move triggers from re-entering.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.prilatix.R;

import java.util.Date;

public class DateTimeInputDialog extends DFragment
    implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener
{
    DatePicker datePicker;
    TimePicker timePicker;
    /**
     * Set only from arguments, after truncateSeconds. newInstance never writes ARG_MAX_DATE, so
     * maxDate stays null unless the arguments are built another way.
     */
    private Long minDate = null;
    private Long maxDate = null;
    /**
     * True only while enforceRange is moving the pickers.
     */
    private boolean updating = false;

    /**
     * Cleared in onCreateDialog, so a value set before the dialog is built does not survive into
     * it.
     */
    Date selectedDate;

    public final void setSelectedDate(Date selectedDate)
    {
        this.selectedDate = selectedDate;
    }

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_INITIAL_DATE = "arg_initial_date";
    private static final String ARG_OK_BUTTON = "arg_ok_button";
    private static final String ARG_MIN_DATE = "arg_min_date";
    private static final String ARG_MAX_DATE = "arg_max_date";

    /**
     * A null selectedDate or minDate is left out of the Bundle, so containsKey is false for it
     * later.
     */
    public static final DateTimeInputDialog newInstance(String title, String okButton, Long selectedDate, Long minDate)
    {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_OK_BUTTON, okButton);

        if (selectedDate != null)
        {
            args.putLong(ARG_INITIAL_DATE, selectedDate);
        }

        if (minDate != null)
        {
            args.putLong(ARG_MIN_DATE, minDate);
        }

        DateTimeInputDialog dlg = new DateTimeInputDialog();
        dlg.setArguments(args);

        return dlg;
    }

    /**
     * Zeroes the seconds field and returns null for null. For example, 10:15:42 becomes 10:15:00.
     */
    private static Long truncateSeconds(Long drops)
    {
        Long time = null;

        if (drops != null)
        {
            Date date = new Date(drops);
            date.setSeconds(0);
            time = date.getTime();
        }

        return time;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LinearLayout dateInputDialog = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.dialog_datetime, null);

        this.datePicker = (DatePicker)dateInputDialog.findViewById(R.id.picker_date);
        this.timePicker = (TimePicker)dateInputDialog.findViewById(R.id.picker_time);

        String okButton = "Save";
        String title = null;
        Long startDate = null;

        Bundle args = getArguments();

        if (args != null)
        {
            if (args.containsKey(ARG_TITLE))
                title = args.getString(ARG_TITLE);

            if (args.containsKey(ARG_OK_BUTTON))
                okButton = args.getString(ARG_OK_BUTTON);

            if (args.containsKey(ARG_MIN_DATE))
                minDate = truncateSeconds(args.getLong(ARG_MIN_DATE));

            if (args.containsKey(ARG_MAX_DATE))
                maxDate = truncateSeconds(args.getLong(ARG_MAX_DATE));

            if (args.containsKey(ARG_INITIAL_DATE))
                startDate = args.getLong(ARG_INITIAL_DATE);
        }

        if (this.selectedDate != null)
        {
            this.selectedDate = null;
        }

        Date d = null;

        // Saved state wins over the start time, and the current time is used when neither exists.
        if (savedInstanceState != null)
        {
            d = new Date(savedInstanceState.getLong("date"));
        }
        else if (startDate != null)
        {
            d = new Date(startDate);
        }
        else
        {
            d = new Date();
        }

        // Year and month are converted from Date's 1900-based year and 0-based month. This also
        // registers the date listener.
        datePicker.init(d.getYear()+1900, d.getMonth(), d.getDate(), this);

        timePicker.setCurrentHour(d.getHours());
        timePicker.setCurrentMinute(d.getMinutes());
        // The listener is attached after the hour and minute are set, so setting them does not
        // call enforceRange.
        timePicker.setOnTimeChangedListener(this);

        AlertDialog dlg = new AlertDialog.Builder(getActivity())
            .setView(dateInputDialog)
            .setIcon(null)
            .setNegativeButton("Cancel", new DateTimeCancelClickListener(this))
            .setNeutralButton(okButton, new DateTimeOkClickListener(this))
            .setTitle(title)
            .setOnCancelListener(new DateTimeCancelListener(this))
            .create();

        dlg.setOnShowListener(new DateTimeShowListener(this, dlg));

        return dlg;
    }

    private Date getPickedDateTime()
    {
        // Builds the time in the default time zone with seconds set to 0, so it lines up with the
        // truncated bounds.
        return new Date(datePicker.getYear() - 1900, datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved as milliseconds under "date" and read back in onCreateDialog.
        Date now = getPickedDateTime();
        outState.putLong("date", now.getTime());
    }

    public final Date getSelectedDate()
    {
        return selectedDate;
    }

    private void setPickerValues(Date date)
    {
        datePicker.updateDate(date.getYear() + 1900, date.getMonth(), date.getDate());
        timePicker.setCurrentHour(date.getHours());
        timePicker.setCurrentMinute(date.getMinutes());
    }

    /** Keeps the picked date and time between the minimum and maximum date. */
    private void enforceRange()
    {
        // setPickerValues fires onDateChanged and onTimeChanged, so without this guard the
        // correction would call enforceRange again.
        if (!updating)
        {
            Date pickedDate = null;

            if (minDate != null)
            {
                pickedDate = getPickedDateTime();

                // For example, with a minimum of 12:00 and a picked time of 11:30 on the same day,
                // the pickers are set to 12:00. pickedDate is then cleared so the maximum check
                // rereads the pickers.
                if (pickedDate.getTime() < minDate)
                {
                    updating = true;
                    setPickerValues(new Date(minDate));
                    updating = false;
                    pickedDate = null;
                }
            }

            if (maxDate != null)
            {
                if (pickedDate == null)
                {
                    pickedDate = getPickedDateTime();
                }

                // For example, with a maximum of 18:00 and a picked time of 18:05, the pickers are
                // moved back to 18:00.
                if (pickedDate.getTime() > maxDate)
                {
                    updating = true;
                    setPickerValues(new Date(maxDate));
                    updating = false;
                }
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        enforceRange();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
    {
        enforceRange();
    }
}
