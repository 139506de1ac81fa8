/*
 * Click handler that opens a DatePickerDialog for LogTimeEditFragment, preset to today's date. The
 * chosen date goes to a DateSetListener built with a fresh Calendar, the fragment and today's
 * Calendar.
 */
package app.ticket;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import kn.j_2;

public final class DatePickerClickListener implements View.OnClickListener {
    public final LogTimeEditFragment fragment;

    public DatePickerClickListener(LogTimeEditFragment logTimeEditFragment) {
        this.fragment = logTimeEditFragment;
    }

    @Override
    public final void onClick(View view) {
        j_2<Object>[] properties = LogTimeEditFragment.$$delegatedProperties;
        Calendar today = Calendar.getInstance();
        // today and selected are separate Calendar instances, so a change made to one leaves the
        // other as it is.
        Calendar selected = Calendar.getInstance();
        LogTimeEditFragment fragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is detached. Calendar.MONTH
        // is zero-based, as DatePickerDialog expects.
        new DatePickerDialog(fragment.requireContext(), new DateSetListener(selected, fragment, today),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
