package com.prilatix.mvvm.features.ticket

import app.ticket2.GenericObject

internal class SetSelectedTypeName(
    private val owner: ReplyFragment
) : (GenericObject) -> Unit {

    /**
     * Puts the given note type's name into the note type row.
     */
    override fun invoke(p1: GenericObject) {
        owner.binding.noteTypeRowItem.setValue(p1.name)
    }
}
