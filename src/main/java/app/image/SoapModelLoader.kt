/*
 * For every SoapObject model, a() pairs a b_2 built from the model's toString() text with a new
 * SoapImageFetcher, and b() accepts every model.
 */
package app.image

import android.content.Context
import c9.o_2
import org.ksoap2.serialization.SoapObject
import java.nio.ByteBuffer
import q9.b_2
import w8.g

class SoapModelLoader(private val context: Context) : o_2<SoapObject, ByteBuffer> {
    override fun a(model: SoapObject, width: Int, height: Int, options: g): o_2.a_2<ByteBuffer>? {
        return o_2.a_2(b_2(model.toString()), SoapImageFetcher(context, model))
    }

    override fun b(model: SoapObject): Boolean = true
}
