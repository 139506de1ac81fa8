/*
 * Runs a listener callback chosen by variant. For variant 0, it builds an ExoPlaybackException
 * from an ExoTimeoutException and passes it to the listener's y. Other variants only cast the
 * listener. The secondary constructor ignores its arguments and sets variant 1.
 */
package app.player

import android.graphics.ColorSpace
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException

class ReleaseCallback(@JvmField val variant: Int) : z4.j_2.a_2<Any?> {

    constructor(eventTime: e5.b_2.a_2?, flag: Boolean) : this(1)

    override fun invoke(listener: Any?) {
        when (variant) {
            0 -> {
                // 1003 is the timeout error code
                val error = ExoPlaybackException.d(
                    ExoTimeoutException("Player release timed out."),
                    1003
                )
                (listener as w4.q_2.c_2).y(error)
            }
            // This variant has no callback to run; only the listener type is checked.
            else -> listener as e5.b_2
        }
    }

    companion object {
        @JvmStatic
        fun cieLab(): ColorSpace.Named = ColorSpace.Named.CIE_LAB

        @JvmStatic
        fun newCheckedBuilder(value: String?, expression: String?): StringBuilder {
            // The expression text names the value in the message, so a null value gives, for
            // example, "name must not be null".
            if (value == null) throw NullPointerException("$expression must not be null")
            return StringBuilder()
        }
    }
}
