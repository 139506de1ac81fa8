package app.crop;

import android.graphics.Rect;

import app.image.ImageSize;

/**
 * Scores by scale difference and reduces the score by the cubed aspect ratio difference.
 */
public final class FillCropStrategy extends FitStrategy {

	@Override
	protected final float score(ImageSize image, ImageSize target) {
		if (image.width <= 0 || image.height <= 0)
			return 0; // we cannot even ensure that image is valid

		// we prefer minimal scaling
		float scaleX = 1f * image.width / target.width;
		// Scales below one are inverted, so upscaling by 2 and downscaling by 2 score the same.
		if (scaleX < 1f)
			scaleX = 1f / scaleX;

		float scaleY = 1f * image.height / target.height;
		if (scaleY < 1f)
			scaleY = 1f / scaleY;

		float score = 1f / scaleX / scaleY;

		// we prefer minimal aspect ratio difference
		float ratioX = (1f * image.width / image.height) / (1f * target.width / target.height);
		if (ratioX < 1f)
			ratioX = 1f / ratioX;

		// Cubing punishes aspect mismatch hardest: a 2:1 image for a 1:1 target divides the score
		// by 8.
		score /= ratioX * ratioX * ratioX;

		return score;
	}

	@Override
	public final Rect cropRect(ImageSize source, ImageSize target) {
		int width = source.width;
		int height = source.height;
		if ((long) width * target.height > (long) target.width * height)
			width = (int) ((long) height * target.width / target.height);
		else
			height = (int) ((long) width * target.height / target.width);
		int left = (source.width - width) / 2;
		int top = (source.height - height) / 2;
		return new Rect(left, top, left + width, top + height);
	}
}
