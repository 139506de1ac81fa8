/*
 * Builds the rows of a system-scope picker from the getSystemScopes result delivered through the
 * ListLoader flow. buildItems marks the currently selected scope. If that scope is missing from
 * the fetched list, it resets the scope through InstanceManager and tells the owning
 * ScopeSelectDialog. The all-systems row comes first on that path, followed either by the fetched
 * scopes under a blank header or by a footer saying none are available.
 */
package dialogs;

import android.content.Context;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.SystemScopeItem2;
import app.loader.ListLoader;
import app.remote.ComputerMonitorClient;
import app.socket.AllSystemsScope;
import app.util3.ResourceUtils;
import com.prilatix.R;
import com.prilatix.data.types.scope.SystemScopeLite;
import com.prilatix.data.types.scope.SystemScopes;
import com.prilatix.preferences.InstanceManager;

import java.util.ArrayList;

import org.ksoap2.SoapFault;

final class ScopeLoader extends ListLoader<SystemScopes>
{
	final ScopeSelectDialog owner;

	ScopeLoader(ScopeSelectDialog owner, Context context)
	{
		super(context);
		this.owner = owner;
	}

	@Override
	protected final SystemScopes fetchScopes(ComputerMonitorClient wsClient)
	{
		return wsClient.getSystemScopes();
	}

	@Override
	protected final ArrayList<ListItem<?>> buildItems(ListLoader.ScopeLoadResult<SystemScopes> result)
	{
		ArrayList<ListItem<?>> items = new ArrayList<>();

		// A SoapFault is handled like success, so rows are built from whatever data arrived,
		// possibly none. Any other error yields a single footer holding the error message.
		if ((!result.hasError()) || (result.getError() instanceof SoapFault))
		{
			ArrayList<SystemScopeLite> scopes;
			if (result.getData() != null)
			{
				scopes = result.getData().getScopes();
			}
			else
			{
				scopes = null;
			}

			// Read before the check below, which may reset it and read it again.
			long selectedSystemScope = InstanceManager.INSTANCE.getSelectedInstance().getScope();

			// If the stored scope is not among the fetched ones and the context is non-null, the scope is
			// reset and the owner notified.
			if (selectedSystemScope != AllSystemsScope.allSystems.getId())
			{
				boolean foundScope = false;
				// A null or empty list leaves foundScope false, so any stored scope other than
				// all-systems gets reset.
				if ((scopes != null) && (scopes.size() > 0))
				{
					for (SystemScopeLite scope : scopes)
					{
						if (scope.getId() == selectedSystemScope)
						{
							foundScope = true;
							break;
						}
					}
				}

				// the stored scope is no longer available
				if ((!foundScope) && (getContext() != null))
				{
					InstanceManager.INSTANCE.getSelectedInstance().resetScope();
					selectedSystemScope = InstanceManager.INSTANCE.getSelectedInstance().getScope();
					this.owner.onSystemScopeSelected();
				}
			}

			// Added on both branches below, so the all-systems row is present even when no scopes
			// came back.
			items.add(new SystemScopeItem2(AllSystemsScope.allSystems, selectedSystemScope == AllSystemsScope.allSystems.getId()));
			if ((scopes == null) || (scopes.size() <= 0))
			{
				android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getString(getContext(), R.string.NoAdditionalScopesAvailable), items);
			}
			else
			{
				items.add(new ListHeaderItem(""));

				for (SystemScopeLite scope : scopes)
				{
					// Marks exactly the fetched scope whose id matches the possibly reset
					// selection.
					items.add(new SystemScopeItem2(scope, scope.getId() == selectedSystemScope));
				}
			}
		}
		else
		{
			items.add(new FooterItem(result.getError().getLocalizedMessage()));
		}

		return items;
	}
}
