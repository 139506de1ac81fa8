/*
 * Maps an input value either unchanged or squared, depending on mode.
 */
package app.interpolate;

public final class SquaringInterpolator implements Interpolator {

	private final int mode;

	public SquaringInterpolator(int mode) {
		this.mode = mode;
	}

	@Override
	public final float interpolate(float input) {
		// Mode 0 is identity; any other mode squares, e.g. 0.5 gives 0.25.
		switch (mode) {
			case 0:
				return input;
			default:
				return input * input;
		}
	}
}
