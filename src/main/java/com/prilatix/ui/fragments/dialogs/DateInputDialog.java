/*
 * Shows a date-only picker dialog titled from the "title" argument. An initial date set with
 * setInitialDate is applied once and then cleared, and on recreation the saved day, month and year
 * override it. The Save, Cancel, cancel and show listeners receive this fragment.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.prilatix.R;
import com.prilatix.helper.AppVersionHelper;

import java.util.Date;

public class DateInputDialog extends DFragment
{
    DatePicker datePicker;
    Date initialDate;

    public final void setInitialDate(Date initialDate)
    {
        this.initialDate = initialDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View dateInputDialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);

        this.datePicker = (DatePicker)dateInputDialog.findViewById(R.id.picker_date);

        // The calendar view is hidden when AppVersionHelper reports Lollipop or later.
        if (AppVersionHelper.isAtLeastLollipop())
            this.datePicker.setCalendarViewShown(false);

        if (this.initialDate != null)
        {
            // getYear counts from 1900, so 1900 is added. getMonth is 0-based, which is what
            // DatePicker uses.
            this.datePicker.updateDate(this.initialDate.getYear() + 1900, this.initialDate.getMonth(), this.initialDate.getDate());
            // Cleared once applied, so getInitialDate then returns null and a rebuild does not
            // apply it again.
            this.initialDate = null;
        }

        // getArguments() must not be null here.
        AlertDialog dlg = new AlertDialog.Builder(getActivity())
            .setTitle(getArguments().getString("title"))
            .setView(dateInputDialog)
            .setIcon(null)
            .setNegativeButton("Cancel", new DateCancelClickListener(this))
            .setNeutralButton("Save", new DateSaveClickListener(this))
            .setOnCancelListener(new DateCancelListener(this))
            .create();

        dlg.setOnShowListener(new DateShowListener(this, dlg));

        // Saved state overrides the initial date. A missing key falls back to today's value for
        // that field.
        if (savedInstanceState != null)
        {
            Date now = new Date();

            final int year = savedInstanceState.getInt("year", now.getYear() + 1900);
            final int month = savedInstanceState.getInt("month", now.getMonth());
            final int day = savedInstanceState.getInt("day", now.getDate());

            datePicker.updateDate(year, month, day);
        }

        return dlg;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onCreateDialog when the dialog is recreated.
        outState.putInt("day", datePicker.getDayOfMonth());
        outState.putInt("month", datePicker.getMonth());
        outState.putInt("year", datePicker.getYear());
    }

    public final Date getInitialDate()
    {
        return initialDate;
    }
}
