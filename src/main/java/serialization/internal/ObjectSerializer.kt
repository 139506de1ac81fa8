/*
 * Serializes a fixed object instance as an empty structure: encoding opens and immediately ends
 * it, while decoding accepts only an immediate end marker of -1 before returning the held
 * instance, and any element index throws SerializationException. The descriptor is built lazily on
 * first use.
 */
package serialization.internal

import kotlinx.serialization.SerializationException

internal class ObjectSerializer<T : Any>(private val objectInstance: T) : ao.b_2<T> {

    private val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        co.m_2.b("kotlin.Unit", co.o_2.d_2.a) { g(rm.a0_2.u) }
    }

    override val descriptor: co.f_2 by descriptorLazy

    override fun serialize(
        encoder: eo.e_2,
        value: T,
    ) {
        val structure = encoder.c(descriptor)
        structure.a(descriptor)
    }

    override fun deserialize(decoder: eo.d_2): T {
        val structure = decoder.c(descriptor)
        val index = structure.j(descriptor)
        if (index != -1) throw SerializationException("Unexpected index $index")
        structure.a(descriptor)
        return objectInstance
    }
}
