/*
 * Inflates the formatting panel layout itself and binds its 25 required children: 24 ImageViews
 * and one LinearLayout container. Unlike the bind-based classes, inflate owns the whole sequence.
 * It creates the views, finds each child by ID in a labeled block, and either returns the finished
 * binding or throws NullPointerException with the resource name of the first missing ID. The root
 * is passed into the constructor and stored in a final field, so getRoot returns it typed as
 * LinearLayout with no separate assignment step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.prilatix.R;

public final class RichEditorPanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Set once in the constructor and never null for an instance returned by inflate. The cast to
   * LinearLayout at construction means a layout root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionAlignCenter;

  @NonNull
  public final ImageView actionAlignLeft;

  @NonNull
  public final ImageView actionAlignRight;

  @NonNull
  public final ImageView actionBgColor;

  @NonNull
  public final ImageView actionBold;

  @NonNull
  public final ImageView actionBullets;

  @NonNull
  public final ImageView actionH1;

  @NonNull
  public final ImageView actionH2;

  @NonNull
  public final ImageView actionH3;

  @NonNull
  public final ImageView actionH4;

  @NonNull
  public final ImageView actionIndent;

  @NonNull
  public final ImageView actionInsertCheckbox;

  @NonNull
  public final ImageView actionInsertImage;

  @NonNull
  public final ImageView actionInsertLink;

  @NonNull
  public final ImageView actionItalic;

  @NonNull
  public final ImageView actionLisOl;

  @NonNull
  public final ImageView actionOutdent;

  @NonNull
  public final ImageView actionRedo;

  @NonNull
  public final ImageView actionStrikethrough;

  @NonNull
  public final ImageView actionTextColor;

  @NonNull
  public final ImageView actionUnderline;

  @NonNull
  public final ImageView actionUndo;

  /**
   * The field name drops the View suffix of its ID. It is filled from
   * R.id.bgSelectedColorImageView, and fontSelectedColorImage likewise from
   * R.id.fontSelectedColorImageView, so search by the ID, not the field name, when editing the
   * layout.
   */
  @NonNull
  public final ImageView bgSelectedColorImage;

  /**
   * The only child that is not an ImageView; like the others it is found by ID anywhere below the
   * root, so it need not be a direct child of the root.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView fontSelectedColorImage;

  /**
   * Twenty-five child parameters follow rootView, 24 of them ImageViews, so any two ImageView
   * arguments can be swapped without a compile error. The call in inflate must list them in this
   * exact order.
   */
  private RichEditorPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionAlignCenter, @NonNull ImageView actionAlignLeft,
      @NonNull ImageView actionAlignRight, @NonNull ImageView actionBgColor,
      @NonNull ImageView actionBold, @NonNull ImageView actionBullets,
      @NonNull ImageView actionH1, @NonNull ImageView actionH2, @NonNull ImageView actionH3,
      @NonNull ImageView actionH4, @NonNull ImageView actionIndent,
      @NonNull ImageView actionInsertCheckbox, @NonNull ImageView actionInsertImage,
      @NonNull ImageView actionInsertLink, @NonNull ImageView actionItalic,
      @NonNull ImageView actionLisOl, @NonNull ImageView actionOutdent,
      @NonNull ImageView actionRedo, @NonNull ImageView actionStrikethrough,
      @NonNull ImageView actionTextColor, @NonNull ImageView actionUnderline,
      @NonNull ImageView actionUndo, @NonNull ImageView bgSelectedColorImage,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageView fontSelectedColorImage) {
    this.rootView = rootView;
    this.actionAlignCenter = actionAlignCenter;
    this.actionAlignLeft = actionAlignLeft;
    this.actionAlignRight = actionAlignRight;
    this.actionBgColor = actionBgColor;
    this.actionBold = actionBold;
    this.actionBullets = actionBullets;
    this.actionH1 = actionH1;
    this.actionH2 = actionH2;
    this.actionH3 = actionH3;
    this.actionH4 = actionH4;
    this.actionIndent = actionIndent;
    this.actionInsertCheckbox = actionInsertCheckbox;
    this.actionInsertImage = actionInsertImage;
    this.actionInsertLink = actionInsertLink;
    this.actionItalic = actionItalic;
    this.actionLisOl = actionLisOl;
    this.actionOutdent = actionOutdent;
    this.actionRedo = actionRedo;
    this.actionStrikethrough = actionStrikethrough;
    this.actionTextColor = actionTextColor;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.bgSelectedColorImage = bgSelectedColorImage;
    this.buttonsContainer = buttonsContainer;
    this.fontSelectedColorImage = fontSelectedColorImage;
  }

  @NonNull
  public static RichEditorPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false creates the root detached. As LayoutInflater does
    // without a parent, it does not turn the layout_ attributes on the layout's root element into
    // LayoutParams, so whatever container later adds getRoot decides its layout parameters.
    View root = inflater.inflate(R.layout.view_rich_editor_panel, null, false);
    // Declared before the block so that its last value, the ID being tried when a lookup failed,
    // is still readable after a break.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order; the first null breaks out and no later ID is
      // checked. Example: if the layout lacks actionBold, the four lookups before it pass, id
      // becomes R.id.actionBold, the lookup returns null and the error names that ID.
      id = R.id.actionAlignCenter;
      ImageView actionAlignCenter = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionAlignCenter == null) {
        break missingId;
      }

      id = R.id.actionAlignLeft;
      ImageView actionAlignLeft = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionAlignLeft == null) {
        break missingId;
      }

      id = R.id.actionAlignRight;
      ImageView actionAlignRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionAlignRight == null) {
        break missingId;
      }

      id = R.id.actionBgColor;
      ImageView actionBgColor = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionBgColor == null) {
        break missingId;
      }

      id = R.id.actionBold;
      ImageView actionBold = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.actionBullets;
      ImageView actionBullets = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionBullets == null) {
        break missingId;
      }

      // The four heading lookups, actionH1 to actionH4, are separate checks, so a layout with only
      // some of them still fails at the first absent one.
      id = R.id.actionH1;
      ImageView actionH1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionH1 == null) {
        break missingId;
      }

      id = R.id.actionH2;
      ImageView actionH2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionH2 == null) {
        break missingId;
      }

      id = R.id.actionH3;
      ImageView actionH3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionH3 == null) {
        break missingId;
      }

      id = R.id.actionH4;
      ImageView actionH4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionH4 == null) {
        break missingId;
      }

      id = R.id.actionIndent;
      ImageView actionIndent = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionIndent == null) {
        break missingId;
      }

      id = R.id.actionInsertCheckbox;
      ImageView actionInsertCheckbox = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionInsertCheckbox == null) {
        break missingId;
      }

      id = R.id.actionInsertImage;
      ImageView actionInsertImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionInsertImage == null) {
        break missingId;
      }

      id = R.id.actionInsertLink;
      ImageView actionInsertLink = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionInsertLink == null) {
        break missingId;
      }

      id = R.id.actionItalic;
      ImageView actionItalic = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.actionLisOl;
      ImageView actionLisOl = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionLisOl == null) {
        break missingId;
      }

      id = R.id.actionOutdent;
      ImageView actionOutdent = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionOutdent == null) {
        break missingId;
      }

      id = R.id.actionRedo;
      ImageView actionRedo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.actionStrikethrough;
      ImageView actionStrikethrough = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionStrikethrough == null) {
        break missingId;
      }

      id = R.id.actionTextColor;
      ImageView actionTextColor = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionTextColor == null) {
        break missingId;
      }

      id = R.id.actionUnderline;
      ImageView actionUnderline = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.actionUndo;
      ImageView actionUndo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.bgSelectedColorImageView;
      ImageView bgSelectedColorImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (bgSelectedColorImage == null) {
        break missingId;
      }

      // Cast to LinearLayout here; if the layout gives this ID to another view type, the cast
      // throws ClassCastException instead of the missing-view error.
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.fontSelectedColorImageView;
      ImageView fontSelectedColorImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (fontSelectedColorImage == null) {
        break missingId;
      }

      // Constructed only after all 25 lookups succeed, so the binding is never partial. The cast
      // of root to LinearLayout happens in this argument list, after every child was found.
      return new RichEditorPanelBinding((LinearLayout) root, actionAlignCenter, actionAlignLeft,
          actionAlignRight, actionBgColor, actionBold, actionBullets, actionH1, actionH2, actionH3,
          actionH4, actionIndent, actionInsertCheckbox, actionInsertImage, actionInsertLink,
          actionItalic, actionLisOl, actionOutdent, actionRedo, actionStrikethrough, actionTextColor,
          actionUnderline, actionUndo, bgSelectedColorImage, buttonsContainer,
          fontSelectedColorImage);
    }
    // Uses root, the inflated view, for resources. getResourceName yields a package:type/entry
    // string, for example one ending in id/actionUndo when that view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the narrower LinearLayout type instead of View, which still satisfies the ViewBinding
   * contract and spares callers a cast.
   */
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }
}
