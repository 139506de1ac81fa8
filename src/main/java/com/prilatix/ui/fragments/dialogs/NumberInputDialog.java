/*
 * Asks for a number in a single EditText that accepts either whole or decimal input, depending on
 * the "decimal" argument that newInstance stores. onCreateDialog builds the field and the
 * AlertDialog with Cancel and Save listeners. onCreateView then focuses that field and asks for
 * the soft keyboard, so it relies on onCreateDialog having run first. Typed text survives
 * recreation under the "string" key, and setInitialText supplies text that is used once.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

public class NumberInputDialog extends DFragment
{
    public static NumberInputDialog newInstance(String title)
    {
    	// Defaults to whole numbers only.
    	return newInstance(title, false);
    }
    
    public static NumberInputDialog newInstance(String title, boolean allowDecimal)
    {
        NumberInputDialog dialogFragment = new NumberInputDialog();
    	Bundle args = new Bundle();
    	args.putString("title", title);
    	args.putBoolean("decimal", allowDecimal);
    	dialogFragment.setArguments(args);
        return dialogFragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	View v = super.onCreateView(inflater, container, savedInstanceState);
    	editText.requestFocus();
    	getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    	return v;	
    }
    
    EditText editText;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
    	String title = null;
    	boolean allowDecimal = false;
    	
    	if (this.getArguments() != null)
    	{
    		title = this.getArguments().getString("title");
    		allowDecimal = this.getArguments().getBoolean("decimal", false);
    	}
    	
    	// Both a missing argument bundle and a missing title fall back to this text.
    	if (title == null)
    		title = "Enter number";
    	
        editText = new EditText(this.getActivity());
        
        int inputType = InputType.TYPE_CLASS_NUMBER;
        
        if (allowDecimal)
        {
        	// OR-ing in the decimal flag keeps the number class and also allows a decimal
        	// separator.
        	inputType = inputType | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        editText.setInputType(inputType);
        
        if (initialText != null)
		{
			editText.setText(initialText);
			// Cleared after use, so the text seeds only the first dialog built; a later recreation
			// restores the saved field contents instead.
			initialText = null;
		}

        final AlertDialog ad = new AlertDialog.Builder(this.getActivity()).setView(editText).setIcon(null).setNegativeButton("Cancel", new NumberInputCancelButtonListener(this)).setNeutralButton("Save", new NumberInputSaveListener(this)).setTitle(title).setOnCancelListener(new NumberInputCancelListener(this)).create();
        ad.setOnShowListener(new NumberInputShowListener(this, ad));
        // Applied after the initial text, so on recreation the saved contents are what the field
        // shows.
        if (savedInstanceState != null)
        {
        	editText.setText(savedInstanceState.getString("string"));
        }
        final Runnable showInputMethodRunnable = new NumberInputShowInputMethodRunnable(this);
        // Posted to the field so the runnable runs later on the UI thread rather than inside
        // onCreateDialog.
        editText.post(showInputMethodRunnable);
        
        return ad;
    }
    
    private static Float parseNumber(Editable value)
    {
    	try
    	{
    		// Any exception, whether from unparseable text or a null value, yields null instead of
    		// propagating; "12.5" gives 12.5f, while "abc" gives null.
    		return Float.parseFloat(value.toString());
    	}
    	catch (Exception e)
    	{
    		return null;
    	}
    }
    
    // Accepts only parsed values whose integer part is below 100,000,000
    private static boolean isValidNumber(Float value)
    {
    	// intValue truncates toward zero, so 250000000f fails while any negative value passes.
    	return value != null && value.intValue() < 100000000;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
		// Reads editText, so this assumes onCreateDialog has already created the field.
		if (editText.getText() != null)
			outState.putString("string", editText.getText().toString());
    }
    
    /**
     * Package-private; it becomes null once onCreateDialog has consumed it.
     */
    String initialText;
    
    /**
     * @return the initialText
     */
    public final String getInitialText()
    {
        return initialText;
    }

    /**
     * @param initialText the initialText to set
     */
    public final void setInitialText(String initialText)
    {
        this.initialText = initialText;
    }
}
