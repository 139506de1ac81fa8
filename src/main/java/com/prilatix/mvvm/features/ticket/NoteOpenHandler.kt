/*
 * Opens a tapped note in its own screen: NORMAL notes go to NoteFragment, and every other kind
 * goes to TimeLogFragment. Both receive the note id under "arg_id", the key NoteFragment reads
 * when its view is created.
 */
package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import com.prilatix.mvvm.core.ui.FragmentLauncher
import app.ticket2.Note
import app.ticket2.NoteKind

internal class NoteOpenHandler(private val fragment: TicketDetailFragment) : (Note) -> Unit {
    override fun invoke(note: Note) {
        if (note.type == NoteKind.NORMAL) {
            val args = Bundle()
            args.putString("arg_id", note.id)
            FragmentLauncher.start(fragment.activity, NoteFragment::class.java, args, false)
        } else {
            val args = Bundle()
            args.putString("arg_id", note.id)
            FragmentLauncher.start(fragment.activity, TimeLogFragment::class.java, args, false)
        }
    }
}
