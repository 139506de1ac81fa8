/*
 * Inflates the color sheet layout and exposes its close image and its RecyclerView as public
 * fields. The static inflate method checks three child IDs in order; if one is missing, control
 * breaks out of the labelled block and a NullPointerException names that resource. The root is
 * returned through getRoot as a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prilatix.R;
import com.prilatix.mvvm.core.ui.colorsheet.widgets.ColorSheetTitle;

public final class ColorSheetBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final ImageView close;

  public final RecyclerView list;

  private ColorSheetBinding(LinearLayout rootView, ImageView close,
      RecyclerView list) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ColorSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.color_sheet, parent, false);
    int id = R.id.colorSheetClose;
    missingId: {
      ImageView close = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.colorSheetList;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      // The sheet title must exist for inflation to succeed, but it is only checked and is not
      // stored in the binding.
      id = R.id.sheetTitle;
      ColorSheetTitle sheetTitle = (ColorSheetTitle) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new ColorSheetBinding((LinearLayout) root, close, list);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
