/*
 * A Glide-annotated module whose override passes registry.m a SoapModelLoaderFactory built from
 * the application context, not from the context it is given.
 */
package com.prilatix.mvvm.core.ui.images

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.b_2
import app.image.SoapModelLoaderFactory
import l9.a_2

@GlideModule
class SoapAppGlideModule : a_2() {
    override fun a(context: Context, glide: b_2, registry: Registry) {
        registry.m(SoapModelLoaderFactory(context.applicationContext))
    }
}
