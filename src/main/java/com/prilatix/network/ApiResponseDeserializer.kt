/*
 * Builds an ApiResponse from a JSON object whose control fields are isError, errorMessage and
 * errorCode, with the payload under any other key. Control fields are read directly: JSON nulls
 * and absent keys become null, and an absent isError becomes false. The payload key is found by
 * scanning entries, and its value is then deserialized through Gson's context using the response's
 * first type argument.
 */
package com.prilatix.network

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ApiResponseDeserializer<T> : JsonDeserializer<ApiResponse<T>> {

    override fun deserialize(
        json: JsonElement?,
        outType: Type?,
        context: JsonDeserializationContext?
    ): ApiResponse<T> {
        // Arrays, primitives, JSON null and a missing type or context all throw, rather than
        // producing an empty response.
        if (json == null || json !is JsonObject || outType == null || context == null) {
            throw JsonParseException("Invalid input for ApiResponseDeserializer")
        }
        val jsonObject = json.asJsonObject

        val isError = jsonObject["isError"]?.asBoolean ?: false
        val errorMessage = jsonObject["errorMessage"]?.takeIf { it !is JsonNull }?.asString
        val errorCode = jsonObject["errorCode"]?.takeIf { it !is JsonNull }?.asInt

        // Attempt to find the the data payload
        // Find the first key that is NOT one of the known control fields.
        var dataKey: String? = null
        var dataJson: JsonElement? = null
        // The first non-reserved key in entry order wins. For
        // {"isError":false,"tickets":[],"meta":{}}, tickets becomes the payload and meta is only
        // logged.
        for ((key, value) in jsonObject.entrySet()) {
            if (key !in RESERVED_KEYS) {
                if (dataKey == null) {
                    dataKey = key
                    dataJson = value
                } else {
                    Log.w(
                        "ApiResponseDeserializer",
                        "Warning: Multiple potential data keys found in Response JSON. Using key '$dataKey'. Ignoring '$key'."
                    )
                }
            }
        }

        // With no payload key, or a JSON null payload, data is null.
        val data: T? = if (dataJson == null || dataJson is JsonNull) {
            null
        } else {
            // outType must be parameterized. For ApiResponse<List<String>>, the payload is read as
            // List<String>.
            val dataType = (outType as ParameterizedType).actualTypeArguments[0]
            context.deserialize<T>(dataJson, dataType)
        }

        return ApiResponse(
            data = data,
            isError = isError,
            errorMessage = errorMessage,
            errorCode = errorCode
        )
    }

    companion object {
        private val RESERVED_KEYS = setOf("isError", "errorMessage", "errorCode")
    }
}
