/*
 * Looks up the remote-desktop layout's views once, when inflate builds the binding, so callers
 * read them as fields instead of searching again. The root is a FrameLayout, and the panel gets
 * its own nested binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilatix.R;
import com.welnenia.android.presentation.view.ScreenView;
import com.welnenia.android.presentation.view.TouchCursor;

/** Binding of the remote-desktop screen (layout remote_desktop). */
public final class RemoteDesktopBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final FrameLayout screenFrame;
  public final ScreenView screenView;
  public final TouchCursor touchCursor;
  public final ProgressBar progress;
  public final TextView statusText;
  public final RemoteDesktopPanelBinding panel;
  public final RecyclerView functionalRecycler;
  public final RecyclerView keyRecycler;

  /**
   * Each view is found from the root and its id with RemoteDesktopPanelBinding.find. The panel's
   * view is then passed to RemoteDesktopPanelBinding.bind, which builds its child binding.
   */
  private RemoteDesktopBinding(FrameLayout rootView) {
    this.rootView = rootView;
    screenFrame = RemoteDesktopPanelBinding.find(rootView, R.id.screenFrame);
    screenView = RemoteDesktopPanelBinding.find(rootView, R.id.screenView);
    touchCursor = RemoteDesktopPanelBinding.find(rootView, R.id.touchCursor);
    progress = RemoteDesktopPanelBinding.find(rootView, R.id.progress);
    statusText = RemoteDesktopPanelBinding.find(rootView, R.id.statusText);
    panel = RemoteDesktopPanelBinding.bind(RemoteDesktopPanelBinding.find(rootView, R.id.panel));
    functionalRecycler = RemoteDesktopPanelBinding.find(rootView, R.id.functionalRecycler);
    keyRecycler = RemoteDesktopPanelBinding.find(rootView, R.id.keyRecycler);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RemoteDesktopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which the cast
    // below needs to be a FrameLayout. When attachToParent is true the root is added afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.remote_desktop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RemoteDesktopBinding((FrameLayout) root);
  }
}
