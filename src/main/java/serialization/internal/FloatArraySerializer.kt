/*
 * Encodes a FloatArray element by element, writing the first size floats at their own indexes;
 * decoding appends each float read at an index to a builder started from an empty or existing
 * array.
 */
package serialization.internal

internal class FloatArraySerializer(elementSerializer: ao.b_2<Float>) : fo.j1_2<Float, FloatArray, fo.z_2>(
    elementSerializer
) {
    override fun d(array: FloatArray) = array.size

    override fun g(array: FloatArray) = fo.z_2(array)

    override fun j(): FloatArray = FloatArray(0)

    override fun f(decoder: eo.b_2, index: Int, builder: fo.z_2) {
        builder.e(decoder.s(descriptor as fo.i1_2, index))
    }

    override fun k(encoder: eo.c_2, content: FloatArray, size: Int) {
        for (index in 0 until size) encoder.p(descriptor as fo.i1_2, index, content[index])
    }

    companion object {
        @JvmField
        val INSTANCE = FloatArraySerializer(FloatSerializer)
    }
}
