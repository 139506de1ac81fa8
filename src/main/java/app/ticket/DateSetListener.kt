/*
 * Chains date and time picking: the picked day is written into date, then a 12-hour
 * TimePickerDialog opens preset from time and reports to TimeSetListener with that same Calendar.
 */
package app.ticket

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import java.util.Calendar

class DateSetListener(
    val date: Calendar?,
    val fragment: LogTimeEditFragment,
    val time: Calendar
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        date!!.set(year, month, dayOfMonth)
        with(fragment) {
            TimePickerDialog(
                context,
                TimeSetListener(date, fragment),
                time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE),
                false
            ).show()
        }
    }
}
