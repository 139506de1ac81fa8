/*
 * Combines a DatePicker and a TimePicker in an AlertDialog, keeps the picked moment within
 * optional minimum and maximum bounds, and reports it to the parent via notifyParent.
 * onCreateDialog reads the title, button text, bounds and initial value from the arguments and
 * chooses a start value. It then registers this fragment on both pickers, so every date or time
 * change goes through clampToLimits. clampToLimits writes back into the pickers, which fires the
 * listeners again; the updating flag blocks that re-entry. The save handler is attached on show,
 * so pressing it records the value without the framework closing the dialog.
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
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.prilatix.R;

import java.util.Date;

public class DateTimeDialogFragment extends ParentAwareDialogFragment
	implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener
{
	private Date selectedDate;
	private DatePicker datePicker;
	private TimePicker timePicker;
	/**
	 * True while clampToLimits itself moves the pickers, so the change events this triggers are
	 * ignored.
	 */
	private boolean updating = false;
	/**
	 * Epoch-millisecond bounds with seconds zeroed. Null means there is no bound on that side.
	 */
	private Long minDate = null;
	private Long maxDate = null;

	/**
	 * Checks minDate first, then maxDate, and rereads the pickers for each check because the first
	 * may already have moved them. If minDate is later than maxDate, both checks fire and the
	 * pickers end at maxDate.
	 */
	private void clampToLimits()
	{
		if (!updating)
		{
			Date currentDate;

			if (minDate != null)
			{
				currentDate = getCurrentDateTime();
				if (currentDate.getTime() < minDate)
				{
					updating = true;
					setDateTime(new Date(minDate));
					updating = false;
				}
			}

			if (maxDate != null)
			{
				currentDate = getCurrentDateTime();
				if (currentDate.getTime() > maxDate)
				{
					updating = true;
					setDateTime(new Date(maxDate));
					updating = false;
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private Date getCurrentDateTime()
	{
		// Seconds are fixed at 0 to match the zeroed bounds, so a value equal to a bound to the
		// minute is not clamped.
		return new Date(datePicker.getYear() - 1900, datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
	}

	/**
	 * A null initialDate or minDate leaves its key out, so onCreateDialog falls back to its own
	 * defaults.
	 */
	public static DateTimeDialogFragment newInstance(String title, String okButton, Long initialDate, Long minDate)
	{
		DateTimeDialogFragment df = new DateTimeDialogFragment();

		Bundle args = new Bundle();
		args.putString("arg_title", title);
		args.putString("arg_ok_button", okButton);

		if (initialDate != null)
		{
			args.putLong("arg_initial_date", initialDate);
		}

		if (minDate != null)
		{
			args.putLong("arg_min_date", minDate);
		}

		df.setArguments(args);

		return df;
	}

	private void setDateTime(Date date)
	{
		// Turns Date's 1900-based year back into a calendar year. Hours and minutes go through the
		// deprecated TimePicker setters.
		datePicker.updateDate(date.getYear() + 1900, date.getMonth(), date.getDate());
		timePicker.setCurrentHour(date.getHours());
		timePicker.setCurrentMinute(date.getMinutes());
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
	public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		clampToLimits();
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);

		// Saved as one epoch-millisecond value under "date", which onCreateDialog checks before
		// any other start value.
		bundle.putLong("date", getCurrentDateTime().getTime());
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute)
	{
		clampToLimits();
	}

	@SuppressWarnings("deprecation")
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		LinearLayout dialogLayout = (LinearLayout)layoutInflater.inflate(R.layout.dialog_datetime, null);

		datePicker = dialogLayout.findViewById(R.id.picker_date);

		timePicker = dialogLayout.findViewById(R.id.picker_time);

		String title = null;
		String okButton = "Save";
		Long initialDate = null;

		Bundle arguments = getArguments();
		if (arguments != null)
		{
			if (arguments.containsKey("arg_title"))
			{
				title = arguments.getString("arg_title");
			}

			if (arguments.containsKey("arg_ok_button"))
			{
				okButton = arguments.getString("arg_ok_button");
			}

			if (arguments.containsKey("arg_min_date"))
			{
				Date date = new Date(arguments.getLong("arg_min_date"));
				// Zeroing the seconds makes the bound comparable with picker values, which carry
				// none. For example, a minimum of 10:15:42 becomes 10:15:00, so picking 10:15
				// passes.
				date.setSeconds(0);
				minDate = date.getTime();
			}

			if (arguments.containsKey("arg_max_date"))
			{
				Date date = new Date(arguments.getLong("arg_max_date"));
				date.setSeconds(0);
				maxDate = date.getTime();
			}

			if (arguments.containsKey("arg_initial_date"))
			{
				initialDate = arguments.getLong("arg_initial_date");
			}
		}

		Date selectedDate;
		// The start value comes from saved state first, then initialDate, then the date preset
		// with setSelectedDate, then the current time.
		if (savedInstanceState != null)
		{
			selectedDate = new Date(savedInstanceState.getLong("date"));
		}
		else if (initialDate != null)
		{
			selectedDate = new Date(initialDate);
		}
		else if (this.selectedDate != null)
		{
			selectedDate = this.selectedDate;
		}
		else
		{
			selectedDate = new Date();
		}
		// Cleared so the field afterwards means only a confirmed save, not a leftover preset.
		this.selectedDate = null;

		// init both sets the date and registers this fragment as the OnDateChangedListener.
		datePicker.init(selectedDate.getYear() + 1900, selectedDate.getMonth(), selectedDate.getDate(), this);

		timePicker.setCurrentHour(selectedDate.getHours());
		timePicker.setCurrentMinute(selectedDate.getMinutes());

		// Registered after hour and minute are set, so those initial setters do not reach
		// clampToLimits.
		timePicker.setOnTimeChangedListener(this);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		final AlertDialog alertDialog = dialogBuilder.setView(dialogLayout)
			.setIcon(null).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					DateTimeDialogFragment.this.selectedDate = null;
				}
			}).setNeutralButton(okButton, new NoOpClickListener())
			.setTitle(title).setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					DateTimeDialogFragment.this.selectedDate = null;
				}
			})
			.create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public final void onShow(DialogInterface dialog)
			{
				// The button exists only once the dialog is shown. Replacing the default listener
				// keeps the dialog open after saving.
				Button saveButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
				saveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View view)
						{
							//noinspection deprecation
							DateTimeDialogFragment.this.selectedDate = new Date(datePicker.getYear() - 1900, datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
							notifyParent();
						}
					});
			}
		});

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
