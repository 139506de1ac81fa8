/*
 * Decodes a collection by building it element by element: readArray gets a builder from a(), an
 * offset from b(builder), then calls f for each index the decoder yields, shifted by that offset,
 * and finally turns the builder into the result with h.
 */
package serialization.internal

abstract class PrimitiveArraySerializer<Element : Any?, Collection, Builder> : ao.b_2<Collection> {

    protected abstract fun d(collection: Collection): Int
    protected abstract fun c(collection: Collection): Iterator<Element>
    protected abstract fun a(): Builder
    protected abstract fun h(builder: Builder): Collection
    protected abstract fun b(builder: Builder): Int
    protected abstract fun f(decoder: eo.b_2, index: Int, builder: Builder)
    protected abstract fun g(collection: Collection): Builder

    override fun deserialize(decoder: eo.d_2): Collection {
        return readArray(decoder)
    }

    // Reads elements until the decoder reports -1, placing each after the builder's existing ones.
    fun readArray(decoder: eo.d_2): Collection {
        val builder = a()
        val position = b(builder)
        val structure = decoder.c(descriptor)
        while (true) {
            val index = structure.j(descriptor)
            if (index == -1) break
            // Example: offset 2 and decoder indexes 0 then 1 place elements at 2 and 3.
            f(structure, position + index, builder)
        }
        structure.a(descriptor)
        return h(builder)
    }
}
