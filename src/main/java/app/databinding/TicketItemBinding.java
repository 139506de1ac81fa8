package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;

/**
 * Binding for a ticket row; it keeps the texts, the header image and the priority image.
 */
public final class TicketItemBinding implements p7.a_2 {
  private final ConstraintLayout rootView;

  public final TextView date;

  public final AppCompatImageView header;

  public final TextView name;

  public final TextView number;

  public final ImageView priorityImage;

  public final TextView priority;

  public final TextView requester;

  public final TextView status;

  /**
   * Six parameters are TextViews, so a misordered call still compiles and binds texts to the wrong
   * fields.
   */
  private TicketItemBinding(ConstraintLayout rootView, TextView date,
      AppCompatImageView header, TextView name, TextView number,
      ImageView priorityImage, TextView priority, TextView requester,
      TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.header = header;
    this.name = name;
    this.number = number;
    this.priorityImage = priorityImage;
    this.priority = priority;
    this.requester = requester;
    this.status = status;
  }

  @Override
  public ConstraintLayout a() {
    return rootView;
  }

  public static TicketItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    // The date and requester icons are checked for presence but not kept.
    int id = R.id.dateImageView;
    // The id is updated before each lookup, so the exception names the first missing view in this
    // order.
    missingId: {
      ImageView dateImageView = (ImageView) p7.b_2.a(id, root);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView date = (TextView) p7.b_2.a(id, root);
      if (date == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      AppCompatImageView header = (AppCompatImageView) p7.b_2.a(id, root);
      if (header == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView name = (TextView) p7.b_2.a(id, root);
      if (name == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView number = (TextView) p7.b_2.a(id, root);
      if (number == null) {
        break missingId;
      }

      id = R.id.priorityImageView;
      ImageView priorityImage = (ImageView) p7.b_2.a(id, root);
      if (priorityImage == null) {
        break missingId;
      }

      id = R.id.priorityTextView;
      TextView priority = (TextView) p7.b_2.a(id, root);
      if (priority == null) {
        break missingId;
      }

      id = R.id.requesterImageView;
      ImageView requesterImageView = (ImageView) p7.b_2.a(id, root);
      if (requesterImageView == null) {
        break missingId;
      }

      id = R.id.requesterTextView;
      TextView requester = (TextView) p7.b_2.a(id, root);
      if (requester == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView status = (TextView) p7.b_2.a(id, root);
      if (status == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order exactly.
      return new TicketItemBinding((ConstraintLayout) root, date, header, name, number, priorityImage,
          priority, requester, status);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
        .getResourceName(id)));
  }
}
