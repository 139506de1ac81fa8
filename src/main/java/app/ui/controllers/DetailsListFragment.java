/*
 * Shows a header with a title, a subtitle and an optional icon above a list, and rebinds both
 * whenever the controller reports loaded data. bindData receives the inflated view and the
 * controller, looks up the header views, applies horizontal insets and registers a load listener
 * that calls bindDetails. bindDetails fills the list through updateList and then styles the
 * header. The useLargeIcon and enableIconMargins flags only change icon sizing on later
 * bindDetails calls, so they must be set before data arrives.
 */
package app.ui.controllers;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.ui.load.DetailsListLoaderData;

import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.DetailsListController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

public final class DetailsListFragment extends ListFragment
{
   private TextView titleView;
   private TextView subtitleView;

   private ImageView iconView;
   private ImageView editIcon;
   private View contentLayout;
   private boolean iconMarginsEnabled = false;
   boolean largeIcon = false;
   private TextView blackSubtitle;

   /**
    * Needs bindData to have run first, since every view field is null until then. The title text
    * goes to both titleView and blackSubtitle; the margin settings below decide which of them is
    * shown.
    */
   protected final void bindDetails(DetailsListLoaderData data)
   {
      updateList(data);
      Resources resources = iconView.getContext().getResources();

      titleView.setText(data.getTitle());
      subtitleView.setText(data.getSubtitle());
      blackSubtitle.setText(data.getTitle());

      // The count doubles as a drawable resource id. A positive value is shown as the icon and the
      // title block gets padding_no. Zero hides the icon and indents the title by padding_large. A
      // negative value leaves both unchanged. Both branches cast the title's parent's layout
      // params to LinearLayout.LayoutParams, so that parent must sit inside a LinearLayout.
      if (data.getCount() > 0)
      {
         iconView.setImageResource(data.getCount());
         iconView.setVisibility(View.VISIBLE);
         ((LinearLayout.LayoutParams) ((View)titleView.getParent()).getLayoutParams()).leftMargin =  resources.getDimensionPixelOffset(R.dimen.padding_no);
      }
      else if (data.getCount() == 0)
      {
         iconView.setVisibility(View.GONE);
         ((LinearLayout.LayoutParams) ((View) titleView.getParent()).getLayoutParams()).leftMargin = resources.getDimensionPixelOffset(R.dimen.padding_large);
      }

      // Applied only after enableIconMargins was called. blackSubtitle then replaces titleView,
      // and the icon is resized with equal left/right and equal top/bottom margins.
      if (iconMarginsEnabled)
      {
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)iconView.getLayoutParams();
         int padLeft = resources.getDimensionPixelOffset(R.dimen.padding_normal);
         int padTop = resources.getDimensionPixelOffset(R.dimen.padding_small);

         blackSubtitle.setVisibility(View.VISIBLE);
         titleView.setVisibility(View.GONE);

         // Large icons use list_item_icon_size with padding_large sides and padding_normal top and
         // bottom. Otherwise the wide-status size keeps the padding_normal and padding_small
         // values set above.
         if (largeIcon)
         {
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.list_item_icon_size);
            layoutParams.width = resources.getDimensionPixelOffset(R.dimen.list_item_icon_size);
            padLeft = resources.getDimensionPixelOffset(R.dimen.padding_large);
            padTop = resources.getDimensionPixelOffset(R.dimen.padding_normal);
         }
         else
         {
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.list_item_icon_size_wide_status);
            layoutParams.width = resources.getDimensionPixelOffset(R.dimen.list_item_icon_size_wide_status);
         }
         layoutParams.setMargins(padLeft, padTop, padLeft, padTop);
      }
   }

   @Override
   protected void bindData(View view, ControllerFragment ac, BaseController data)
   {
      DetailsListController controller = (DetailsListController) data;
      setupList(view, ac, controller);

      titleView = (TextView) view.findViewById(R.id.title);
      subtitleView = (TextView) view.findViewById(R.id.subtitle);
      blackSubtitle = (TextView) view.findViewById(R.id.blackSubTitle);

      iconView = (ImageView) view.findViewById(R.id.image);
      editIcon = (ImageView) view.findViewById(R.id.editTitle);
      contentLayout = view.findViewById(R.id.layout);

      ViewInsetsHelper insets = LayoutFactory.insetsFor(contentLayout);
      insets.addPaddingSides(Alignment.HORIZONTAL);
      insets.captureInitialInsets();

      // Each loaded result is cast to DetailsListLoaderData, so the controller must produce that
      // type.
      controller.setLoadListener(loaded -> bindDetails((DetailsListLoaderData) loaded));
   }

   /**
    * Has an effect only together with enableIconMargins, and only from the next bindDetails call
    * on.
    */
   public final void useLargeIcon()
   {
      largeIcon = true;
   }

   public final void enableIconMargins()
   {
      iconMarginsEnabled = true;
   }

   @Override
   protected View buildView(ControllerFragment ac, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // Inflated without a parent, so layout parameters on the layout's root element are not
      // applied here.
      return inflater.inflate(R.layout.details_list, null);
   }

   /**
    * Shows the header and rows that the controller builds before anything is loaded.
    */
   public final void refreshHeader()
   {
      bindDetails((DetailsListLoaderData) d.createDefaultData());
   }

   public final ImageView getEditIcon()
   {
      return editIcon;
   }

   public final ImageView getIconView()
   {
      return iconView;
   }

   public final TextView getSubtitleView()
   {
      return subtitleView;
   }
}
