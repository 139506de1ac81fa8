/*
 * Callback contract that receives an event name together with its Bundle of data.
 */
package analytics;

import android.os.Bundle;

public interface AnalyticsListener {

	public void onEvent(String eventName, Bundle eventData);
}
