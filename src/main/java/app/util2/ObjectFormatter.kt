/*
 * Stateless helpers. getScope picks a Koin scope by the kind of component passed in. formatFloat
 * renders a float rounded to one decimal. appendJsonMap writes a string map as a JSON object into
 * the caller's StringBuilder, escaping every key and value through appendJsonEscaped.
 */
package app.util2

import android.content.ComponentCallbacks
import kotlin.math.max
import kotlin.math.pow

object ObjectFormatter {
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun getScope(componentCallbacks: ComponentCallbacks): org.koin.core.scope.Scope {
        // Branches are tested in order, so a component that is both an AndroidScopeComponent and a
        // KoinScopeComponent takes the first one; anything else falls back to the global root
        // scope.
        return when (componentCallbacks) {
            is org.koin.android.scope.AndroidScopeComponent -> {
                componentCallbacks.scope
            }
            is org.koin.core.component.KoinScopeComponent -> {
                componentCallbacks.scope
            }
            is org.koin.core.component.KoinComponent -> {
                componentCallbacks.getKoin().scopeRegistry.rootScope
            }
            else -> {
                org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope
            }
        }
    }

    @JvmStatic
    fun formatFloat(value: Float): String {
        if (value.isNaN()) return "NaN"
        if (value.isInfinite()) return if (value < 0) "-Infinity" else "Infinity"

        val digits = 0
        // digits is fixed at 0, so intermediateDigits is 1 and scale is 10. The value is rounded
        // half away from zero to one decimal: 2.34f gives 23.4 → 23 → "2.3", and -2.36f gives
        // -23.6 → -24 → "-2.4".
        val intermediateDigits = max(1, digits)
        val scale = 10.0.pow(intermediateDigits.toDouble()).toFloat()
        val scaled = value * scale
        val rounded = (if (scaled - scaled.toInt() >= 0.5f) scaled.toInt() + 1 else if (scaled - scaled.toInt() <= -0.5f) scaled.toInt() - 1 else scaled.toInt())
        val finalValue = rounded / scale

        if (intermediateDigits > 0) {
            return finalValue.toString()
        } else {
            return finalValue.toInt().toString()
        }
    }

    @JvmStatic
    fun appendJsonMap(stringBuilder: StringBuilder, map: HashMap<String, String?>) {
        var empty = true
        stringBuilder.append("{")
        // Keys come out in HashMap iteration order, so the field order is not fixed; an empty map
        // yields "{}".
        for (key in map.keys) {
            if (!empty) {
                stringBuilder.append(",")
            }
            val value = map[key]
            stringBuilder.append("\"")
            appendJsonEscaped(stringBuilder, key)
            stringBuilder.append("\":")
            if (value == null) {
                stringBuilder.append("null")
            } else {
                stringBuilder.append("\"")
                appendJsonEscaped(stringBuilder, value)
                stringBuilder.append("\"")
            }

            empty = false
        }
        stringBuilder.append("}")
    }

    private fun appendJsonEscaped(stringBuilder: StringBuilder, text: String) {
        for (c in text) {
            when {
                c == '"' -> stringBuilder.append("\\\"")
                c == '\\' -> stringBuilder.append("\\\\")
                c < ' ' -> stringBuilder.append("\\u").append(c.code.toString(16).padStart(4, '0'))
                else -> stringBuilder.append(c)
            }
        }
    }
}
