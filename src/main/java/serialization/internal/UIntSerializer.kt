/*
 * Writes the b() value of qm.w_2 through an inline encoder, rebuilding it from decoded m().
 */
package serialization.internal

object UIntSerializer : ao.b_2<qm.w_2> {

    override val descriptor: co.f_2 = fo.f0_2.a(fo.i0_2.a, "kotlin.UInt")

    override fun deserialize(decoder: eo.d_2) = qm.w_2.a(decoder.e(descriptor).m())

    override fun serialize(encoder: eo.e_2, value: qm.w_2) = encoder.e(descriptor).y(value.b())
}
