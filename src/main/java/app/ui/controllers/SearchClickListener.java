/*
 * Click listener for the cancel button that asks the search controller to reset its search through
 * onSearchReset.
 */
package app.ui.controllers;

import android.view.View;

import app.loaders.SearchListFragment;

final class SearchClickListener implements View.OnClickListener
{
   final SearchListFragment<?> controller;

   SearchClickListener(SearchListFragment<?> controller)
   {
      this.controller = controller;
   }

   @Override
   public void onClick(View v)
   {
      controller.onSearchReset();
   }
}
