/*
 * Scrolls a ScrollView to the bottom of its text view's content, run later through post.
 */
package app.ui.controllers;

import android.text.Layout;
import android.widget.ScrollView;
import android.widget.TextView;

final class ScrollToBottomRunnable implements Runnable
{
   final ScrollView scrollView;
   final TextView textView;

   ScrollToBottomRunnable(ScrollView scrollView, TextView contentView)
   {
      this.scrollView = scrollView;
      this.textView = contentView;
   }

   @Override
   public void run() 
   {
      ScrollView sview = scrollView;
      TextView tview = textView;
      if (sview == null || tview == null) 
      {
         return;
      }

      // The layout is null until the text view has been laid out, in which case nothing scrolls.
      Layout layout = tview.getLayout();
      if (layout != null)
      {
         // ScrollView clamps the target to its maximum, so the full text height reaches the
         // bottom.
         sview.scrollTo(1, layout.getHeight());
      }
   }
}
