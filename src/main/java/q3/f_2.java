/*
 * Holds the shared constant state from which e_2 drawables are rebuilt: both newDrawable overloads
 * pass this object to a new e_2, with null standing for no Resources.
 */
package q3;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

final class f_2 extends Drawable.ConstantState
{
  int a;

  Drawable.ConstantState b;

  ColorStateList c;

  PorterDuff.Mode d;

  public f_2() {}

  @Override
  public final int getChangingConfigurations()
  {
    int configurations = this.a;
    Drawable.ConstantState state = this.b;
    // Combines this state's own configuration mask a with the mask of the wrapped state b; a null
    // b contributes 0.
    return configurations | (state != null ? state.getChangingConfigurations() : 0);
  }

  @Override
  public final Drawable newDrawable()
  {
    return new e_2(this, null);
  }

  @Override
  public final Drawable newDrawable(Resources resources)
  {
    return new e_2(this, resources);
  }
}
