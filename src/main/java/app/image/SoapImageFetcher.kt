/*
 * Loads image bytes for a SOAP request as a Glide data fetcher. loadData runs the request
 * synchronously through ComputerMonitorClient, decodes the "Contents" string with CodecUtil and
 * passes the bytes to the callback wrapped in a ByteBuffer. An error flag or empty content is
 * reported through onLoadFailed instead.
 */
package app.image

import android.content.Context
import app.remote.ComputerMonitorClient
import app.util3.CodecUtil
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.nio.ByteBuffer

class SoapImageFetcher(private val context: Context, private val request: SoapObject) : DataFetcher<ByteBuffer> {
   override fun cleanup() {
        // do nothing
    }

    /**
     * There is nothing to abort here, so a request that has already started still runs to the end
     * and calls back.
     */
    override fun cancel() {
        // do nothing
    }

   override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

   override fun getDataSource(): w8.a_2 = w8.a_2.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        val client = ComputerMonitorClient(context)
        // Exceptions thrown by execute are not caught here and leave loadData directly.
        val soapObject = client.execute(request, ComputerMonitorClient.ObjectResultParser())
        if (!KSoapUtil.getBoolean(soapObject, "IsError")) {
            val content = KSoapUtil.getString(soapObject, "Contents")
            if (content?.isNotEmpty() == true) {
                val data = CodecUtil.decode(0, content)
                val buffer = ByteBuffer.wrap(data)
                callback.onDataReady(buffer)
            } else {
                callback.onLoadFailed(Exception("No content for: $request"))
            }
        } else {
            callback.onLoadFailed(Exception("Soap error occurred. Cannot load image for: $request"))
        }
    }
}
