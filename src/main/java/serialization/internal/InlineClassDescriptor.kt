/*
 * Flags its descriptor as inline and defines equality against other InlineClassDescriptor
 * instances by content: a(), the m() arrays compared with Arrays.equals, f(), and for each index
 * below f() the a() and e() of i(index).
 */
package serialization.internal

import java.util.Arrays

internal class InlineClassDescriptor(name: String, generatedSerializer: fo.e0_2) :
    fo.f1_2(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineClassDescriptor) return false
        if (a() != other.a()) return false
        if (!other.isInline) return false
        if (!Arrays.equals(m(), other.m())) return false
        if (f() != other.f()) return false
        for (index in 0 until f()) {
            if (i(index).a() != other.i(index).a()) return false
            if (i(index).e() != other.i(index).e()) return false
        }
        return true
    }

    override fun hashCode(): Int = super.hashCode() * 31
}
