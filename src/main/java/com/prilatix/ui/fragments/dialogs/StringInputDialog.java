/*
 * Asks for free text in one EditText, with a Cancel button and an action button whose label comes
 * from the "arg-action" argument, defaulting to "Save". onCreateDialog creates the field that
 * onCreateView focuses and onSaveInstanceState reads, so both depend on it having run first. Typed
 * text is kept across recreation under "string", and setInitialText seeds the field once.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import app.text.StringUtils;

public class StringInputDialog extends DFragment
{
	public final void setInitialText(String initialText)
    {
        this.initialText = initialText;
    }

	public static StringInputDialog newInstance(String title)
	{
		// "Save" matches the fallback label used when no action is given.
		return newInstanceWithAction(title, "Save");
	}
	
	public static StringInputDialog newInstanceWithAction(String title, String action)
	{
		StringInputDialog dialogFragment = new StringInputDialog();
    	Bundle args = new Bundle();
    	args.putString("title", title);
    	args.putString("arg-action", action);
    	dialogFragment.setArguments(args);
        return dialogFragment;
	}
    
    private String title = null;
    private String action = "Save";
    
    EditText editText;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
    	if (this.getArguments() != null)
    	{
    		this.title = this.getArguments().getString("title");
    		this.action = this.getArguments().getString("arg-action");
    		
    		// A missing key and an empty label both fall back to "Save", so the button is not
    		// labelled with null or an empty string.
    		if (StringUtils.isNullOrEmpty(this.action))
    			this.action = "Save";
    	}
    	
        editText = new EditText(this.getActivity());
        if (initialText != null)
		{
			editText.setText(initialText);
			// Consumed on first use, so only the first dialog built shows it; a recreation
			// restores the saved text instead.
			initialText = null;
		}

        final AlertDialog ad = new AlertDialog.Builder(this.getActivity()).setView(editText).setIcon(null).setNegativeButton("Cancel", new StringInputCancelButtonListener(this)).setNeutralButton(this.action, new StringInputActionListener(this)).setTitle(title).setOnCancelListener(new StringInputCancelListener(this)).create();
        ad.setOnShowListener(new StringInputShowListener(this, ad));
        if (savedInstanceState != null)
        {
        	editText.setText(savedInstanceState.getString("string"));
        }
        
        return ad;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	View v = super.onCreateView(inflater, container, savedInstanceState);
    	editText.requestFocus();
    	// Asks for the soft keyboard to be visible when the dialog window appears.
    	getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    	return v;	
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
		// Skipped when the field has no text object, which leaves the key absent on restore.
		if (editText.getText() != null)
			outState.putString("string", editText.getText().toString());
    }
    
    String initialText;
    
    /**
     * @return the initialText
     */
    public final String getInitialText()
    {
        return initialText;
    }
}
