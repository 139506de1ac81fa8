package app.callbacks;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;

import com.prilatix.mvvm.core.ui.MvvmSecondActivity;

/**
 * Holds a transaction and its manager so both calls run in order from one posted Runnable.
 */
public final class FragmentRefreshRunnable implements Runnable {
    public final q0_2 transaction;

    public final FragmentManager manager;

    public FragmentRefreshRunnable(q0_2 transaction, FragmentManager manager) {
        this.transaction = transaction;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int none = MvvmSecondActivity.NONE;
        transaction.h();
        manager.a0();
    }
}
