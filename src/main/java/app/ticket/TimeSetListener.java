/*
 * Time-picker callback that forwards the chosen hourOfDay (0 to 23, as TimePickerDialog reports
 * it) and minute to the static LogTimeEditFragment.applyTime. It passes them along with the
 * Calendar and the LogTimeEditFragment given at construction.
 */
package app.ticket;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final LogTimeEditFragment fragment;

    public TimeSetListener(Calendar calendar, LogTimeEditFragment logTimeEditFragment) {
        this.calendar = calendar;
        this.fragment = logTimeEditFragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        LogTimeEditFragment.applyTime(this.calendar, this.fragment, hourOfDay, minute);
    }
}
