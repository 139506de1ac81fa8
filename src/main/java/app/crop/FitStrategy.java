package app.crop;

import android.graphics.Rect;

import app.image.ImageSize;

/**
 * Subclasses pair a crop rectangle with a match score; score is protected so only this package,
 * such as ScoreComparator, ranks candidate sizes.
 */
public abstract class FitStrategy {

	/**
	 * Given a source image size and target image size, figure out from which source rectangle crop the image.
	 *
	 * @param source source image size
	 * @param target target image size
	 * @return source rectangle
	 */
	public abstract Rect cropRect(ImageSize source, ImageSize target);

	/**
	 * Given a source image size and target image size, decide if and how this picture is matching the target.
	 *
	 * @param source source image size
	 * @param target target image size
	 * @return score [0,1]
	 */
	protected abstract float score(ImageSize source, ImageSize target);
}
