/*
 * Gives one interface to input content information across platform levels. Each public method
 * delegates to an InfoImpl. Api25Impl is backed by the platform InputContentInfo, while LegacyImpl
 * only holds the content URI, the description and an optional link URI. The public constructor
 * picks the implementation from the running SDK level, and wrap builds the API 25 form around an
 * existing platform object.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class InputContentInfoCompat {
    private final InfoImpl impl;

    /**
     * Common surface for both backings; unwrap exposes the platform object when one exists.
     */
    private interface InfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object unwrap();
    }

    @RequiresApi(api = 25)
    private static final class Api25Impl implements InfoImpl {
        final InputContentInfo info;

        /**
         * Takes an untyped object and casts it, so an argument that is not an InputContentInfo
         * fails here with a ClassCastException.
         */
        Api25Impl(@NonNull Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        Api25Impl(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        public @NonNull Uri getContentUri() {
            return this.info.getContentUri();
        }

        public @NonNull ClipDescription getDescription() {
            return this.info.getDescription();
        }

        public @Nullable Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        public void requestPermission() {
            this.info.requestPermission();
        }

        public @NonNull Object unwrap() {
            return this.info;
        }
    }

    /**
     * Used below API 25, where no platform object exists, so permission requests do nothing and
     * unwrap yields null.
     */
    private static final class LegacyImpl implements InfoImpl {
        private final Uri contentUri;
        private final ClipDescription description;
        private final Uri linkUri;

        LegacyImpl(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        public @NonNull Uri getContentUri() {
            return this.contentUri;
        }

        public @NonNull ClipDescription getDescription() {
            return this.description;
        }

        public @Nullable Uri getLinkUri() {
            return this.linkUri;
        }

        public void requestPermission() {
        }

        public @Nullable Object unwrap() {
            return null;
        }
    }

    /**
     * Used only by wrap, to attach an implementation that is already built.
     */
    private InputContentInfoCompat(@NonNull InfoImpl impl2) {
        this.impl = impl2;
    }

    public InputContentInfoCompat(@NonNull Uri contentUri, @NonNull ClipDescription description, @Nullable Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            this.impl = new LegacyImpl(contentUri, description, linkUri);
        }
    }

    public @NonNull Uri getContentUri() {
        return this.impl.getContentUri();
    }

    public @NonNull ClipDescription getDescription() {
        return this.impl.getDescription();
    }

    public @Nullable Uri getLinkUri() {
        return this.impl.getLinkUri();
    }

    public void requestPermission() {
        this.impl.requestPermission();
    }

    public @Nullable Object unwrap() {
        return this.impl.unwrap();
    }

    /**
     * Returns null for a null argument and on any device below API 25, so callers such as
     * CommitContentConnection receive null in those cases. Otherwise the object is cast to
     * InputContentInfo inside Api25Impl.
     */
    public static @Nullable InputContentInfoCompat wrap(@Nullable Object inputContentInfo) {
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            return null;
        }
        return new InputContentInfoCompat(new Api25Impl(inputContentInfo));
    }
}
