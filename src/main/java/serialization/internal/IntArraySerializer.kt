/*
 * Converts between qm.x_2 and indexed elements through the IntArray its f() returns. Encoding
 * writes each of the first size ints through the inline encoder obtained for its index; decoding
 * takes m() of each index's element and appends it to an IntArrayBuilder seeded empty or from an
 * existing array.
 */
package serialization.internal

internal class IntArraySerializer(elementSerializer: ao.b_2<qm.w_2>) : fo.j1_2<qm.w_2, qm.x_2, IntArrayBuilder>(
    elementSerializer
) {
    override fun d(array: qm.x_2) = array.f().size

    override fun g(array: qm.x_2) = IntArrayBuilder(array.f())

    override fun j() = qm.x_2.c(IntArray(0))

    override fun f(decoder: eo.b_2, index: Int, builder: IntArrayBuilder) {
        builder.e(decoder.v(descriptor as fo.i1_2, index).m())
    }

    override fun k(encoder: eo.c_2, content: qm.x_2, size: Int) {
        for (index in 0 until size) {
            val cc = encoder.o(descriptor as fo.i1_2, index)
            cc.y(content.f()[index])
        }
    }

    companion object {
        @JvmField
        val INSTANCE = IntArraySerializer(UIntSerializer)
    }
}
