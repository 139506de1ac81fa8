package com.prilatix.mvvm.core.ui.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object IntentUtils {
    /** Lets the user pick one or more files of any type; the result comes to [requestCode]. */
    @JvmStatic
    fun getFiles(fragment: Fragment, requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, requestCode)
    }

    /** The picked files of a result: several in its clip data, or one as its data. */
    @JvmStatic
    fun getUris(data: Intent?): List<Uri> {
        if (data == null) return emptyList()
        val clip = data.clipData
        if (clip != null) {
            return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
        }
        return listOfNotNull(data.data)
    }
}
