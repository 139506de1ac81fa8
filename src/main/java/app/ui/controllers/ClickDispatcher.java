/*
 * Routes a click to one of three static handlers chosen by the integer kind, casting the stored
 * target to the type that handler expects.
 */
package app.ui.controllers;

import android.view.View;

import com.prilatix.mvvm.features.ticket.ReplyFragment;
import ui.WelcomeFragment;

public final class ClickDispatcher implements View.OnClickListener
{
   public final int kind;
   public final Object target;

   public ClickDispatcher(int kind, Object target)
   {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onClick(View v)
   {
      switch (kind)
      {
      case 0:
         SetCustomFieldView.showDatePicker((SetCustomFieldView) target);
         return;
      case 1:
         WelcomeFragment.proceed((WelcomeFragment) target);
         return;
      // Any kind other than 0 or 1 lands here, so the target must then be a ReplyFragment or the
      // cast throws ClassCastException.
      default:
         ReplyFragment.openLinkedContact((ReplyFragment) target);
         return;
      }
   }
}
