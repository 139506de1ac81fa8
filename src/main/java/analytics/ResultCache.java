/*
 * Caches CacheResult objects in an LruCache built with 8, keyed by CacheKey. Both get and put wrap
 * the key in a new CacheKeyWrapper. get treats entries whose metadata reports expiry as missing,
 * and onEvent does nothing.
 */
package analytics;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import cache.CacheKey;
import cache.CacheKeyWrapper;
import cache.CacheResult;

import lru.LruCache;

public final class ResultCache implements AnalyticsListener {

	// An LruCache, whichever constructor is used.
	private final Object store;

	public ResultCache(ObjectStack stack) {
		TimeUnit unit = TimeUnit.MILLISECONDS;
		this.store = new LruCache(8);
	}

	public ResultCache() {
		this.store = new LruCache(8);
	}

	@Override
	public void onEvent(String eventName, Bundle eventData) {
	}

	public CacheResult get(CacheKey key) {
		CacheKeyWrapper wrapper = new CacheKeyWrapper(key);
		CacheResult result = (CacheResult) ((LruCache) this.store).get(wrapper);
		// A miss and an expired hit both give null. This method leaves the expired entry in place
		// until a put replaces it.
		if (result == null || result.getEntry().getMetadata().isExpired()) {
			return null;
		}
		return result;
	}

	public void put(CacheKey key, CacheResult result) {
		CacheKeyWrapper wrapper = new CacheKeyWrapper(key);
		((LruCache) this.store).put(wrapper, result);
	}
}
