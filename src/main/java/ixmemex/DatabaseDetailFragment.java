/*
 * Shows one database, passed in through the "database" argument, as a details list. The list has
 * navigation rows for tables, users and logs, an optional query row, and read-only information
 * rows. setupContext creates the four navigation rows and reads the argument. buildItems places
 * those same row objects in the list, and onItemAdded matches taps against them by reference to
 * choose the next screen. loadInBackground returns an empty string, so everything shown comes from
 * the argument and not from a server fetch. getIconResource tints the database icon and hands it
 * to DatabaseIconUpdater.
 */
package ixmemex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.db.DbDatabase;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.ListItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;
import ad.ui.IconLoader;

public final class DatabaseDetailFragment extends DetailsListController {

    /**
     * Set once in setupContext from the arguments. Every other method dereferences it, so they all
     * rely on setupContext having run with a "database" entry present.
     */
    private DbDatabase database;
    /**
     * The four navigation rows are kept in fields because onItemAdded identifies a tap with ==.
     * buildItems must add these exact instances, not new copies, or no tap would match.
     */
    private WrapperItem logsItem;
    private WrapperItem queryItem;
    private WrapperItem tablesItem;
    private WrapperItem usersItem;

    public DatabaseDetailFragment() {
    }

    @Override
    public final void onConfigured(final int pos) {

        final Bundle bundle = new Bundle();
        bundle.putString("databaseName", this.database.Name);
        this.openScreen(bundle, SqlQueryFragment.class);
    }

    @Override
    public final void setupContext(final Bundle savedState, final Bundle arguments) {

        // Navigation rows pass the same drawable for both icon arguments and end with true. The
        // information rows in buildItems pass -1 icons and false instead. The users row takes its
        // title from R.string.name.
        this.tablesItem = new WrapperItem(R.drawable.table, R.drawable.table, this.getString2(R.string.Tables), this.getString2(R.string.ViewTables), true);
        this.usersItem = new WrapperItem(R.drawable.users, R.drawable.users, this.getString2(R.string.name), this.getString2(R.string.ViewUsers), true);
        this.logsItem = new WrapperItem(R.drawable.calendar_days, R.drawable.calendar_days, this.getString2(R.string.Logs), this.getString2(R.string.ViewLogs), true);
        this.queryItem = new WrapperItem(R.drawable.file_search, R.drawable.file_search, this.getString2(R.string.Query), this.getString2(R.string.RunSQLQuery), true);

        // Missing arguments are fatal, because every later method needs the database object.
        if (arguments == null) {
            throw new RuntimeException("arguments are mandatory");
        }

        // getSerializable returns null when the key is absent. buildItems, the icon and the
        // subtitle would then fail on the first field access.
        this.database = (DbDatabase) arguments.getSerializable("database");
    }

    @Override
    protected final ArrayList buildItems(final Serializable data) {

        // The data parameter is ignored. The rows come from the database object and the context.
        final Context context = this.getContext();

        final ArrayList list = new ArrayList();
        list.add(new ListHeaderItem(this.getString2(R.string.details)));
        list.add(this.tablesItem);
        list.add(this.usersItem);
        list.add(this.logsItem);

        // The Tasks header and query row are added only when the current computer is not
        // read-only, so on a read-only computer queryItem can never be tapped.
        if (!PcMonitorApp.getComputer().isReadOnly) {
            list.add(new ListHeaderItem(this.getString2(R.string.tasks)));
            list.add(this.queryItem);
        }

        list.add(new ListHeaderItem(this.getString2(R.string.Information)));
        // Each nullable text field falls back to the "na" string. For example, a null Status shows
        // na under the status label. The two dates are passed to formatDateTimeMinutes only when
        // they are non-null. DbUsersCount is printed with String.valueOf and has no fallback.
        list.add(new WrapperItem(-1, -1, (this.database.Status == null) ? ResourceUtils.getString(context, R.string.na) : this.database.Status, ResourceUtils.getString(context, R.string.status), false));
        list.add(new WrapperItem(-1, -1, (this.database.Size == null) ? ResourceUtils.getString(context, R.string.na) : this.database.Size, this.getString2(R.string.Size), false));
        list.add(new WrapperItem(-1, -1, (this.database.Owner == null) ? ResourceUtils.getString(context, R.string.na) : this.database.Owner, this.getString2(R.string.Owner), false));
        list.add(new WrapperItem(-1, -1, String.valueOf(this.database.DbUsersCount), ResourceUtils.getString(context, R.string.NumberOfUsers), false));
        list.add(new WrapperItem(-1, -1, (this.database.LastDbBackup == null) ? ResourceUtils.getString(context, R.string.na) : FormatUtils.formatDateTimeMinutes(this.database.LastDbBackup), ResourceUtils.getString(context, R.string.LastBackup), false));
        list.add(new WrapperItem(-1, -1, (this.database.CreationDate == null) ? ResourceUtils.getString(context, R.string.na) : FormatUtils.formatDateTimeMinutes(this.database.CreationDate), ResourceUtils.getString(context, R.string.created_on), false));

        return list;
    }

    @Override
    public final void onItemAdded(final ListItem item) {

        final Bundle bundle = new Bundle();

        if (item == this.tablesItem) {
            bundle.putString("databaseName", this.database.Name);
            this.openScreen(bundle, SqlServerTablesList.class);
        } else if (item == this.logsItem) {
            bundle.putSerializable("logs", this.database.LogFiles);
            this.openScreen(bundle, LogFilesFragment.class);
        } else if (item == this.usersItem) {
            bundle.putSerializable("users", this.database.Users);
            this.openScreen(bundle, SqlServerUsersList.class);
        } else if (item == this.queryItem) {
            this.setTitleRes(0);
        }
    }

    @Override
    public final int getIconResource(final Serializable data) {

        // System databases get a red tint and all others get the primary colour.
        final int color = this.database.IsSystem ? R.color.red : R.color.primary_color;

        final Drawable drawable = IconLoader.loadIcon(this.getContext(), R.drawable.database, color);
        // The tinted drawable is applied later through a Runnable posted to a Handler on the
        // current thread's looper. The method returns -1 in place of a resource id.
        new Handler().post(new DatabaseIconUpdater(this, drawable));

        return -1;
    }

    @Override
    public final String getSubtitle(final Serializable data) {

        final Context context = this.getContext();
        final String status = this.database.Status;
        // Formats the status into status_cln. A null status uses the "na" string instead.
        return ResourceUtils.getFormattedString(context, R.string.status_cln, (status == null) ? context.getString(R.string.na) : status);
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String buildFooterText(final Serializable data) {
        // The footer shows the database name.
        return this.database.Name;
    }

    @Override
    public final String getTitle2() {
        // The title carries the computer's name, not the database's name.
        return ResourceUtils.getFormattedString(this.getContext(), R.string.database_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        // An empty string serves as a non-null result, because there is nothing to load.
        return "";
    }
}
