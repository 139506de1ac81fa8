/*
 * Shows the full content of a file on the current computer as text. setupContext takes the file
 * name, path and icon from the required arguments. loadInBackground fetches the content by
 * computer identifier and path, and buildText then displays it.
 */
package app.file;

import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;

import app.loaders.DetailsTextController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class FileViewer extends DetailsTextController {
    private String name, path;
    private int imageRes;

    @Override
    public final void setupContext(final Bundle savedInstanceState, final Bundle args) {
        if (args == null) throw new RuntimeException("Arguments are mandatory");
        this.name = args.getString("name");
        this.path = args.getString("path");
        this.imageRes = args.getInt("image");
    }

    @Override
    public final String buildText(final Serializable data) {
        // The loaded result is taken to be the file text, and null means nothing has loaded yet.
        return data == null ? getString2(R.string.loading_content) : (String) data;
    }

    @Override
    public final int buildIconRes(final Serializable data) {
        // A missing "image" argument reads as 0 and selects the generic file icon.
        return imageRes > 0 ? imageRes : R.drawable.file_alt;
    }

    @Override
    public final String buildSubtitle(final Serializable data) {
        return null;
    }

    @Override
    public final String buildFooter(final Serializable data) {
        return ResourceUtils.getFormattedString(getContext(), R.string.file_cln, name);
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.file_viewer_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.fetchFileContent(PcMonitorApp.getComputer().Identifier, path);
    }
}
