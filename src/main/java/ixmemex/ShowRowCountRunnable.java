package ixmemex;

import android.os.Bundle;

import com.prilatix.data.types.sql.SqlQueryResult;

import dialogs.QueryLimitDialog;

/** Tells the user, on the main thread, that the server limited the query result to its row count. */
final class ShowRowCountRunnable implements Runnable {
    private final SqlQueryFragment controller;
    private final SqlQueryResult result;

    ShowRowCountRunnable(SqlQueryFragment controller, SqlQueryResult result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        QueryLimitDialog dialog = new QueryLimitDialog();
        Bundle args = new Bundle();
        args.putInt("limit", result.RowCount);
        dialog.setArguments(args);
        controller.applyModel(dialog);
    }
}
