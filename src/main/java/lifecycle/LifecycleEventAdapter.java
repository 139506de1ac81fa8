/*
 * Forwards each lifecycle event it receives to a Callback, passing the event only and dropping the
 * source.
 */
package lifecycle;

import function.Callback;

public final class LifecycleEventAdapter implements androidx.lifecycle.c0_2 {
   public final Callback callback;

   public LifecycleEventAdapter(Callback callback) {
       this.callback = callback;
   }

   @Override
   public final void q(androidx.lifecycle.e0_2 source, androidx.lifecycle.u_2.a_2 event) {
      callback.invoke(event);
   }
}
