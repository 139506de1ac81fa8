/*
 * Provides static helpers that describe an object, wrap its class in a ClassQualifier, and read or
 * write checked values in an Android Bundle; getInstance hands out one shared BundleUtils created
 * on first use.
 */
package app.bundle

import android.os.Bundle
import app.converters.Converter
import app.qualifier.ClassQualifier
import app.reflect.fullName

class BundleUtils : Converter {

    companion object {

        private var instance: BundleUtils? = null

        @JvmStatic
        fun getInstance(): BundleUtils {
            if (instance == null) {
                instance = BundleUtils()
            }
            return instance!!
        }

        @JvmStatic
        fun describe(obj: Any): String {
            // Gives the class's full name and the hash joined by "@".
            return obj::class.fullName() + "@" + obj.hashCode()
        }

        @JvmStatic
        fun Any.classOf(): ClassQualifier {
            return ClassQualifier(this::class)
        }

        @JvmStatic
        fun Bundle.getBundleValue(
            key: String,
            type: Class<*>,
            absentValue: Any?
        ): Any? {
            // A missing key or a stored null returns absentValue without any type check.
            val value = get(key) ?: return absentValue
            // isAssignableFrom lets subtypes pass: asking for Number with a stored Long returns
            // it, while asking for String with a stored Long throws.
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    "Invalid conditional user property field type. '$key' expected [${type.canonicalName}] but was [${value.javaClass.canonicalName}]"
                )
            }
            return value
        }

        @JvmStatic
        fun Bundle.putBundleValue(
            value: Any
        ) {
            // Always writes under the key "value"; only Double and Long keep their type, so an Int
            // 5 is stored as the string "5".
            when (value) {
                is Double -> putDouble("value", value)
                is Long -> putLong("value", value)
                else -> putString("value", value.toString())
            }
        }
    }
}
