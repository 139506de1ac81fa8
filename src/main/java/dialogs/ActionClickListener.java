/*
 * Serves as one click handler for two unrelated targets, picking the behavior from the action id
 * given at construction. With id 0 the target is a team selection sheet: the click collects the
 * URL value of every known instance and the currently selected one, opens a selection bottom sheet
 * with them and closes the team sheet. Any other id treats the target as a rich editor panel and
 * hands the click to an image-insertion listener.
 */
package dialogs;

import android.view.View;

import bundles.BundleBuilder;
import collections.CollectionUtils;
import com.prilatix.mvvm.features.ticket.InsertImageClickListener;
import com.prilatix.mvvm.features.ticket.RichEditorPanel;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 is special and every other value takes the editor
     * path, so the target's runtime type must match the id or the cast fails.
     */
    public final int actionId;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int i = this.actionId;
        Object obj = this.target;
        switch (i) {
            case 0:
                TeamSelectionSheet teamSelectionSheet = (TeamSelectionSheet) obj;
                InstanceManager instanceManager = InstanceManager.INSTANCE;
                Iterable iterable = (Iterable) InstanceManager.getInstancesStateFlow().getValue();
                // The number only sets the initial capacity; entries keep the iteration order of
                // the instance list.
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((InstanceSettings) it.next()).getUrlValue());
                }
                InstanceManager instanceManager2 = InstanceManager.INSTANCE;
                // With no selection, selected_item is passed as null.
                InstanceSettings instanceSettings = (InstanceSettings) InstanceManager.getSelectedInstanceStateFlow().getValue();
                if (instanceSettings != null) {
                    str = instanceSettings.getUrlValue();
                } else {
                    str = null;
                }
                String str2 = str;
                SelectionBottomSheet selectionBottomSheet = new SelectionBottomSheet();
                selectionBottomSheet.setArguments(BundleBuilder.build(new Pair("items", new ArrayList(arrayList)), new Pair("selected_item", str2), new Pair("request_key", "instance_selection")));
                // Shown on the parent's fragment manager, so the new sheet is not removed along
                // with the team sheet when that sheet is dismissed right after.
                selectionBottomSheet.show(teamSelectionSheet.getParentFragmentManager(), "SelectionBottomSheet");
                teamSelectionSheet.dismiss();
                return;
            default:
                RichEditorPanel panel = (RichEditorPanel) obj;
                // The panel itself is passed as the clicked view.
                new InsertImageClickListener(panel.getContext(), panel).onClick(panel);
                return;
        }
    }
}
