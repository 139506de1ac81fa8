/*
 * Callback contract for receiving a crop result or a reset notice.
 */
package app.crop;

import app.image.CropResult;

public interface ResultListener {
	void onResult(CropResult result);

	void onReset();
}
