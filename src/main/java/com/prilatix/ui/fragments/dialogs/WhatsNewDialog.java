/*
 * Shows a fixed content screen inflated from a layout in an untitled, size-capped dialog. The user
 * can close it with its button, by touching outside it or by pressing back. onCreate computes the
 * size, onCreateDialog configures the window, onStart applies the size, and onCreateView wires the
 * button to a listener built with this fragment.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.prilatix.R;

public class WhatsNewDialog extends DFragment
{
	private int width;
	private int height;
	
	public static int getVersion()
	{
		return 2;
	}
	
	public static WhatsNewDialog newInstance()
	{
		WhatsNewDialog whatsNewDialog = new WhatsNewDialog();
		return whatsNewDialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Rect rect = new Rect();
		Window window = this.getActivity().getWindow();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int maxWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, dm);
		int maxHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, dm);
		int minMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
		// Visible width minus 20 dp, capped at 600 dp; at density 2, a 1080 px frame gives
		// min(1040, 1200) = 1040.
		this.width = Math.min(rect.width() - minMargin, maxWidth);
		this.height = Math.min(rect.height() - minMargin, maxHeight);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Requested right after the base dialog is created and before any content is set, as
		// requestWindowFeature requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		return dialog;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Applies the sizes from onCreate to the dialog window each time the fragment starts.
		this.getDialog().getWindow().setLayout(width, height);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
    	View view = inflater.inflate(R.layout.what_s_new, container, false);
    	Button close = (Button)view.findViewById(R.id.btn_dismiss);
    	close.setOnClickListener(new WhatsNewDismissListener(this));
        return view;
    }
}
