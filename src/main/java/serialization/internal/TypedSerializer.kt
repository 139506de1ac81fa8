/*
 * Serializer that also exposes serializers for its children and type parameters.
 */
package serialization.internal

internal interface TypedSerializer<T : Any?> : ao.b_2<T> {
    fun childSerializers(): Array<ao.b_2<*>>
    fun typeParametersSerializers(): Array<ao.b_2<*>>
}
