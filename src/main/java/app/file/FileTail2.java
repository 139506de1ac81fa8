/*
 * Shows the tail of a file on the current computer as text, with a pause and resume menu.
 * setupContext reads the file name, path and icon from the arguments and restores the paused flag.
 * The menu handlers flip the flag, and scheduleRefresh reads it to decide how the next refresh is
 * served. onRestoreState writes the flag into the bundle under "paused", the key setupContext
 * reads back from savedInstanceState.
 */
package app.file;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.file.FileTail;
import com.prilatix.ui.load.DetailsTextContentLoaderData;

import java.io.Serializable;

import app.loaders.DetailsTextController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

public final class FileTail2 extends DetailsTextController {

    private String name;
    private String path;
    private int imageRes;
    private boolean paused;

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void setupContext(final Bundle savedInstanceState, final Bundle args) {
        if (args == null) throw new RuntimeException("Arguments are mandatory");
        this.name = args.getString("name");
        this.path = args.getString("path");
        this.imageRes = args.getInt("image");

        // Without saved state the screen starts unpaused.
        if (savedInstanceState != null) paused = savedInstanceState.getBoolean("paused", false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tailmenu, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Any item other than pause is treated as resume.
        if (item.getItemId() == R.id.pause) {
            paused = true;
            disableCache();
        } else {
            paused = false;
            enableCache();
        }

        // Rebuilding the menu runs onPrepareOptionsMenu, which shows only the item that fits the
        // new state.
        invalidateMenu();

        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        MenuItem pauseItem = menu.findItem(R.id.pause);
        if (pauseItem != null) pauseItem.setVisible(!paused);

        pauseItem = menu.findItem(R.id.resume);
        if (pauseItem != null) pauseItem.setVisible(paused);
    }

    @Override
    public final void scheduleRefresh() {
        // While paused, the refresh is served from the cache only
        if (paused) useCache = true;
        // When paused, useCache is set only for the length of the parent call and is then cleared
        // to false.
        super.scheduleRefresh();
        if (paused) useCache = false;
    }

    @Override
    protected final void onRestoreState(final Bundle outState) {
        outState.putBoolean("paused", paused);
    }

    @Override
    protected final DetailsTextContentLoaderData createData() {
        final DetailsTextContentLoaderData data = new DetailsTextContentLoaderData();
        data.markLoaded();

        return data;
    }

    @Override
    public final String buildText(final Serializable data) {
        final FileTail tail = (FileTail) data;

        // A null result shows the loading message. A tail with no bytes shows an empty string, and
        // otherwise the bytes are decoded with the platform default charset.
        return tail == null ? getString2(R.string.loading_content)
                : (tail.getTail() == null ? "" :
                new String(tail.getTail()));
    }


    @Override
    public final int buildIconRes(final Serializable data) {
        // args.getInt yields 0 when the "image" key is absent, so a missing or non-positive value
        // falls back to the generic file icon.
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
        return ResourceUtils.getFormattedString(getContext(), R.string.file_tail_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.fetchFileTail(PcMonitorApp.getComputer().Identifier, path);
    }
}
