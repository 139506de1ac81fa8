/*
 * Wraps a computer and its details fragment so that each click hands both to
 * SystemDetailsFragment.refreshSystemName.
 */
package app.detail;

import android.view.View;

import com.prilatix.data.types.computer.RegisteredComputer;

public final class ComputerClickListener implements android.view.View.OnClickListener {

    /**
     * Both references are kept final, so one listener always targets the same computer and
     * fragment.
     */
    public ComputerClickListener(RegisteredComputer computer, SystemDetailsFragment systemDetailsFragment) {
        this.controller = systemDetailsFragment;
        this.computer = computer;
    }

    @Override
    public final void onClick(View v) {
        SystemDetailsFragment.refreshSystemName(computer, controller);
    }

    public final SystemDetailsFragment controller;
    public final RegisteredComputer computer;
}
