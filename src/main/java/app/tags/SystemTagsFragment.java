/*
 * Shows and edits the tags on the app's current computer. loadInBackground fetches them,
 * buildItems shows one selectable row each, and tapping a row stores its name and asks for
 * confirmation. onConfigured then runs RemoveTagTask, which on success drops the tag from the
 * loaded data through removeTagByName. The add item opens AddTagFragment with the current tags so
 * it can hide them, and it is enabled only once data has loaded. The pending tag name is saved
 * under "SELECTED_TAG".
 */
package app.tags;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.tag.Tag;
import com.prilatix.data.types.tag.Tags;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.adhoc.SelectableTagItem;
import app.loaders.ListController;
import app.loaders.TagUpdateTask;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

public final class SystemTagsFragment extends ListController {
  private String selectedTagName;

  /**
   * Remove a tag from the contained tags.
   *
   * @param tagName This should be the name of the tag to remove.
   */
  static void removeTagByName(
      SystemTagsFragment fragment,
      String tagName) {
    // Does nothing when the name is null or nothing has loaded. Only the first tag with a matching
    // name is removed, and the list is redrawn only if one was found.
    if (tagName != null && fragment.loader != null && fragment.loader.getData() != null) {
      Tag removeTag = null;
      for (Tag tag : ((Tags) fragment.loader.getData()).getTagList()) {
        if (tag.getName().equals(tagName)) {
          removeTag = tag;
          break;
        }
      }
      if (removeTag != null) {
        ((Tags) fragment.loader.getData()).getTagList().remove(removeTag);
        fragment.loader.notifyDataChanged();
      }
    }
  }

  @Override
  public boolean hasMenu() {
    return !PcMonitorApp.getComputer().isReadOnly;
  }

  @Override
  public void onConfigured(int id) {
    // Removal targets whichever computer is current at confirmation time, and the name is cleared
    // afterwards either way.
    if (selectedTagName != null) {
      TaskExecutor.execute(new RemoveTagTask(
          SystemTagsFragment.this.getContext(),
          PcMonitorApp.getComputer().Identifier,
          selectedTagName), new Void[0]);
    }
    selectedTagName = null;
  }

  @Override
  public void setupContext(Bundle state, Bundle args) {
    super.setupContext(state, args);

    // Brings back the name written by onRestoreState so onConfigured can still act on it.
    if (state != null && state.containsKey("SELECTED_TAG")) {
      selectedTagName = state.getString("SELECTED_TAG");
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.system_tags, menu);
  }

  @Override
  protected void onDataLoaded(ListLoaderData data, boolean append) {
    applyList((ListLoaderData)data, false);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.add_tag) {
      final Bundle args = new Bundle();
      if (loader != null && loader.getData() != null) {
        // Passes the loaded list itself, which AddTagFragment uses to hide tags already attached.
        // Without loaded data the args carry no tags, and nothing is hidden.
        args.putSerializable("tags", ((Tags) loader.getData()).getTagList());
      }
      openScreen(args, AddTagFragment.class);
      return true;
    }
    return false;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    final MenuItem addItem = menu.findItem(R.id.add_tag);
    if (addItem != null) {
      addItem.setEnabled(loader != null && loader.getData() != null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    computeRefreshDelay();
  }

  @Override
  protected void onRestoreState(Bundle state) {
    if (selectedTagName != null) {
      state.putString("SELECTED_TAG", selectedTagName);
    }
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
        // Each row gets the computer's read-only flag.
        list.add(new SelectableTagItem(tag, readOnly));
      }
      // The empty message is appended only when the computer has no tags.
      if (tags.getTagList().size() == 0) {
        list.add(new FooterItem(getString2(R.string.NoTags)));
      }
    }

    return list;
  }

  @Override
  public boolean shouldIntercept(ListItem item) {
    if (item instanceof SelectableTagItem) {
      // Every tag row is intercepted, even on a read-only computer, and its name is kept for
      // onConfigured.
      selectedTagName = ((SelectableTagItem)item).getItem().getName();
      Context context = getContext();
      showDialog(
          -1,
          ResourceUtils.getFormattedString(
              context,
              R.string.remove_tag,
              selectedTagName),
          new String[] { ResourceUtils.getString(context, R.string.remove) });
      return true;
    }
    return false;
  }

  @Override
  protected void applyList(ListLoaderData data, boolean retainScroll) {
    // Ignores retainScroll and refreshes the menu so the add item's enabled state follows whether
    // data is loaded.
    super.applyList(data, false);
    invalidateMenu();
  }

  @Override
  public Integer getRefreshInterval() {
    return null;
  }

  @Override
  public String getTitle2() {
    return ResourceUtils.getFormattedString(
        getContext(),
        R.string.system_tags_title,
        PcMonitorApp.getComputer().Name);
  }

  @Override
  protected Serializable loadInBackground(ComputerMonitorClient client) {
    return client.getSystemTags(PcMonitorApp.getComputer().Identifier);
  }

  private final class RemoveTagTask extends TagUpdateTask {

    public RemoveTagTask(Context context, String identifier, String tag) {
      super(context, identifier, tag);
    }

    @Override
    protected final void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      // On success the tag is removed from the local list rather than reloaded; tagName is the
      // name held by TagUpdateTask.
      if (result) {
        SystemTagsFragment.removeTagByName(SystemTagsFragment.this, tagName);
      }
    }
  }
}
