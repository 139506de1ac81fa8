/*
 * Inflates the time log list item layout and binds it in one step. It requires seven child views
 * by ID and keeps the date, description and name text views as fields, alongside the
 * ConstraintLayout root. The two image views and two guidelines must exist but are not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.prilatix.R;

public final class TimeLogItemBinding implements androidx.viewbinding.ViewBinding {
  @Override
  public View getRoot() {
    return rootView;
  }

    /**
     * Final and assigned in the constructor, so getRoot and getRootView return the same non-null
     * object, the latter typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView dateTextView;
    public final TextView descriptionTextView;
    public final TextView nameTextView;

    private TimeLogItemBinding(ConstraintLayout rootView, TextView dateTextView, TextView descriptionTextView, TextView nameTextView) {
        this.rootView = rootView;
        this.dateTextView = dateTextView;
        this.descriptionTextView = descriptionTextView;
        this.nameTextView = nameTextView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static TimeLogItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the inflated item is not added to parent. parent only supplies
        // layout parameters, and attaching the view is left to the caller.
        View root = inflater.inflate(R.layout.item_time_log, parent, false);
        // i tracks the ID being searched. For example, if guidelineTop is missing, four lookups
        // succeed, i stays at R.id.guidelineTop, and imageView and nameTextView are never
        // searched.
        int i = R.id.appCompatImageView;
        if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
            i = R.id.dateTextView;
            TextView dateTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
            if (dateTextView != null) {
                i = R.id.descriptionTextView;
                TextView descriptionTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                if (descriptionTextView != null) {
                    i = R.id.guidelineBottom;
                    if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                        i = R.id.guidelineTop;
                        if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                            i = R.id.imageView;
                            if (((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, i)) != null) {
                                i = R.id.nameTextView;
                                TextView nameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, i);
                                if (nameTextView != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException after all seven lookups succeed.
                                    return new TimeLogItemBinding((ConstraintLayout) root, dateTextView, descriptionTextView, nameTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
