/*
 * Context extensions that show a short toast through ToastUtils.
 */
package app.toast

import android.content.Context

fun Context.showToast(resId: Int) = ToastUtils.show(this, resId)

fun Context.showToast(text: CharSequence) = ToastUtils.show(this, text)
