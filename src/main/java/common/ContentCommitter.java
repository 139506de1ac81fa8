package common;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.prilatix.ui.activity.AppActivity;

/** Hands the result of the in-app review request to its activity. */
public final class ContentCommitter implements OnCompleteListener {
    private final AppActivity activity;

    public ContentCommitter(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        AppActivity.onReviewInfoLoaded(activity, task);
    }
}
