/*
 * Writes and reads a Float as one primitive value described as kotlin.Float.
 */
package serialization.internal

internal object FloatSerializer : ao.b_2<Float> {

    override val descriptor = fo.k1_2("kotlin.Float", co.e_2.e_3.a)

    override fun serialize(encoder: eo.e_2, value: Float) = encoder.r(value)

    override fun deserialize(decoder: eo.d_2) = decoder.D()
}
