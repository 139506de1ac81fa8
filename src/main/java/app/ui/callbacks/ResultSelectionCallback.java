package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.prilatix.preferences.InstanceManager;
import com.prilatix.preferences.InstanceSettings;

public final class ResultSelectionCallback implements FragmentResultListener {
    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        // The picker lists the servers' addresses. A missing key or an unknown address leaves the
        // current instance unchanged. The key argument is not used.
        String selectedId = bundle.getString("result_selected_item", null);
        if (selectedId != null) {
            InstanceSettings settings = InstanceManager.getInstanceByName(selectedId);
            if (settings != null) {
                InstanceManager.setCurrentInstance(settings);
            }
        }
    }
}
