package com.prilatix.mvvm.features.ticket

import android.os.Bundle
import com.google.android.gms.internal.measurement.m6_2
import app.ticket2.Note
import app.ticket2.NoteKind

private class NoteOpenHandler(private val fragment: TicketDetailFragment) : (Note) -> Unit {
    override fun invoke(note: Note) {
        if (note.type == NoteKind.NORMAL) {
            val args = Bundle()
            args.putString("arg_id", note.id)
            m6_2.d(fragment.activity, NoteFragment::class.java, args, false)
        } else {
            val args = Bundle()
            args.putString("arg_id", note.id)
            m6_2.d(fragment.activity, SecureHttpTransport::class.java, args, false)
        }
    }
}
