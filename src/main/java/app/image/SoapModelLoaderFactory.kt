/*
 * Each c() call returns a new SoapModelLoader that shares the stored Context; the s_2 argument
 * goes unused.
 */
package app.image

import android.content.Context
import c9.o_2
import c9.p_2
import c9.s_2
import org.ksoap2.serialization.SoapObject
import java.nio.ByteBuffer

class SoapModelLoaderFactory(private val context: Context) : p_2<SoapObject, ByteBuffer> {
    override fun c(multiFactory: s_2): o_2<SoapObject, ByteBuffer> {
        return SoapModelLoader(context)
    }
}
