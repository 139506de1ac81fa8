/*
 * Lets code without a Context fetch string resources through an interface. ContextResourceProvider
 * passes each call on to the Context it holds.
 */
package app.util3

import android.content.Context

/** Texts of the app's resources for classes that hold no context (view models, repositories). */
interface StringResourceProvider {
    fun getString(resId: Int): String

    fun getFormattedString(resId: Int, vararg args: Any?): String

    fun getQuantityFormattedString(resId: Int, quantity: Int, vararg args: Any?): String
}

class ContextResourceProvider(private val context: Context) : StringResourceProvider {
    override fun getString(resId: Int): String = context.getString(resId)

    override fun getFormattedString(resId: Int, vararg args: Any?): String = context.getString(resId, *args)

    /**
     * The quantity only picks the plural form. The number appears in the text only if it is also
     * passed in args, e.g. (resId, 3, 3).
     */
    override fun getQuantityFormattedString(resId: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(resId, quantity, *args)
}
