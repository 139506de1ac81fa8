/*
 * Forwards a date picked in a DatePickerDialog to SetCustomFieldView's static onDateSet. It passes
 * along the helper and EditText given at construction.
 */
package app.ui.controllers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SetCustomFieldView helper;
    public final EditText dateField;

    public DateSetListener(SetCustomFieldView helper, EditText dateField) {
        this.helper = helper;
        this.dateField = dateField;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month goes through exactly as the picker reports it, which is zero-based.
        SetCustomFieldView.onDateSet(helper, dateField, year, month, day);
    }
}
