/*
 * Builds an optional, optionally tinted icon through chained setters and a final build call. All
 * the factory names reach one constructor, and every setter variant reaches setIcon or setColor,
 * so the builder holds only an icon id and a colour. build loads the drawable, and when both
 * values are set, resolveColor decides whether the colour is a resource to look up or a raw value
 * to use unchanged.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Builds an icon from a drawable resource, tinted with a colour where one is set. The colour is
 * a colour resource id or a colour value; 0 means no tint.
 */
public final class IconBuilder {
    private final Context context;
    /**
     * 0 means no icon, and build then returns null.
     */
    private int iconResId;
    private int color;

    private IconBuilder(Context context) {
        this.context = context;
    }

    public static IconBuilder create(Context context) {
        return new IconBuilder(context);
    }

    public static IconBuilder from(Context context) {
        return new IconBuilder(context);
    }

    public static IconBuilder of(Context context) {
        return new IconBuilder(context);
    }

    public static IconBuilder with(Context context) {
        return new IconBuilder(context);
    }

    public static IconBuilder forContext(Context context) {
        return new IconBuilder(context);
    }

    public IconBuilder setIcon(int resId) {
        this.iconResId = resId;
        return this;
    }

    public IconBuilder icon(int resId) {
        return setIcon(resId);
    }

    public IconBuilder setIconRes(int resId) {
        return setIcon(resId);
    }

    public IconBuilder setIconResId(int resId) {
        return setIcon(resId);
    }

    public IconBuilder setDrawableRes(int resId) {
        return setIcon(resId);
    }

    public IconBuilder setImage(int resId) {
        return setIcon(resId);
    }

    public IconBuilder setImageRes(int resId) {
        return setIcon(resId);
    }

    public IconBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public IconBuilder color(int color) {
        return setColor(color);
    }

    public IconBuilder setColorRes(int color) {
        return setColor(color);
    }

    public IconBuilder setColorResId(int color) {
        return setColor(color);
    }

    /** The icon, or null without one. */
    public Drawable build() {
        // AppCompatResources also loads vector drawables on older platforms. A null result also
        // ends the build, with no tint applied.
        Drawable drawable = iconResId == 0 ? null : AppCompatResources.getDrawable(context, iconResId);
        if (drawable == null || color == 0) {
            return drawable;
        }
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource; wrap lets DrawableCompat tint it on every API level.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, resolveColor());
        return drawable;
    }

    public Drawable buildTinted() {
        return build();
    }

    public Drawable buildColored() {
        return build();
    }

    private int resolveColor() {
        try {
            // A colour resource id is resolved through ContextCompat. An id of another resource
            // type falls through and is used as a raw value.
            if ("color".equals(context.getResources().getResourceTypeName(color))) {
                return ContextCompat.getColor(context, color);
            }
        } catch (Resources.NotFoundException notAResource) {
            // a colour value
        }
        // getResourceTypeName throws NotFoundException for an int that names no resource, such as
        // the ARGB value 0xFFFF0000, which is then returned unchanged.
        return color;
    }
}
