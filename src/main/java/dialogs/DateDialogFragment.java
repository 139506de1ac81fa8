/*
 * Shows a date-only picker in an AlertDialog and passes the chosen date to the parent through
 * notifyParent. A caller may preset a date with setSelectedDate before the dialog is built.
 * onCreateDialog copies that date into the picker and then clears the field, so selectedDate
 * afterwards holds only a saved choice. The neutral button's handler is replaced once the dialog
 * is shown, so pressing it stores the date and notifies the parent. Cancel and the negative button
 * clear selectedDate. Day, month and year are kept across recreation through onSaveInstanceState.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.prilatix.R;

import java.util.Date;

public class DateDialogFragment extends ParentAwareDialogFragment
{
	/**
	 * Holds the preset before creation, then the picked date after a save press. It is null after
	 * cancel.
	 */
	private Date selectedDate;
	private DatePicker datePicker;

	public static DateDialogFragment newInstance(String title)
	{
		DateDialogFragment df = new DateDialogFragment();

		Bundle args = new Bundle();
		args.putString("arg_title", title);

		df.setArguments(args);

		return df;
	}

	public final Date getSelectedDate()
	{
		return selectedDate;
	}

	public final void setSelectedDate(Date selectedDate)
	{
		this.selectedDate = selectedDate;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);

		// Reads datePicker, so onCreateDialog must already have run for this instance.
		bundle.putInt("arg_day", datePicker.getDayOfMonth());
		bundle.putInt("arg_month", datePicker.getMonth());
		bundle.putInt("arg_year", datePicker.getYear());
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		View dateView = layoutInflater.inflate(R.layout.dialog_date, null);

		datePicker = dateView.findViewById(R.id.picker_date);
		datePicker.setCalendarViewShown(false);

		if (selectedDate != null)
		{
			// java.util.Date counts years from 1900, so a getYear() of 124 becomes 2024. The month
			// stays zero-based, as DatePicker expects.
			datePicker.updateDate(selectedDate.getYear() + 1900, selectedDate.getMonth(), selectedDate.getDate());
			selectedDate = null;
		}

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

		String title = "";
		Bundle arguments = getArguments();
		if ((arguments != null) && arguments.containsKey("arg_title"))
		{
			title = arguments.getString("arg_title");
		}

		final AlertDialog alertDialog = dialogBuilder.setTitle(title).setView(dateView)
			.setIcon(null).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					selectedDate = null;
				}
			}).setNeutralButton(R.string.save, new NoOpClickListener())
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					selectedDate = null;
				}
			})
			.create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public final void onShow(DialogInterface dialog)
			{
				// Set after show because getButton returns the button only once the dialog exists.
				// This listener replaces the default one, which would dismiss the dialog.
				Button saveButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				saveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View view)
						{
							// Reverses the +1900 offset used when loading the picker.
							selectedDate = new Date((datePicker.getYear() - 1900), datePicker.getMonth(), datePicker.getDayOfMonth());
							notifyParent();
						}
					});
			}
		});

		// Runs after the preset step, so restored state wins over a value from setSelectedDate.
		if (savedInstanceState != null)
		{
			Date defaultDate = new Date();
			datePicker.updateDate(savedInstanceState.getInt("arg_year", defaultDate.getYear() + 1900),
				savedInstanceState.getInt("arg_month", defaultDate.getMonth()), savedInstanceState.getInt("arg_day", defaultDate.getDay()));
		}

		return alertDialog;
	}

	static final class NoOpClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public final void onClick(DialogInterface dialog, int which)
		{
			// NoOp
		}
	}
}
