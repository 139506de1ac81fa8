/*
 * Lets the user pick a system scope from a list that starts with an "all systems" entry and a
 * loading footer, then shows the loader's items. onCreateView builds the adapter, fills it and
 * starts a ScopeLoader, which onResume refreshes. Tapping the scope already selected cancels. Any
 * other scope is posted as a "select_scope" fragment result, the parent is notified and the "bdl-"
 * attribute for the loader's key is removed, as it also is on cancel. onCreate computes a size
 * from the visible window, which onStart applies.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapter.ItemAdapter;
import app.adhoc.FooterItem;
import app.adhoc.SystemScopeItem2;
import app.loader.ListLoader;
import app.socket.AllSystemsScope;
import app.util3.DeviceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.scope.SystemScopeLite;
import com.prilatix.data.types.scope.SystemScopes;
import com.prilatix.preferences.InstanceManager;

import java.util.ArrayList;

public class ScopeSelectDialog extends ParentAwareDialogFragment implements LoaderManager.LoaderCallbacks<ListLoader.ScopeLoadResult<SystemScopes>>
{
	private ItemAdapter scopeAdapter;
	boolean loaded = false;

	/**
	 * Set in onCreateView; onResume, onCancel and item clicks dereference it, so they rely on the
	 * view having been created.
	 */
	private ScopeLoader loader;

	public ScopeSelectDialog()
	{
		AllSystemsScope.allSystems.getId();
	}

	/**
	 * Only SystemScopeItem2 rows act; the footer and any other item do nothing when tapped.
	 */
	public static void handleItemClick(final ScopeSelectDialog dialog, int position)
	{
		Object item = dialog.scopeAdapter.getItem(position);

		if (item instanceof SystemScopeItem2)
		{
			final SystemScopeLite scope = ((SystemScopeItem2)item).getScope();

			if (scope.getId() == InstanceManager.getSelectedInstance().getScope())
			{
				// Re-picking the current scope only cancels, which also runs onCancel and removes
				// the loader's attribute.
				dialog.getDialog().cancel();
			}
			else
			{
				Bundle bundle = new Bundle();
				bundle.putLong("scope_id", scope.getId());
				bundle.putString("scope_name", scope.getName());
				bundle.putBoolean("scope_is_new", true);

				// Carries id, name and a new-scope flag to the parent fragment manager before the
				// parent is notified.
				dialog.getParentFragmentManager().setFragmentResult("select_scope", bundle);

				dialog.notifyParent();

				// Same removal as in onCancel, so the attribute is cleared whichever way a pick
				// ends.
				PcMonitorApp.removeAttribute("bdl-" + dialog.loader.getKey());
			}
		}
	}

	private int maxHeight;
	private int maxWidth;

	/**
	 * Placeholder list: the all-systems item, marked selected when the instance's scope equals its
	 * id, plus a footer saying more scopes are loading.
	 */
	private void populateList()
	{
		ArrayList<Object> staticList = new ArrayList<Object>();
		staticList.add(new SystemScopeItem2(AllSystemsScope.allSystems, InstanceManager.getSelectedInstance().getScope() == AllSystemsScope.allSystems.getId()));
		staticList.add(new FooterItem(this.getString(R.string.loading_additional_scopes)));
		this.scopeAdapter.setItems(staticList);
	}

	public final boolean isLoaded()
	{
		return loaded;
	}

	@Override
	public final void onLoadFinished(Loader<ListLoader.ScopeLoadResult<SystemScopes>> l, ListLoader.ScopeLoadResult<SystemScopes> result)
	{
		// A null result falls back to the placeholder rather than leaving an empty list.
		if (result == null)
		{
			populateList();
		}
		else
		{
			scopeAdapter.setItems(result.getItems());
		}
	}

	@Override
	public final Loader<ListLoader.ScopeLoadResult<SystemScopes>> onCreateLoader(int id, Bundle args)
	{
		return new ScopeLoader(this, getContext());
	}

	@Override
	public final void onLoaderReset(Loader<ListLoader.ScopeLoadResult<SystemScopes>> l)
	{
	}

	/**
	 * The loader found the instance's scope gone and reset it to all systems: the parent reloads.
	 */
	final void onSystemScopeSelected()
	{
		notifyParent();
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// Runs for every cancel, including back presses and the cancel issued in handleItemClick.
		PcMonitorApp.removeAttribute("bdl-" + loader.getKey());
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Rect r = new Rect();
		FragmentActivity activity = getActivity();
		Window window = activity.getWindow();
		View view = window.getDecorView();
		// The visible frame excludes system decorations, so the size limits follow the usable
		// area.
		view.getWindowVisibleDisplayFrame(r);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Example: at density 2.0, 600dp is 1200px and 20dp is 40px; a 1080x2000 frame gives width
		// min(1040, 1200) = 1040 and height min(1960, 1200) = 1200.
		int maxSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, metrics);
		int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
		maxWidth = Math.min(r.width() - margin, maxSize);
		maxHeight = Math.min(r.height() - margin, maxSize);

		DeviceUtils.isDarkTheme(getContext());

		Bundle bundle = getArguments();

		if (bundle != null && bundle.containsKey("selected_scope"))
		{
			long scopeId = bundle.getLong("selected_scope", AllSystemsScope.allSystems.getId());
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.list_button, container, false);

		scopeAdapter = new ItemAdapter(getActivity());

		ListView scopeList = (ListView)view.findViewById(com.prilatix.R.id.list);
		scopeList.setOnItemClickListener(new ListItemClickListener(this));
		scopeList.setAdapter(scopeAdapter);

		// Must follow adapter creation; the placeholder shows until the loader delivers.
		populateList();

		// The id is the hash of the class's canonical name, so initLoader reuses an existing
		// loader of this fragment with that id instead of creating another.
		loader = (ScopeLoader)LoaderManager.getInstance(this).initLoader(getClass().getCanonicalName().hashCode(), null, this);

		return view;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Refreshes each time the dialog resumes, not only when it is first created.
		loader.refresh();
	}

	@Override
	public final void onStart()
	{
		super.onStart();

		Dialog dialog = getDialog();
		// Applies the size computed in onCreate once the dialog window exists.
		dialog.getWindow().setLayout(maxWidth, maxHeight);
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.setTitle(R.string.Scope);

		return dialog;
	}
}
