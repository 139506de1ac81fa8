/*
 * Commits a prepared fragment transaction and then runs the manager's pending transactions, so the
 * change is in place when run returns.
 */
package app.callbacks;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilatix.mvvm.core.ui.MvvmSecondActivity;

public final class FragmentRefreshRunnable implements Runnable {
    public final FragmentTransaction transaction;

    public final FragmentManager manager;

    public FragmentRefreshRunnable(FragmentTransaction transaction, FragmentManager manager) {
        this.transaction = transaction;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int none = MvvmSecondActivity.NONE;
        transaction.commit();
        // Without this, commit only schedules the transaction and the fragment change would land
        // later.
        manager.executePendingTransactions();
    }
}
