/*
 * Builds a screen's argument Bundle from key-value pairs by handing them to AndroidX bundleOf;
 * create is only another name for build.
 */
package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** Arguments of a screen from key-value pairs. */
public final class BundleBuilder {
    private BundleBuilder() {
    }

    @SafeVarargs
    public static Bundle build(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    @SafeVarargs
    public static Bundle create(Pair<String, ?>... pairs) {
        return build(pairs);
    }
}
