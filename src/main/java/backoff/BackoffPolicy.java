package backoff;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

/**
 * {@link BackoffPolicy} implements an exponential backoff policy based on the status codes of
 * server responses.
 */
final class BackoffPolicy {

  /** Backoff time in milliseconds for errors that are not retryable. */
  private static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

  /** Maximum backoff time in milliseconds. */
  private static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);

  private final Utils clock;

  /** Number of failed requests with retryable error codes in a row. */
  private int failureCount;

  /** Time in milliseconds since epoch when next request can be attempted. */
  private long nextAllowedTimeMillis;

  BackoffPolicy() {
    this.clock = Utils.getInstance();
  }

  /** Returns whether a new request can be attempted at this time. */
  public synchronized boolean canSendRequest() {
    // A zero failure count allows requests at once, whatever an older nextAllowedTimeMillis holds.
    // After a failure the wait must have strictly passed, so a request at exactly
    // nextAllowedTimeMillis is still refused.
    return failureCount == 0 || clock.currentTimeInMillis() > nextAllowedTimeMillis;
  }

  /**
   * Indicates a successful server call. Resets the failure count.
   */
  private synchronized void reset() {
    failureCount = 0;
  }

  /**
   * Increments current backoff state and computes backoff time until next allowed request. In case
   * of success, the failure count is reset.
   *
   * @param httpStatusCode status code of the server response
   */
  public synchronized void onResponseCode(int httpStatusCode) {
    // Any 2xx, 401 or 404 clears the failure count. nextAllowedTimeMillis is left as is and is
    // ignored while the count is zero.
    if (httpStatusCode >= 200 && httpStatusCode < 300
        || httpStatusCode == 401
        || httpStatusCode == 404) {
      reset();
      return;
    }
    // Incremented before the delay is computed, so the first failure uses 2^1 = 2 ms as the
    // exponential part.
    failureCount++;

    final long backoffMillis = nextBackoffMillis(httpStatusCode);
    nextAllowedTimeMillis = clock.currentTimeInMillis() + backoffMillis;
  }

  /**
   * Computes next backoff time based on the current state and the type of error code.
   *
   * @param httpStatusCode status code of the server response
   * @return milliseconds to wait until the next request is allowed
   */
  private synchronized long nextBackoffMillis(int httpStatusCode) {
    // For general server errors, we use exponential backoff with some randomized delay.
    boolean isErrorCodeRetryable = (httpStatusCode == 429 || (httpStatusCode >= 500
        && httpStatusCode < 600));
    if (!isErrorCodeRetryable) {
      // Non-retryable codes wait a full day, and this is not capped at thirty minutes.
      return ONE_DAY_MILLIS;
    }

    double backoffValue = Math.pow(2, failureCount);

    long randomMillis = (long) (Math.random() * 1000L);
    // Example: failureCount 3 gives 8 ms plus 0 to 999 ms of random delay; any result is capped at
    // 1,800,000 ms.
    double timeInMillis = backoffValue + randomMillis;

    return (long) Math.min(timeInMillis, THIRTY_MINUTES_MILLIS);
  }
}
