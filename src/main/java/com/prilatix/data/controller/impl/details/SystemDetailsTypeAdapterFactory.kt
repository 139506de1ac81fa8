package com.prilatix.data.controller.impl.details

import com.prilatix.helper.FeatureParser
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * `TypeAdapterFactory` for `SystemDetails`.
 *
 * Reads the JSON as a tree first, returns `null` for a missing or JSON null value and fills in
 * the parsed features of the deserialized `SystemDetails`.
 */
class SystemDetailsTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST") // There is no type adapter for any type other than `SystemDetails`.
    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        // Any type other than SystemDetails returns null, so Gson falls through to its other
        // factories.
        if(typeToken.rawType != SystemDetails::class.java) {
            return null;
        }

        // The delegate skips this factory, so delegating here cannot return this same adapter
        // again and recurse.
        val systemDetailsAdapter = gson.getDelegateAdapter(this, typeToken) as TypeAdapter<SystemDetails>
        val jsonElementAdapter = gson.getAdapter(TypeToken.get(JsonElement::class.java))

        // nullSafe() writes JSON null for a null value and returns null on a JSON null token
        // without calling read.
        return object : TypeAdapter<SystemDetails>() {
            override fun write(outJson: JsonWriter, value: SystemDetails?) {
                systemDetailsAdapter.write(outJson, value)
            }

            /**
             * Returns `null` for a missing or JSON null element, otherwise the deserialized
             * `SystemDetails` with its parsed features set.
             */
            override fun read(inJson: JsonReader): SystemDetails? {
                // Reading the whole element first lets a null be detected before the delegate
                // runs.
                val jsonElement = jsonElementAdapter.read(inJson)
                if (jsonElement == null || jsonElement is JsonNull) {
                    return null
                }

                val systemDetails = systemDetailsAdapter.fromJsonTree(jsonElement)
                if (systemDetails != null) {
                    // A computerType of 6 parses features with parseType6Features, and any other value with
                    // parseFeatures.
                    systemDetails.parsedFeatures =
                        if (systemDetails.computerType == 6) FeatureParser.parseType6Features(systemDetails.features) else FeatureParser.parseFeatures(
                            systemDetails.features,
                        )
                }
                return systemDetails
            }
        }.nullSafe() as TypeAdapter<T>
    }
}
