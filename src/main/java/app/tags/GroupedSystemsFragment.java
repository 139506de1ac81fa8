/*
 * Lists the computers carrying one tag, named by the "name" argument, grouped under headers and
 * reloaded on an interval of 10. Tapping a computer makes it the app's current computer and opens
 * its details. When shouldIntercept catches the tap on a writable computer, it instead offers to
 * remove the tag, and onConfigured then runs TagUpdateTask with that computer and tag. The
 * computer picked for the dialog is saved under "computer".
 */
package app.tags;

import android.content.Context;
import android.os.Bundle;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredComputer;
import com.prilatix.data.types.computer.RegisteredSystems;
import com.prilatix.data.types.tag.Tag;
import com.prilatix.data.types.tag.Tags;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.RegisteredComputerItem;
import app.detail.SystemDetailsFragment;
import app.loaders.ListController;
import app.loaders.TagUpdateTask;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ComputerComparator;
import app.util3.ResourceUtils;

public final class GroupedSystemsFragment extends ListController {
  private String title;
  private RegisteredComputer selectedComputer;

  /**
   * Clears selectedComputer whether or not the task was started, so a later dialog cannot act on a
   * stale computer.
   */
  @Override
  public void onConfigured(int id) {
    if (selectedComputer != null
        && selectedComputer.Identifier != null && title != null) {
      TaskExecutor.execute(new TagUpdateTask(
          GroupedSystemsFragment.this.getContext(),
          selectedComputer.Identifier,
          title), new Void[0]);
    }
    selectedComputer = null;
  }

  @Override
  public void setupContext(Bundle state, Bundle args) {
    // A missing "name" falls back to the unknown string, but a missing arguments bundle is
    // rejected outright.
    if (args != null) {
      title = args.getString("name");
      if (title == null) {
        title = ResourceUtils.getString(getContext(), R.string.unknown);
      }
    } else {
      throw new RuntimeException("arguments is null");
    }

    if (state != null && state.containsKey("computer")) {
      selectedComputer = (RegisteredComputer)state.getSerializable("computer");
    }
  }

  @Override
  protected void onRestoreState(Bundle state) {
    if (selectedComputer != null) {
      state.putSerializable("computer", selectedComputer);
    }
  }

  @Override
  protected ArrayList buildItems(Serializable result) {
    RegisteredSystems registeredSystems = (RegisteredSystems)result;
    ArrayList<ListItem> list = new ArrayList<ListItem>();

    if (registeredSystems == null || !registeredSystems.isSystemsLoaded()) {
      list.add(new FooterItem(getString2(R.string.loading_systems)));
    } else {
      if (registeredSystems.getSystems().size() == 0) {
        list.add(new FooterItem(getString2(R.string.NoSystemsFound)));
      } else {
        // The loop below emits a header whenever Group differs from the previous computer's. Each
        // group therefore gets a single header only if ComputerComparator keeps equal groups
        // adjacent; for example, A, A, B yields headers A and B.
        Collections.sort(
            registeredSystems.getSystems(),
            new ComputerComparator());
        String group = null;
        for (RegisteredComputer computer
            : registeredSystems.getSystems()) {
          // group starts as null, so the first computer always opens a header.
          if (!computer.Group.equals(group)) {
            group = computer.Group;
            list.add(new ListHeaderItem(group));
          }

          list.add(new RegisteredComputerItem(computer));
        }
      }
    }

    return list;
  }

  @Override
  public void onItemAdded(ListItem item) {
    if (item instanceof RegisteredComputerItem) {
      RegisteredComputer computer = ((RegisteredComputerItem)item).getItem();
      PcMonitorApp.setComputer(computer);
      pushScreen(SystemDetailsFragment.class);
    }
  }

  @Override
  public boolean shouldIntercept(ListItem item) {
    if (item instanceof RegisteredComputerItem) {
      selectedComputer = ((RegisteredComputerItem)item).getItem();
      // Read-only computers are not intercepted and fall through to the normal tap.
      if (!selectedComputer.isReadOnly) {
        Context context = getContext();
        showDialog(
            -1,
            ResourceUtils.getFormattedString(
                context,
                R.string.remove_from_tag,
                selectedComputer.Name),
            new String[] { ResourceUtils.getString(context, R.string.remove) });
        return true;
      }
    }
    return false;
  }

  @Override
  public Integer getRefreshInterval() {
    return 10;
  }

  @Override
  public String getTitle2() {
    return title;
  }

  @Override
  protected Serializable loadInBackground(ComputerMonitorClient client) {
    // Wraps the single tag name in a Tags list because the client query takes a set of tags.
    final Tags tags = new Tags();
    final Tag tag = new Tag();
    tag.setName(title);
    tags.getTagList().add(tag);
    return client.fetchRegisteredSystemsForTags(tags);
  }
}
