/*
 * Orders image sizes by their score from a fit strategy against one fixed target, highest score
 * first, so sorting a list puts the best match at index zero.
 */
package app.crop;

import app.image.ImageSize;

import java.util.Comparator;

final class ScoreComparator implements Comparator {

	ScoreComparator(FitStrategy strategy, ImageSize target) {
		this.strategy = strategy;
		this.target = target;
	}

	final FitStrategy strategy;

	final ImageSize target;

	@Override
	public final int compare(Object lhs, Object rhs) {
		ImageSize a = (ImageSize) lhs;
		ImageSize b = (ImageSize) rhs;
		FitStrategy strategy = this.strategy;
		ImageSize target = this.target;
		// The arguments are swapped, b before a, which reverses the natural ascending order into
		// descending score.
		return Float.compare(strategy.score(b, target), strategy.score(a, target));
	}
}
