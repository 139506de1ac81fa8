/*
 * Shows a header and a scrolling text body for one loaded item. bindData finds the views, applies
 * horizontal insets to the main layout and horizontal plus bottom insets to the scroll view, then
 * registers a load listener. Each load calls bindContent, which writes the text fields and, when
 * the data reports itself loaded, scrolls to the end of the text.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.ui.load.DetailsTextContentLoaderData;

import app.layout.LayoutFactory;
import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.DetailsTextController;
import app.util3.Alignment;
import app.util3.ViewInsetsHelper;

public final class DetailsTextFragment extends BaseFragment
{
   private TextView titleView;
   private TextView subtitleView;
   private ImageView iconView;
   private TextView contentView;
   private ScrollView scrollView;

   /**
    * Static, and works only after bindData has set the fragment's view fields.
    */
   public static void bindContent(DetailsTextFragment f, DetailsTextContentLoaderData data)
   {
      // Footer fills the title, body fills the subtitle, and heading fills the content view.
      f.titleView.setText(data.getFooter());
      f.subtitleView.setText(data.getBody());
      // A positive text size is used as the icon's drawable resource id. Zero or less leaves the
      // current image in place.
      if (data.getTextSize() > 0)
      {
         f.iconView.setImageResource(data.getTextSize());
      }
      f.contentView.setText(data.getHeading());

      if (data.getLoaded())
      {
         // Posted so the scroll happens after the new text has been laid out
         f.scrollView.post(new ScrollToBottomRunnable(f.scrollView, f.contentView));
      }
   }

   @Override
   protected View buildView(ControllerFragment ac, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return inflater.inflate(R.layout.details_textcontent, null);
   }

   @Override
   protected void bindData(View view, ControllerFragment ac, BaseController data)
   {
      DetailsTextController controller = (DetailsTextController) data;

      LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
      ViewInsetsHelper layoutInsets = LayoutFactory.insetsFor(layout);
      layoutInsets.addPaddingSides(Alignment.HORIZONTAL);
      layoutInsets.captureInitialInsets();

      titleView = (TextView) view.findViewById(R.id.title);
      subtitleView = (TextView) view.findViewById(R.id.subtitle);
      iconView = (ImageView) view.findViewById(R.id.image);
      contentView = (TextView) view.findViewById(R.id.content);

      scrollView = (ScrollView) view.findViewById(R.id.scroll);
      ViewInsetsHelper scrollInsets = LayoutFactory.insetsFor(scrollView);
      scrollInsets.addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM);
      scrollInsets.captureInitialInsets();

      // Each result is cast to DetailsTextContentLoaderData, so the controller must produce that
      // type.
      controller.setLoadListener(resultz -> bindContent(this, (DetailsTextContentLoaderData) resultz));
   }

   public final ImageView getIconView()
   {
      return iconView;
   }
}
