package mfa

import app.util3.CodecUtil
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.io.StringReader

object JwtUtils {
    /**
     * Decodes the payload part of a JSON Web Token
     * @param jwt The JSON Web Token
     * @return The decoded base64 payload of [jwt] as an UTF-8 string
     */
    @JvmStatic
    fun decodePayload(jwt: String): String {
        val parts = Regex("\\.").split(jwt, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val payload = String(CodecUtil.decode(0, parts[1]), Charsets.UTF_8)
        return payload
    }

    /**
     * Determines the server in a payload of a JSON Web Token
     * @param payload The payload of the JSON Web Token
     * @return returns the server from the [payload], or an empty string if there is none
     */
    @JvmStatic
    fun extractServer(payload: String): String {
        val payloadJson: JsonElement = StringReader(payload).let { reader ->
            try {
                val jsonReader = JsonReader(reader)
                val element = JsonParser.parseReader(jsonReader)
                // entire JSON must have been consumed
                if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                element
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
        return if (payloadJson is JsonObject && payloadJson.asJsonObject.has("srv")) {
            payloadJson.asJsonObject.get("srv").asString
        } else ""
    }
}
