/*
 * Clears the boolean-field error on the held SetCustomFieldView whenever any list item is clicked,
 * whatever position was chosen.
 */
package app.ui.controllers;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener
{
   public final SetCustomFieldView list;

   public ItemClickListener(SetCustomFieldView setCustomFieldView)
   {
      this.list = setCustomFieldView;
   }

   @Override
   public void onItemClick(AdapterView parent, View currentView, int position, long id)
   {
      SetCustomFieldView.clearBooleansError(list);
   }
}
