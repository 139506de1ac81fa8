package app.automation;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.automation.AutomationAdHocScriptCategories;
import com.prilatix.data.types.automation.AutomationScriptCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.loaders.ListController;
import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.remote.ComputerMonitorClient;
import app.automation.rows.ScriptCategoryRow;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

import org.ksoap2.SoapFault;

/**
 * Lists the ad hoc script categories of the current computer. A chosen category opens
 * ScriptListFragment under "category".
 */
public final class AdHocScriptCategoriesFragment extends ListController {
    public AdHocScriptCategoriesFragment() {
        super();
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.formatString(this.getContext(), R.string.script_categories_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        AutomationAdHocScriptCategories categories = client.getAutomationAdHocScriptCategories(PcMonitorApp.getComputer().Identifier);
        // A null result with no exception, or with a SOAP fault, is reported as ad hoc scripts
        // being unsupported. Any other exception is left as it is.
        if(categories == null && (client.getLastException() == null || (client.getLastException() instanceof SoapFault))) {
            client.setLastException(new Exception(ResourceUtils.getString(this.getContext(), R.string.error_support_ad_hoc_scripts)));
        }

        return categories;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        if((item instanceof ScriptCategoryRow)) {
            AutomationScriptCategory category = ((ScriptCategoryRow)item).getItem();
            // Rows without a category open nothing.
            if(category != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("category", category);
                this.openScreen(bundle, AutomationScriptListFragment.class);
            }
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable serializable) {
        AutomationAdHocScriptCategories categories = (AutomationAdHocScriptCategories) serializable;
        ArrayList items = new ArrayList();
        // Only null means loading. This result has no error flag to check, unlike the other lists.
        if(categories == null) {
            items.add(new FooterItem(this.getString2(R.string.loading_script_categories)));
            return items;
        }

        // Null and empty category lists both show the not-found footer.
        if(categories.getItems() != null && categories.getItems().size() > 0) {
            DeviceUtils.isDarkTheme(this.getContext());
            Iterator<AutomationScriptCategory> iterator = categories.getItems().iterator();
            while(iterator.hasNext()) {
                items.add(new ScriptCategoryRow(iterator.next()));
            }

            return items;
        }

        items.add(new FooterItem(this.getString2(R.string.NoScriptCategoriesfound)));
        return items;
    }
}
