/*
 * Asks for a time of day with a TimePicker and hands it to the parent as a Date in pendingDate. A
 * pendingDate set before showing pre-fills the picker once. Save builds today's date with the
 * picked hour and minute and zero seconds, then notifies the parent, while cancel clears
 * pendingDate. Hour and minute survive recreation through onSaveInstanceState.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.prilatix.R;

import java.util.Date;

public class TimePromptDialog extends ParentAwareDialogFragment
{
	/**
	 * Created in onCreateDialog; onSaveInstanceState and the save handler read it.
	 */
	private TimePicker picker;

	private Date pendingDate;

	public final Date getPendingDate()
	{
		return pendingDate;
	}

	public final void setPendingDate(Date value)
	{
		pendingDate = value;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("arg_hours", picker.getCurrentHour());
		outState.putInt("arg_minutes", picker.getCurrentMinute());
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		picker = new TimePicker(this.getActivity());

		Date prefills = this.pendingDate;
		if (prefills != null)
		{
			picker.setCurrentHour(prefills.getHours());
			picker.setCurrentMinute(prefills.getMinutes());
			// Cleared so the pre-fill is used once; save or cancel sets the field afresh.
			this.pendingDate = null;
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

		Bundle args = this.getArguments();
		// A missing bundle or key gives an empty title rather than null.
		String title = args != null && args.containsKey("arg_title") ? args.getString("arg_title") : "";

		final AlertDialog dialog = builder.setTitle(title)
			.setView(picker)
			.setIcon(null)
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					pendingDate = null;
				}
			})
			.setNeutralButton(R.string.save, new TimeNeutralClickListener())
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					pendingDate = null;
				}
			}).create();

		dialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface iface)
			{
				// Set on show, when the button exists, so this view listener replaces the
				// builder's one and a click does not dismiss the dialog by itself.
				dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public final void onClick(View view)
					{
						// Example: picking 14:30 at 09:05:47 gives today at 14:30:00; the
						// millisecond part still comes from the current time.
						pendingDate = new Date();
						pendingDate.setSeconds(0);
						pendingDate.setMinutes(picker.getCurrentMinute());
						pendingDate.setHours(picker.getCurrentHour());
						notifyParent();
					}
				});
			}
		});

		// Saved values override the pre-fill; a missing key falls back to the current hour or
		// minute.
		if (savedInstanceState != null)
		{
			Date now = new Date();
			picker.setCurrentHour(savedInstanceState.getInt("arg_hours", now.getHours()));
			picker.setCurrentMinute(savedInstanceState.getInt("arg_minutes", now.getMinutes()));
		}

		return dialog;
	}
}
