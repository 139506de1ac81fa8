/*
 * Keeps a process-wide list of listeners and sends start, stop, progress, refresh and state events
 * to each listener that implements the matching sub-interface. Callers register and unregister
 * listeners. Each dispatch copies the matching listeners while holding the list's lock and then
 * calls them after releasing it, so a callback can register or unregister a listener without a
 * ConcurrentModificationException. A listener that implements several sub-interfaces receives each
 * kind of event.
 */
package app.remote;

import java.util.ArrayList;
import java.util.Collections;

public final class TaskRegistry {
  /**
   * Shared across threads; every read and write locks on this list. Duplicates are allowed, so a
   * listener registered twice is called twice.
   */
  private static final ArrayList<Listener> listeners = new ArrayList<Listener>();

  public static void dispatchStart() {
    ArrayList<StartListener> matchingListeners = findListeners(StartListener.class);
    if (!matchingListeners.isEmpty()) {
      for (StartListener listener : matchingListeners) {
        listener.start();
      }
    }
  }

  public static void dispatchStop() {
    ArrayList<StopListener> matchingListeners = findListeners(StopListener.class);
    if (!matchingListeners.isEmpty()) {
      for (StopListener listener: matchingListeners) {
        listener.stop();
      }
    }
  }

  public static void dispatchProgress(int status) {
    ArrayList<ChangeListener> matchingListeners = findListeners(ChangeListener.class);
    if (!matchingListeners.isEmpty()) {
      for (ChangeListener listener: matchingListeners) {
        listener.onStateChanged(status);
      }
    }
  }

  public static void dispatchRefresh() {
    ArrayList<ChangeListener> matchingListeners = findListeners(ChangeListener.class);
    if (!matchingListeners.isEmpty()) {
      for (ChangeListener listener: matchingListeners) {
        listener.onRefresh();
      }
    }
  }

  public static void dispatchStateChanged(int itemCount) {
    ArrayList<ChangeListener> matchingListeners = findListeners(ChangeListener.class);
    if (!matchingListeners.isEmpty()) {
      for (ChangeListener listener: matchingListeners) {
        listener.onProgress(itemCount);
      }
    }
  }

  /**
   * Returns a new list of the listeners that are instances of clazz, in registration order, or an
   * empty list if none match.
   */
  private static <T extends Listener> ArrayList<T> findListeners(Class<T> clazz) {
    ArrayList<T> results = new ArrayList<T>();
    synchronized (listeners) {
      for (Listener listener: listeners) {
        if (clazz.isInstance(listener)) {
          results.add(clazz.cast(listener));
        }
      }
    }
    return results;
  }

  public static void register(Listener... list) {
    // An empty argument list returns early without taking the lock.
    if (list.length == 0) {
      return;
    }
    synchronized (listeners) {
      Collections.addAll(listeners, list);
    }
  }

  public static void unregister(Listener... list) {
    if (list.length == 0) {
      return;
    }
    synchronized (listeners) {
      for (Listener listener: list) {
        // ArrayList.remove drops only the first matching entry, so a listener registered twice
        // needs two unregister calls.
        listeners.remove(listener);
      }
    }
  }

  public interface Listener {
  }

  public interface ChangeListener extends Listener {
    void onProgress(int status);

    void onRefresh();

    void onStateChanged(int itemCount);
  }

  public interface StartListener extends Listener {
    void start();
  }

  public interface StopListener extends Listener {
    void stop();
  }
}
