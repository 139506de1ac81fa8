package persistent

import persistentimpl.RequestHelper

// Creates an immutable sublist out of the [source].
fun <E> createSubList(source: RequestHelper<E>, fromIndex: Int, toIndex: Int): ReadOnlyList<E> =
    ReadOnlyList.ListSlice(source, fromIndex, toIndex)
