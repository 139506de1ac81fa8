/*
 * Static helpers for Java callers. The pointer helpers hand a MotionEvent to a block after
 * shifting it by an offset and, if requested, turning it into a cancel; they mutate the event in
 * place and put its location and action back once the block returns.
 */
package serialization.internal

import android.text.TextPaint
import android.view.MotionEvent
import kotlinx.serialization.SerializationException

object SerializationUtils {

    @JvmStatic
    fun setAlphaFraction(
        paint: TextPaint,
        alphaFraction: Float
    ) {
        // NaN leaves alpha unchanged; other values clamp to 0..1 and scale to 0..255, so 0.5
        // becomes round(127.5) = 128 and -2 becomes 0.
        if (!java.lang.Float.isNaN(alphaFraction)) {
            paint.alpha = Math.round((if (alphaFraction < 0) 0.0f else if (alphaFraction > 1) 1.0f else alphaFraction) * 255)
        }
    }

    @JvmStatic
    fun requireNonNull(msg: String, obj: Any?) { if (obj == null) throw NullPointerException(msg) }

    @JvmStatic
    fun throwSubclassNotFound(klassName: String?, baseClass: kn.c_2<*>): Nothing {
        val scope = "in the polymorphic scope of '${baseClass.b()}'"
        // With a null klassName the message instead reports a missing class discriminator.
        throw SerializationException(
            klassName?.let {
                "Serializer for subclass '$it' is not found $scope.\n" +
                        "Check if class with serial name '$it' exists and serializer is registered in a corresponding SerializersModule.\n" +
                        "To be registered automatically, class '$it' has to be '@Serializable', " +
                        "and the base class '${baseClass.b()}' has to be sealed and '@Serializable'."
            } ?: androidx.compose.ui.platform.k1_2.f('.', "Class discriminator was missing and no default serializers were registered ", scope)
        )
    }

    @JvmStatic
    fun dispatchPointerEvent(
        pointerEvent: y1.l_2,
        offset: Long,
        block: (motionEvent: MotionEvent) -> Unit,
    ) = dispatchPointerEventInternal(pointerEvent, offset, block, cancel = false)

    @JvmStatic
    fun dispatchPointerEventCancelled(
        pointerEvent: y1.l_2,
        offset: Long,
        block: (motionEvent: MotionEvent) -> Unit,
    ) = dispatchPointerEventInternal(pointerEvent, offset, block, cancel = true)

    private fun dispatchPointerEventInternal(
        pointerEvent: y1.l_2,
        offset: Long,
        block: (motionEvent: MotionEvent) -> Unit,
        cancel: Boolean,
    ) {
        // The event is changed in place rather than copied, so its original action is saved first
        // for restoring below.
        val motionEvent = pointerEvent.d()
            ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")

        // Cache previous data
        val previousAction: Int = motionEvent.action

        // Mutate first...
        if (cancel) {
            motionEvent.action = MotionEvent.ACTION_CANCEL
        }

        // Subtracts the two components given by l1.c_2.e and l1.c_2.f of offset; the same amounts
        // are added back after the block runs.
        motionEvent.offsetLocation(-l1.c_2.e(offset), -l1.c_2.f(offset))

        // ...then dispatch next
        block.invoke(motionEvent)

        // Restore previous data
        motionEvent.offsetLocation(l1.c_2.e(offset), l1.c_2.f(offset))
        // Restored last so later users of this MotionEvent see its original action.
        motionEvent.action = previousAction
    }
}
