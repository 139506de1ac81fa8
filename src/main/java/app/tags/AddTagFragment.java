/*
 * Lets the user pick tags to attach to the app's current computer. loadInBackground fetches all
 * tags, and buildItems lists those not already on the computer, each marked with its selection
 * state; tapping a tag toggles it in selectedTags. A create row opens a text dialog, and the
 * entered tag is added to both the loaded list and the selection. The save item is enabled only
 * while selectedTags is non-empty, and choosing it runs SaveTagsTask, which goes back on success.
 * The selection is kept in the state bundle under "tags".
 */
package app.tags;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.tag.Tag;
import com.prilatix.data.types.tag.Tags;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import dialogs.ParentAwareDialogFragment;
import dialogs.TextInputDialog;

import java.io.Serializable;
import java.util.ArrayList;

import app.text.StringUtils;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.SerializableTagItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;

public final class AddTagFragment extends ListController {
  /**
   * Tags already on the computer, passed by the caller; when absent, buildItems hides nothing.
   */
  private ArrayList<Tag> existingTags;
  private ArrayList<Tag> selectedTags = new ArrayList<Tag>();

  @Override
  public boolean hasMenu() {
    return !PcMonitorApp.getComputer().isReadOnly;
  }

  @Override
  public void setupContext(Bundle state, Bundle args) {
    super.setupContext(state, args);

    if (args != null && args.containsKey("tags")) {
      existingTags = (ArrayList<Tag>) args.getSerializable("tags");
    }

    // Reads back the selection that onRestoreState writes under the same key.
    if (state != null && state.containsKey("tags")) {
      ArrayList<Tag> list = (ArrayList<Tag>)state.getSerializable("tags");
      selectedTags.addAll(list);
    }

    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = fragment.getActivity().getTheme();
    theme.resolveAttribute(R.attr.add_list_image, typedValue, true);
  }

  private void saveTags() {
    TaskExecutor.execute(new SaveTagsTask(
        getContext(),
        PcMonitorApp.getComputer().Identifier,
        selectedTags), new Void[0]);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.done, menu);
  }

  @Override
  public void onEvent(ParentAwareDialogFragment fragment) {
    if (fragment instanceof TextInputDialog) {
      TextInputDialog dialog = (TextInputDialog)fragment;
      String strTagName = dialog.getText();
      if (!StringUtils.isEmpty(strTagName)) {
        if (loader != null && loader.getData() != null) {
          Tag tag = new Tag();
          // The name is trimmed and lowercased before the contains checks below, which rely on
          // Tag's equals to spot duplicates.
          tag.setName(strTagName.trim().toLowerCase());
          if (!((Tags) loader.getData()).getTagList().contains(tag)) {
            ((Tags) loader.getData()).getTagList().add(tag);
          }
          if (selectedTags == null) {
            selectedTags = new ArrayList<Tag>();
          }
          if (!selectedTags.contains(tag)) {
            selectedTags.add(tag);
          }
          loader.notifyDataChanged();
        }
      }
    }
  }

  @Override
  protected void onDataLoaded(ListLoaderData data, boolean append) {
    // Always replaces the list rather than appending, and the overridden applyList also refreshes
    // the menu.
    applyList((ListLoaderData)data, false);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.doneItem) {
      saveTags();
      return true;
    }
    return false;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    final MenuItem doneItem = menu.findItem(R.id.doneItem);

    if (doneItem != null) {
      doneItem.setTitle(R.string.save);
      // Saving an empty selection is blocked here.
      doneItem.setEnabled(!selectedTags.isEmpty());
    }
  }

  @Override
  protected void onRestoreState(Bundle state) {
    // Writes the current selection into the bundle under "tags", where setupContext reads it back.
    state.putSerializable("tags", selectedTags);
  }

  @Override
  protected ArrayList buildItems(Serializable result) {
    Tags tags = (Tags)result;
    ArrayList<ListItem> list = new ArrayList<ListItem>();

    if (tags == null) {
      list.add(new FooterItem(getString2(R.string.loading_tags)));
    } else {
      final boolean readOnly = PcMonitorApp.getComputer().isReadOnly;
      for (Tag tag : tags.getTagList()) {
        // Tags already attached are skipped; null entries are not skipped and show as unselected.
        if (tag != null && existingTags != null && existingTags.contains(tag)) { continue; }
        list.add(new SerializableTagItem(tag, tag != null && selectedTags.contains(tag)));
      }
      // The empty message appears only when no selectable tag remains, and it is followed by the
      // create row with stable id 1, which onItemAdded recognizes.
      if (list.size() == 0) {
        list.add(new WrapperItem(
            -1,
            -1,
            getString2(R.string.NoTagsAvailable),
            null,
            false));
      }
      list.add(new WrapperItem(1, R.drawable.plus_circle, getString2(R.string.CreateANewTag), null, true));

    }

    return list;
  }

  @Override
  public void onItemAdded(ListItem item) {
    if (item instanceof SerializableTagItem) {
      Tag tag = ((SerializableTagItem)item).getItem();
      // Tapping toggles: a selected tag is removed, and anything else, including a null tag, is
      // added.
      if (tag != null && selectedTags.contains(tag)) {
        selectedTags.remove(tag);
      } else {
        selectedTags.add(tag);
      }
      loader.notifyDataChanged();
    } else if (item instanceof WrapperItem && item.getStableId() == 1L) {
      // The create row opens the text dialog, and its result arrives in onEvent.
      applyModel(TextInputDialog.newInstance(
          getString2(R.string.CreateANewTag),
          getString2(R.string.Create)));
    }
  }

  @Override
  protected void applyList(ListLoaderData data, boolean retainScroll) {
    // retainScroll is ignored; invalidateMenu makes onPrepareOptionsMenu run again so the save
    // item tracks the selection.
    super.applyList(data, false);
    invalidateMenu();
  }

  @Override
  public Integer getRefreshInterval() {
    return null;
  }

  @Override
  public String getTitle2() {
    return getString2(R.string.tags);
  }

  @Override
  protected Serializable loadInBackground(ComputerMonitorClient client) {
    return client.getAllTags();
  }

  final class SaveTagsTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private String identifier;

    protected ArrayList<Tag> tags;

    public SaveTagsTask(Context context, String identifier, ArrayList<Tag> tags) {
      this.context = context;
      this.identifier = identifier;
      // Copies the caller's list here, on the calling thread, so later edits to selectedTags do not
      // change what the request sends.
      this.tags = new ArrayList<Tag>(tags);
    }

    @Override
    protected final Boolean doInBackground(Void... x) {
      final ComputerMonitorClient client = new ComputerMonitorClient(context);
      final Tags newTags = new Tags();
      newTags.getTagList().addAll(tags);

      Boolean result = client.addTagsToSystem(identifier, newTags);
      return result;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
      // Boolean.TRUE.equals treats a null result as failure, so the screen stays open and the
      // selection is kept.
      if (Boolean.TRUE.equals(result)) {
        AddTagFragment.this.onBack();
      }
    }
  }
}
