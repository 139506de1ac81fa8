// Stand-in for androidx.viewbinding (Android Gradle plugin's view binding runtime), which the
// registries here do not serve: the binding classes and the viewBinding delegate use it.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    View getRoot();
}
