package app.detail;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.hdd.HardDrive;
import com.prilatix.data.types.hdd.HardDriveResult;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.HardDriveItem;
import app.adhoc.ListItem;
import app.files.FolderBrowserFragment;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

/**
 * Lists the hard disks of the current computer with their free space. Where the server allows
 * file browsing, a disk opens the file browser at its root (with e-mailing of files when the
 * server allows that too).
 */
public final class HardDrivesFragment extends ListController {
    private boolean emailEnabled;

    @Override
    protected ArrayList buildItems(Serializable data) {
        HardDriveResult result = (HardDriveResult) data;
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (result == null) {
            items.add(new FooterItem(ResourceUtils.getString(getContext(), R.string.loading)));
            return items;
        }
        emailEnabled = result.EmailEnabled;
        for (HardDrive drive : result.Drives) {
            items.add(new HardDriveItem(drive, result.FileBrowsingEnabled, false));
        }
        return items;
    }

    @Override
    public void onItemAdded(ListItem item) {
        if (item instanceof HardDriveItem && ((HardDriveItem) item).isEnabled()) {
            HardDrive drive = ((HardDriveItem) item).getItem();
            Bundle bundle = new Bundle();
            bundle.putString("name", drive.Name);
            bundle.putString("path", drive.Name);
            if (emailEnabled) bundle.putBoolean("EmailEnabled", true);
            openScreen(bundle, FolderBrowserFragment.class);
        }
    }

    @Override
    public String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.feature_hdd);
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        return client.getHardDrives(PcMonitorApp.getComputer().Identifier);
    }
}
