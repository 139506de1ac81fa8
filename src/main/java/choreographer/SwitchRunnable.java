/*
 * Runs a fixed action on its target, chosen by type: 0 dispatches the target as a
 * ScopeItemClickListener, and any other value passes it to c_2.c.
 */
package choreographer;

public final class SwitchRunnable implements Runnable {
   public final int type;
   public final Object target;

   public SwitchRunnable(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      // A target that doesn't match its type's cast throws ClassCastException.
      switch(type) {
         case 0 : ScopeItemClickListener.dispatch((ScopeItemClickListener) target); break;
         default: com.google.firebase.installations.c_2.c((com.google.firebase.installations.c_2) target);
      }
   }
}
