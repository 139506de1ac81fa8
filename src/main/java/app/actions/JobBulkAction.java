package app.actions;

import android.content.res.Resources;

import com.prilatix.R;

import app.remote.MenuItemInfo;

/**
 * A task for all jobs of one printer (or its test page), shown as a row of the printer screen:
 * the row's title is the task, and the confirmation asks before it runs.
 */
public enum JobBulkAction implements MenuItemInfo {
    PAUSE(R.string.command_pause_all_jobs, R.string.confirm_pause_all_jobs, R.drawable.pause_circle),
    RESUME(R.string.command_resume_all_jobs, R.string.confirm_resume_all_jobs, R.drawable.play_circle),
    DELETE(R.string.command_delete_all_jobs, R.string.confirm_delete_all_jobs, R.drawable.trash),
    PRINT_TEST(R.string.command_print_test_tage, R.string.confirm_print_test_page, R.drawable.print);

    private final int titleRes;
    private final int confirmationRes;
    public final int iconResId;

    JobBulkAction(int titleRes, int confirmationRes, int iconResId) {
        this.titleRes = titleRes;
        this.confirmationRes = confirmationRes;
        this.iconResId = iconResId;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getTitle(Resources resources) {
        return resources.getString(titleRes);
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public String getSummary(Resources resources) {
        return null;
    }

    public String getConfirmMessage(Resources resources) {
        return resources.getString(confirmationRes);
    }
}
