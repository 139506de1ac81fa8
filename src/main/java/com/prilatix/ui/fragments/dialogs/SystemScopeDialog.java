/*
 * Shows a list of scopes in a size-capped dialog that a loader fills. onCreate works out the
 * window size from the visible display frame. onCreateView builds the adapter, shows a placeholder
 * row and starts the loader, and onLoadFinished replaces the placeholder with the loaded items.
 * Resuming tells the loader its content changed and cancelling clears its cache, so both rely on
 * onCreateView having stored the loader.
 */
package com.prilatix.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.prilatix.AppSettings;
import com.prilatix.R;
import com.prilatix.helper.AppVersionHelper;
import com.prilatix.ui.adapters.ScopeListAdapter;
import com.prilatix.ui.items.TextListItem;
import com.prilatix.ui.load.BaseDialogLoader;
import com.prilatix.ui.load.LoadResult;

import java.util.ArrayList;

public class SystemScopeDialog extends DFragment implements LoaderCallbacks
{
    private static final String TAG = SystemScopeDialog.class.getSimpleName();
	private int maxHeight;
	private int maxWidth;
	ScopeListAdapter adapter;
	AppSettings settings;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		settings = new AppSettings(this.getContext());
		Rect rect = new Rect();
		Window window = this.getActivity().getWindow();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 600 dp is converted to pixels for this screen's density, e.g. 900 px at a density of
		// 1.5, where the 20 dp margin becomes 30 px.
		int maxWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, dm);
		int maxHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, dm);
		int minMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
		// Takes the smaller of the visible width less the margin and the cap; a 720 px wide frame
		// at density 1.5 gives min(690, 900) = 690.
		this.maxWidth = Math.min(rect.width() - minMargin, maxWidth);
		this.maxHeight = Math.min(rect.height() - minMargin, maxHeight);
		
		this.getContext();
		additionalScopesEnabled = AppVersionHelper.areAdditionalScopesEnabled();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setTitle("Scope");
		return dialog;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Applies the sizes computed in onCreate to the dialog window each time the fragment
		// starts.
		this.getDialog().getWindow().setLayout(maxWidth, maxHeight);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.list, container, false);
        adapter = new ScopeListAdapter(this.getActivity());  
        ListView listView = (ListView)view.findViewById(R.id.list);
        listView.setOnItemClickListener(new SystemScopeItemClickListener(this));
        listView.setAdapter(adapter);        
        this.showLoadingItem();
		// The ID is derived from the class name, so it stays the same across recreation and
		// initLoader reconnects to an existing loader with that ID instead of creating another.
		this.loader = (BaseDialogLoader)this.getLoaderManager().initLoader(this.getClass().getCanonicalName().hashCode(), null, this);
        return view;
    }
    
    boolean additionalScopesEnabled;
	BaseDialogLoader loader;
    
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
        return new SystemScopeLoader(this, this.getContext());
	}
	
	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		LoadResult result = (LoadResult)data;
		// A null result puts the placeholder row back instead of clearing the list.
		if (result == null)
		{
			this.showLoadingItem();
			return;
		}
		this.adapter.setItems(result.getItems());
	}
	
	boolean loaded = false;
	
	@Override
	public void onLoaderReset(Loader loader)
	{
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, including the first one after onCreateView, marking the loader's
		// content as changed.
		this.loader.onContentChanged();
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
	    super.onCancel(dialog);
	    this.loader.clearCache();
	}
    
    private void showLoadingItem()
    {
    	// Replaces the adapter contents with one text row, so the adapter must already exist,
    	// which onCreateView ensures before calling this.
    	ArrayList items = new ArrayList();
    	items.add(new TextListItem("Loading additional scopes..."));
    	this.adapter.setItems(items);
    }
    
    public final boolean isLoaded()
    {
        return loaded;
    }
}
