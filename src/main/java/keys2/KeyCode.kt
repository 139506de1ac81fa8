/*
 * Wraps a packed Long key value in a KeyCode and keeps named Long constants for common Android key
 * codes, each produced by keyFromCode, which moves the platform code into the upper 32 bits and
 * leaves the lower 32 bits zero. The companion's properties and init blocks run top to bottom the
 * first time the companion is touched, so every listed code is passed through keyFromCode or b_2.e
 * at that moment. KeyCode equality and hashing go only by the packed code.
 */
package keys2

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Immutable

/**
 * The annotation holds because the only field is a val set once by the constructor.
 */
@Immutable
class KeyCode private constructor (val code: Long) {
    override fun equals(other: Any?) = other is KeyCode && code == other.code

    override fun hashCode() = code.hashCode()

    override fun toString() = "Key code: $code"

    /**
     * Property initializers and init blocks here run in source order, so back is set after codes 0
     * to 3 are packed and before the block that follows it.
     */
    companion object {
        // Codes without a stored constant are still packed here.
        init {
            keyFromCode(0)
            keyFromCode(1)
            keyFromCode(2)
            keyFromCode(3)
        }

        /**
         * The constants are raw packed Longs, not KeyCode instances: keyFromCode(4) is 4 shl 32 =
         * 17179869184; wrap one with of() to compare it as a KeyCode.
         */
        val back = keyFromCode(4)

        init {
            b_2.e(259, 260, 261, 262, 263)
            b_2.e(280, 281, 282, 283, 5)
            keyFromCode(6)
        }

        /**
         * Codes 19 to 23 are consecutive, so these packed values differ from each other by exactly
         * 2^32, e.g. dpadUp is 19 shl 32 = 81604378624.
         */
        val dpadUp = keyFromCode(19)
        val dpadDown = keyFromCode(20)
        val dpadLeft = keyFromCode(21)
        val dpadRight = keyFromCode(22)
        val dpadCenter = keyFromCode(23)

        init {
            b_2.e(268, 269, 270, 271, 24)
            b_2.e(25, 26, 27, 28, 7)
            b_2.e(8, 9, 10, 11, 12)
            b_2.e(13, 14, 15, 16, 81)
            b_2.e(69, 17, 70, 18, 29)
            b_2.e(30, 31, 32, 33, 34)
            b_2.e(35, 36, 37, 38, 39)
            b_2.e(40, 41, 42, 43, 44)
            b_2.e(45, 46, 47, 48, 49)
            b_2.e(50, 51, 52, 53, 54)
            b_2.e(55, 56, 57, 58, 59)
            keyFromCode(60)
        }

        val tab = keyFromCode(61)

        init {
            keyFromCode(62)
            keyFromCode(63)
            keyFromCode(64)
            keyFromCode(65)
        }

        /**
         * enter packs 66 into 283467841536, while numpadEnter packs 160, so the two keys never
         * compare equal.
         */
        val enter = keyFromCode(66)

        init {
            keyFromCode(67)
            keyFromCode(112)
        }

        val escape = keyFromCode(111)

        init {
            b_2.e(113, 114, 115, 116, 117)
            b_2.e(118, 119, 120, 121, 122)
            b_2.e(123, 124, 277, 278, 279)
            b_2.e(68, 71, 72, 76, 73)
            b_2.e(74, 75, 77, 78, 79)
            keyFromCode(80)
            keyFromCode(82)
            keyFromCode(83)
            keyFromCode(84)
        }

        val pageUp = keyFromCode(92)
        val pageDown = keyFromCode(93)

        init {
            b_2.e(94, 95, 96, 97, 98)
            b_2.e(99, 100, 101, 102, 103)
            b_2.e(104, 105, 106, 107, 108)
            b_2.e(109, 110, 188, 189, 190)
            b_2.e(191, 192, 193, 194, 195)
            b_2.e(196, 197, 198, 199, 200)
            b_2.e(201, 202, 203, 125, 131)
            b_2.e(132, 133, 134, 135, 136)
            b_2.e(137, 138, 139, 140, 141)
            b_2.e(142, 143, 144, 145, 146)
            b_2.e(147, 148, 149, 150, 151)
            b_2.e(152, 153, 154, 155, 156)
            keyFromCode(157)
            keyFromCode(158)
            keyFromCode(159)
        }

        val numpadEnter = keyFromCode(160)

        init {
            b_2.e(161, 162, 163, 126, 127)
            b_2.e(85, 86, 130, 87, 88)
            b_2.e(89, 90, 128, 222, 129)
            b_2.e(226, 272, 273, 274, 275)
            b_2.e(91, 164, 165, 166, 167)
            b_2.e(168, 169, 170, 171, 172)
            b_2.e(173, 174, 175, 176, 177)
            b_2.e(178, 179, 180, 181, 182)
            b_2.e(183, 184, 185, 186, 187)
            b_2.e(204, 205, 206, 207, 208)
            b_2.e(209, 210, 211, 212, 213)
            b_2.e(214, 215, 216, 217, 218)
            b_2.e(219, 220, 221, 223, 224)
            b_2.e(276, 225, 229, 230, 231)
            b_2.e(232, 233, 234, 235, 236)
            b_2.e(237, 238, 239, 240, 241)
            b_2.e(242, 243, 244, 245, 246)
            b_2.e(247, 248, 249, 250, 251)
            b_2.e(252, 253, 254, 255, 256)
            b_2.e(257, 258, 264, 265, 266)
            b_2.e(267, 284, 285, 286, 287)
            keyFromCode(288)
        }

        /**
         * No check is made on code, so an unpacked platform code such as 4 gives a KeyCode that
         * differs from one built from back.
         */
        fun of(code: Long): KeyCode = KeyCode(code)

        /**
         * Compares raw Longs only, so an unpacked code and its packed form (4 and 17179869184) are
         * unequal.
         */
        fun codesEqual(first: Long, second: Long): Boolean = first == second
    }
}
