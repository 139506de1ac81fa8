/*
 * Builds the animations for one visibility change from three optional handles: an enter slide, an
 * exit slide and a size change. Both slide handles get offset and size specs made from the same
 * enter and exit data. The size-change spec also gets a transform origin, taken from the scale
 * spec of the side the transition is moving toward. The animations are bundled into one
 * TransitionCallback, and any of them may be null.
 */
package animation;

import app.interpolate.AnimationSource;

import function.Callback;

import graphics.ComposeValue;

public final class AnimatedVisibilityTransition implements Transition {
   public final androidx.compose.animation.s_2 enterData;
   public final androidx.compose.animation.u_2 exitData;
   public final AnimationSource.AnimationHandle enterSlide;
   public final AnimationSource.AnimationHandle exitSlide;
   public final AnimationSource.AnimationHandle changeSize;
   public final AnimationSource transition;

   public AnimatedVisibilityTransition(AnimationSource.AnimationHandle enterSlide,
                                       AnimationSource.AnimationHandle exitSlide,
                                       AnimationSource transition,
                                       androidx.compose.animation.s_2 enterData,
                                       androidx.compose.animation.u_2 exitData,
                                       AnimationSource.AnimationHandle changeSize) {
      this.enterSlide = enterSlide;
      this.exitSlide = exitSlide;
      this.transition = transition;
      this.enterData = enterData;
      this.exitData = exitData;
      this.changeSize = changeSize;
   }

   @Override
   public final Callback createAnimations() {
      AnimationSource.AnimationHandle enterSlide = this.enterSlide;
      androidx.compose.animation.s_2 enterData = this.enterData;
      androidx.compose.animation.u_2 exitData = this.exitData;
      // A null handle gives a null animation rather than an error, and that null is passed as is
      // into the TransitionCallback.
      AnimationSource.AnimationHandle.Animation enterSlideAnim = enterSlide != null ? enterSlide.animate(new EnterSlideOffset(enterData, exitData), new EnterSlideSize(enterData, exitData)) : null;
      AnimationSource.AnimationHandle exitSlide = this.exitSlide;
      AnimationSource.AnimationHandle.Animation exitSlideAnim = exitSlide != null ? exitSlide.animate(new ExitSlideOffset(enterData, exitData), new ExitSlideSize(enterData, exitData)) : null;

      ComposeValue transformOrigin;
      AnimationSource.AnimationHandle.Animation changeSizeAnim;
      // the side that is becoming active decides first, the other one is the fallback
      if (this.transition.getState() == VisibilityState.PreEnter) {
         ScaleSpec scale = enterData.b().e();
         // Fallback example: in PreEnter with no enter scale but an exit scale, the exit scale's
         // origin is used; with neither side having a scale, the origin stays null.
         if (scale == null && (scale = exitData.b().e()) == null) {
            transformOrigin = null;
         } else {
            // The origin is boxed into a ComposeValue so it can travel as an object; null here
            // means neither side defines a scale.
            transformOrigin = ComposeValue.box(scale.getTransformOrigin());
         }
      } else {
         ScaleSpec scale = exitData.b().e();
         if (scale == null && (scale = enterData.b().e()) == null) {
            transformOrigin = null;
         } else {
            transformOrigin = ComposeValue.box(scale.getTransformOrigin());
         }
      }

      AnimationSource.AnimationHandle changeSize = this.changeSize;
      // The size animation stays null when there is no size handle, even though the origin was
      // already worked out above.
      changeSizeAnim = null;
      if (changeSize != null) {
         SuggestionAdapter sizeSpec = new SuggestionAdapter(transformOrigin, enterData, exitData);
         changeSizeAnim = changeSize.animate(ChangeSizeKey.INSTANCE, sizeSpec);
      }

      return new TransitionCallback(enterSlideAnim, exitSlideAnim, changeSizeAnim);
   }
}
