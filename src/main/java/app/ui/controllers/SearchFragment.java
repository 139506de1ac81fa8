/*
 * Runs a text search over a list. Pressing Enter validates the text with the controller, locks the
 * box, hides the keyboard, passes the search string to the controller and shows its default data
 * until results load. The load listener refreshes the list and, when a search ends, re-enables the
 * box, hides the keyboard and calls onSearchFinished. searchRunning and searchEnabled survive
 * recreation through onLoadState and buildView. Subclasses can replace the layout and the start
 * and finish hooks.
 */
package app.ui.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.prilatix.R;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.BaseListController;
import app.loaders.LoadListener;
import app.loaders.SearchListFragment;

public class SearchFragment extends ListFragment
{
   private InputMethodManager inputMethodManager;
   private EditText searchBox;
   private ImageButton cancelButton;
   /**
    * True from startSearch until the load that ends the search. It blocks repeat searches and
    * keeps the box disabled.
    */
   private boolean searchRunning;
   /**
    * Set in buildView and cleared by startSearch. It lets the load listener skip one load after
    * recreation while a search was running.
    */
   private boolean listLoaded;
   private boolean searchEnabled = true;
   private Integer hintRes = null;

   @Override
   protected View buildView(ControllerFragment ac, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // Restores the flags saved by onLoadState. searchEnabled defaults to true when absent.
      if (savedInstanceState != null)
      {
         searchRunning = savedInstanceState.getBoolean("searchRunning");
         searchEnabled = savedInstanceState.getBoolean("searchEnabled", true);
      }
      listLoaded = true;
      return inflateLayout(inflater);
   }

   /**
    * Saves the flags that buildView reads back on recreation.
    */
   @Override
   public final void onLoadState(Bundle saved)
   {
      saved.putBoolean("searchRunning", searchRunning);
      saved.putBoolean("searchEnabled", searchEnabled);
   }

   @Override
   protected void bindData(View view, ControllerFragment ac, BaseController controller)
   {
      bindSearch(view, ac, (SearchListFragment<?>) controller);
   }

   protected void bindSearch(View view, ControllerFragment ac, final SearchListFragment<?> controller)
   {
      setupList(view, ac, controller);

      searchBox = (EditText) view.findViewById(R.id.searchBox);
      cancelButton = (ImageButton) view.findViewById(R.id.btn_cancel);

      // Hint chosen through setHintComputers, which must be called before binding to take effect.
      if (hintRes != null)
      {
         searchBox.setHint(hintRes.intValue());
      }
      inputMethodManager = (InputMethodManager) ac.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      searchBox.setOnKeyListener(new View.OnKeyListener()
         {
         @Override
         public boolean onKey(View v, int keyCode, KeyEvent event)
         {
            // Fires for key down and key up alike. Once a search has started, the second call
            // returns early in startSearch.
            if (keyCode == 66) // KeyEvent.KEYCODE_ENTER
            {
               startSearch(controller);
               return true;
            }
            return false;
         }
      });

      cancelButton.setOnClickListener(new SearchClickListener(controller));

      controller.setLoadListener(new LoadListener<ListLoaderData>()
         {
         @Override
         public void onLoaded(LoaderData resultz)
         {
            ListLoaderData results = (ListLoaderData) resultz;

            updateList(results);
            // After startSearch, listLoaded is false, so the first load ends the search. After
            // recreation with a search running, buildView set listLoaded to true, so the first
            // load only clears it and the next load ends the search.
            if (searchRunning && listLoaded)
            {
               listLoaded = false;
            }
            else
            {
               searchRunning = false;
               // The box is re-enabled only if searching is still allowed, so
               // setSearchEnabled(false) during a search keeps it disabled.
               if (searchEnabled)
               {
                  searchBox.setEnabled(true);
               }
               inputMethodManager.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0);
               onSearchFinished();
            }
         }
      });
      // A restored running search, or disabled searching, keeps the box locked. Otherwise focus
      // and the soft keyboard are requested from a posted runnable, after binding returns.
      if (searchRunning || !searchEnabled)
      {
         searchBox.setEnabled(false);
      }
      else if (searchEnabled)
      {
         searchBox.post(new Runnable()
         {
            @Override
            public void run()
            {
               searchBox.requestFocus();
               inputMethodManager.showSoftInput(searchBox, 0);
            }
         });
      }
   }

   @Override
   protected final void onItemSelected(ControllerFragment ac, BaseListController controller, View view, int position)
   {
      SearchListFragment<?> searchController = (SearchListFragment<?>) controller;
      // Hides the keyboard before passing the selection on to the list handling.
      inputMethodManager.hideSoftInputFromWindow(searchBox.getApplicationWindowToken(), 0);
      super.onItemSelected(ac, searchController, view, position);
   }

   protected void startSearch(SearchListFragment<?> controller)
   {
      // Ignores new requests while one is running, such as the key-up event that follows Enter.
      if (searchRunning)
      {
         return;
      }
      // The controller validates the text, receiving null when the box has none. A non-null
      // message is shown on the box and no search starts.
      String error = ((SearchListFragment<?>) controller).getSearchError(searchBox.getText() == null ? null : searchBox.getText().toString());
      if (error != null)
      {
         searchBox.setError(error);
         return;
      }
      // listLoaded set to false means the next load ends this search.
      listLoaded = false;
      searchRunning = true;
      searchBox.setEnabled(false);
      onSearchStarted();
      inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
      controller.setSearchString(searchBox.getText().toString());
      // Shows the controller's default data right away, before results arrive.
      ListLoaderData data = (ListLoaderData) controller.createDefaultData();
      updateList(data);
   }

   protected void onSearchStarted()
   {
   }

   protected void onSearchFinished()
   {
   }

   protected View inflateLayout(LayoutInflater inflater)
   {
      return inflater.inflate(R.layout.search_and_list, null);
   }

   public final boolean isSearchRunning()
   {
      return searchRunning;
   }

   public final void setCancelEnabled(boolean enabled)
   {
      // Does nothing until bindSearch has found the button.
      if (cancelButton != null)
      {
         cancelButton.setEnabled(enabled);
      }
   }

   public final void showCancel()
   {
      if (cancelButton != null)
      {
         cancelButton.setVisibility(View.VISIBLE);
      }
   }

   public final void setHintComputers()
   {
      hintRes = R.string.hint_wsus_search_computers;
   }

   public final void setSearchEnabled(boolean enabled)
   {
      searchEnabled = enabled; // this will be used to set the text box state when search is finished.
      if (searchBox != null)
      {
         searchBox.setEnabled(enabled);
      }
   }

   public final void clearSearchBox()
   {
      if (searchBox != null)
      {
         searchBox.setText(null);
      }
   }
}
