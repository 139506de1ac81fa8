/*
 * Takes the "Content" primitive from a SOAP result, decodes it with StreamUtils.decode and keeps
 * the text in content. The accepts method does all the work, while parse ignores its argument and
 * returns whatever the last successful accepts stored, so accepts must run first.
 */
package app.remote

import app.remote.ComputerMonitorClient.ResultParser
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import app.util.StreamUtils
import java.io.ByteArrayOutputStream
import java.io.IOException

class ContentStringParser : ResultParser {
    /**
     * This stays null until accepts succeeds, and each later success replaces it.
     */
    var content: String? = null

    override fun parse(value: Any?): Any? {
        return content
    }

    // Accepts a result whose "Content" property is a primitive and keeps its decoded text.
    override fun accepts(value: Any?): Boolean {
        if (value is SoapObject && value.hasProperty("Content")) {
            val contentObject = value.getProperty("Content")
            if (contentObject is SoapPrimitive) {
                val contentString = contentObject.toString()
                val bytes = ByteArrayOutputStream()
                try {
                    StreamUtils.decode(contentString, bytes)
                } catch (e: IOException) {
                    throw RuntimeException()
                }

                content = String(bytes.toByteArray())
                return true
            }
        }

        return false
    }
}
