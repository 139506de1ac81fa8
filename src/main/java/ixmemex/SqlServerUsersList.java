/*
 * A list screen for database users that arrive in the arguments rather than from the server.
 * setupContext must store the list before buildItems runs, because buildItems ignores the loaded
 * data and reads that stored list. Each user becomes a UserItem row, and a count footer follows
 * the rows.
 */
package ixmemex;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.db.DbUser;

import java.io.Serializable;
import java.util.ArrayList;

import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;
import dbitems.UserItem;

/**
 * Lists the database users passed as the "users" argument. Nothing is fetched from the server.
 */
public final class SqlServerUsersList extends ListController {

    private ArrayList<DbUser> users;

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {

        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        // buildItems iterates this list and takes its size, so the arguments must carry it under
        // "users".
        this.users = (ArrayList<DbUser>) arguments.getSerializable("users");
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        final Context context = this.getContext();
        final ArrayList list = new ArrayList();

        for (final DbUser user : this.users) {
            list.add(new UserItem(user));
        }

        // For example, five users choose the users_found plural form for 5.
        android.support.v4.media.ListHelper.addCountFooter(ResourceUtils.getQuantityString2(context, R.plurals.users_found, this.users.size()), list);
        return list;
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String getTitle2() {
        // The title names the selected computer rather than a database.
        return ResourceUtils.getFormattedString(this.getContext(), R.string.users_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        // The users come with the arguments; buildItems reads them there.
        return "";
    }
}
