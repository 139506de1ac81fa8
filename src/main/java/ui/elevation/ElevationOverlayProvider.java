/*
 * Computes elevation-tinted colours from theme attributes read once in the constructor: the
 * overlay switch, overlay colour, accent colour, surface colour and display density.
 * compositeOverlay blends the overlay colour into a surface-coloured background by an amount that
 * grows with the logarithm of elevation in dp. It then adds a faint accent layer when an accent is
 * set and restores the input's alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import app.support.AppUtils;

import color.ColorUtils;

import com.prilatix.R;

import theme.ThemeUtils;

public final class ElevationOverlayProvider {
	private final boolean themeOverlayEnabled;
	private final int elevationColor;
	private final int accentColor;
	private final int surfaceColor;
	private final float displayDisplayDensity;

	public ElevationOverlayProvider(Context context) {
		// Missing attributes fall back to false and colour 0.
		boolean overlayEnabled = ThemeUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
		int overlayColor = AppUtils.resolveColor(context, R.attr.elevationOverlayColor, 0);
		int overlayAccentColor = AppUtils.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
		int colorSurface = AppUtils.resolveColor(context, R.attr.colorSurface, 0);
		float density = context.getResources().getDisplayMetrics().density;
		this.themeOverlayEnabled = overlayEnabled;
		this.elevationColor = overlayColor;
		this.accentColor = overlayAccentColor;
		this.surfaceColor = colorSurface;
		this.displayDisplayDensity = density;
	}

	// Only surface-coloured backgrounds get the elevation overlay; the overlay grows with the elevation.
	public final int compositeOverlay(float f, int i) {
		// Alpha is forced to 255 before the match, so a translucent surface colour still gets the
		// overlay.
		if (!this.themeOverlayEnabled || ColorUtils.withAlpha(i, 255) != this.surfaceColor) {
			return i;
		}
		float overlayAlphaFraction = 0F;
		// Zero or negative elevation, or a zero density, leaves the fraction at 0.
		if (this.displayDisplayDensity > 0.0F && f > 0.0F) {
			// 8 px at density 2 is 4 dp; ln(5) ≈ 1.609, times 4.5 plus 2 gives 9.24, so the
			// fraction is 0.0924. The result is capped at 1.
			overlayAlphaFraction = Math.min(((4.5F * (float) Math.log1p(f / this.displayDisplayDensity)) + 2.0F) / 100.0F, 1.0F);
		}
		int alpha = Color.alpha(i);
		int overlayedColor = AppUtils.blendColorWithAlpha(overlayAlphaFraction, ColorUtils.withAlpha(i, 255), this.elevationColor);
		// The accent is added only when an overlay was applied and an accent colour was resolved.
		if (overlayAlphaFraction > 0.0F && this.accentColor != 0) {
			overlayedColor = ColorUtils.compositeColors(ColorUtils.withAlpha(this.accentColor, ACCENT_ALPHA), overlayedColor);
		}
		// The blend works on opaque colours, so the caller's alpha is put back at the end.
		int finalColor = ColorUtils.withAlpha(overlayedColor, alpha);
		return finalColor;
	}

	/**
	 * Gives the tint for a plain surface background at the given elevation.
	 */
	public final int compositeOverlayWithSurface(float f) {
		return this.compositeOverlay(f, this.surfaceColor);
	}

	public final boolean isThemeOverlayEnabled() {
		return this.themeOverlayEnabled;
	}

	/**
	 * Rounds to 5 out of 255, about 2% opacity for the accent layer.
	 */
	private static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005);
}
