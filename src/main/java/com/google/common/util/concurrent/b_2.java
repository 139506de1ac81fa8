/*
 * Callback contract: onSuccess when the watched work completes, a(Throwable) when it fails.
 */
package com.google.common.util.concurrent;

public interface b_2<V> {
  void onSuccess();
  void a(Throwable throwable);
}
