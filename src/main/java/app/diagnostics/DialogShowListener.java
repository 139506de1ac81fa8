/*
 * Styles and wires the positive button once the alert dialog is shown. Button lookup works only
 * after showing, which is why it happens in onShow. Clicks are handed to a
 * DurationInputClickListener that gets the input field, owner, dialog and callback.
 */
package app.diagnostics;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.prilatix.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogShowListener implements DialogInterface.OnShowListener {

	public DialogShowListener(AlertDialog dialog, Context context, EditText input, DiagnosticLoggingController owner, Function1<Integer, Unit> callback) {
		this.dialog = dialog;
		this.context = context;
		this.input = input;
		this.owner = owner;
		this.callback = callback;
	}

	public final AlertDialog dialog;

	public final Context context;

	public final EditText input;

	public final DiagnosticLoggingController owner;

	public final Function1<Integer, Unit> callback;

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		AlertDialog dialog = this.dialog;
		// -1 is DialogInterface.BUTTON_POSITIVE.
		Button button = dialog.getButton(-1);
		button.setTextColor(ContextCompat.getColor(context, R.color.red));
		// Setting the listener on the button itself replaces the dialog's default handler, so the
		// dialog no longer closes automatically and dismissal is up to the new listener.
		button.setOnClickListener(new DurationInputClickListener(input, owner, dialog, callback));
	}
}
