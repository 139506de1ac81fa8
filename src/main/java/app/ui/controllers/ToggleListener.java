/*
 * Forwards each check or uncheck in a Material toggle group to
 * SetCustomFieldView.applyStrategyVisibility, along with the owner, custom field and value view
 * fixed at construction.
 */
package app.ui.controllers;

import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.prilatix.data.controller.impl.customfields.CustomField;

public final class ToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
   public final SetCustomFieldView owner;
   public final CustomField customField;
   public final TextView valueView;

   public ToggleListener(SetCustomFieldView owner, CustomField customField, TextView valueView)
   {
      this.owner = owner;
      this.customField = customField;
      this.valueView = valueView;
   }

   @Override
   public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked)
   {
      // Called for both checking and unchecking, so isChecked is passed on for the handler to tell
      // them apart.
      SetCustomFieldView.applyStrategyVisibility(owner, customField, valueView, checkedId, isChecked);
   }
}
