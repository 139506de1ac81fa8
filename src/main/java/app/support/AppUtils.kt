package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Process
import android.util.TypedValue
import android.view.View
import androidx.core.app.f_2
import androidx.core.content.PermissionChecker
import app.converters.Converter
import buffer.SelectionHandler
import http.RequestHelper
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import resources.ResourceLoader
import theme.ThemeAttributes

/**
 * Helpers for permission checks, theme color resolution and host name
 * canonicalization.
 */
object AppUtils : Converter {
    /**
     * Check that the given permission has been granted to the Android
     * application represented by the given [Context].
     *
     * @param context the [Context] to be used to perform permission check
     * @param permission the permission string to be checked
     * @return `PERMISSION_GRANTED` or `PERMISSION_DENIED` for the permission
     *  being queried or `PERMISSION_DENIED_APP_OP` when the app op for the
     *  permission is not allowed.
     */
    @JvmStatic
    fun checkAppPermission(context: Context, permission: String): Int {
        // The permission is checked for this process's own pid and uid, so the result describes
        // this app, not a caller.
        val myPid: Int = Process.myPid()
        val myUid: Int = Process.myUid()
        var pkgName: String? = context.packageName
        // A plain permission denial returns at once; the app-op check below runs only for
        // permissions that pass this step.
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED
        }
        val op: String? = f_2.c(permission)
        // When no op is returned, the granted permission alone decides the result.
        if (op != null) {
            var callingPkg: String?
            if (pkgName == null) {
                // With no package name on the context, the first package that shares this uid is
                // used. A uid with no packages is denied.
                val pkgs: Array<String>? = context.packageManager.getPackagesForUid(myUid)
                callingPkg = if (pkgs != null && pkgs.isNotEmpty()) {
                    pkgs[0]
                } else {
                    return PackageManager.PERMISSION_DENIED
                }
            } else {
                callingPkg = pkgName
            }
            // Which call reads the op mode depends on whether the package found is this context's
            // own.
            val mode: Int = if (Process.myUid() == myUid && context.packageName == callingPkg) {
                f_2.a(myUid, context, op, callingPkg)
            } else {
                f_2.b(context, op, callingPkg)
            }
            // Any mode other than 0 (allowed) denies the app op.
            if (mode != 0) {
                return PermissionChecker.PERMISSION_DENIED_APP_OP
            }
        }
        return PackageManager.PERMISSION_GRANTED
    }

    /**
     * Scale an ARGB-packed color to a new alpha value.
     *
     * @param color the ARGB-packed color to be adjusted
     * @param alpha the new alpha multiplier
     * @return an ARGB-packed color with the same color channels and a new
     *  alpha value
     */
    @JvmStatic
    fun scaleAlpha(color: Int, alpha: Int): Int {
        val oldAlpha: Int = Color.alpha(color)
        // Integer division truncates. For example, an old alpha of 128 and an alpha of 127 give
        // 128 * 127 / 255 = 63. An alpha of 255 keeps the old alpha, and 0 clears it.
        val newAlpha: Int = (oldAlpha * alpha) / 0xFF
        return p3.a_2.i(color, newAlpha)
    }

    /**
     * Parse a sequence of characters starting at a given offset and ending at
     * a given limit as an IPv6 address.
     *
     * @param pos the starting offset (inclusive)
     * @param limit the ending offset (exclusive)
     * @param input the [String] containing the characters to be parsed as an
     *  IPv6 address
     * @return an [InetAddress] if the characters represented a parseable IPv6
     *  address, or `null` otherwise
     */
    private fun parseIpv6(pos: Int, limit: Int, input: String): InetAddress? {
        // b is the next byte to write. colonOffset is the byte index where the groups after "::"
        // begin. groupOffset is the input offset of the current group.
        val address: ByteArray = ByteArray(16)
        var b: Int = 0
        var colonOffset: Int = -1
        var groupOffset: Int = -1
        var pos = pos
        loop@ while (pos < limit) {
            // Eight groups already fill the 16 bytes, so any further input is rejected.
            if (b == 16) return null

            if (pos + 2 <= limit && input.startsWith("::", pos)) {
                // Compression "::" stands for a run of zero groups; only one is allowed.
                if (colonOffset != -1) return null
                // "::" stands for at least one zero group, so two bytes are reserved here. They
                // are still zero from allocation.
                b += 2
                colonOffset = b
                if (pos + 2 == limit) break
                groupOffset = pos + 2
            } else {
                // After the first group, every group must be preceded by ':'. A leading group
                // needs no separator.
                if (b != 0) {
                    if (!input.startsWith(":", pos)) {
                        if (input.startsWith(".", pos)) {
                            // The last group starts an embedded IPv4 address.
                            val ipv4Start: Int = b - 2
                            // The group just read was really the first decimal octet. Parsing
                            // restarts at its input offset and overwrites its two bytes.
                            var ipv4Offset: Int = ipv4Start
                            var octetStart: Int = groupOffset
                            while (octetStart < limit) {
                                if (ipv4Offset == 16) return null
                                if (ipv4Offset != ipv4Start) {
                                    if (input[octetStart] != '.') return null
                                    octetStart++
                                }
                                var octetEnd: Int = octetStart
                                var octet: Int = 0
                                while (octetEnd < limit) {
                                    val c: Char = input[octetEnd]
                                    if (c < '0' || c > '9') break
                                    // Leading zeros are not allowed.
                                    if (octet == 0 && octetStart != octetEnd) return null
                                    octet = octet * 10 + (c - '0')
                                    if (octet > 255) return null
                                    octetEnd++
                                }
                                // An empty octet, as in "1..2", is rejected.
                                if (octetEnd - octetStart == 0) return null
                                address[ipv4Offset] = octet.toByte()
                                ipv4Offset++
                                octetStart = octetEnd
                            }
                            // Exactly four octets must fill the last two groups, from b - 2 to b +
                            // 2, and they must run to the end of the input.
                            if (ipv4Offset == b + 2) {
                                b += 2
                                break@loop
                            }
                        }
                        return null
                    }
                    pos++
                }
                groupOffset = pos
            }

            // Read a group of up to four hex digits.
            pos = groupOffset
            var value: Int = 0
            while (pos < limit) {
                val hex: Int = RequestHelper.parseHexDigit(input[pos])
                if (hex == -1) break
                // For example, "db8" gives 0x0db8, which is stored as the bytes 0x0D and 0xB8.
                value = (value shl 4) + hex
                pos++
            }
            val groupLength: Int = pos - groupOffset
            if (groupLength == 0 || groupLength > 4) return null
            address[b++] = (value ushr 8 and 0xff).toByte()
            address[b++] = (value and 0xff).toByte()
        }

        // Move the groups after the compression to the end of the address and
        // fill the compressed run with zeros.
        if (b != 16) {
            if (colonOffset == -1) return null
            // For example, "1::2" gives b = 6 and colonOffset = 4. The two bytes at 4 move to 14,
            // and bytes 4 to 13 are zeroed, which yields 0001:0000:...:0002.
            System.arraycopy(
                address,
                colonOffset,
                address,
                16 - (b - colonOffset),
                b - colonOffset
            )
            Arrays.fill(address, colonOffset, colonOffset + (16 - b), 0.toByte())
        }
        // The bytes are used as they are, with no name lookup. An IPv4-mapped address comes back
        // as a 4-byte IPv4 address.
        return InetAddress.getByAddress(address)
    }

    /**
     * Extract an [color'd][Color] attribute defined by a given
     * [resource identifier][attr] in the current [theme][Resources.Theme]
     * from a given [View].
     *
     * @param attr the resource identifier for the color attribute
     * @param view the [view][View] responsible for the request
     */
    @JvmStatic
    fun resolveViewColor(attr: Int, view: View): Int {
        val ctx: Context = view.context
        val value: TypedValue = ThemeAttributes.resolveRequired(view.context, view.javaClass.canonicalName, attr)
        val clrId: Int = value.resourceId
        // When the attribute refers to a color resource, that resource is loaded. Otherwise the
        // attribute's data is the color itself.
        return if (clrId != Resources.ID_NULL) { androidx.core.content.a_2.c(ctx, clrId) } else { value.data }
    }

    /**
     * Extract an [color'd][Color] attribute defined by a given
     * [resource identifier][attr] in the current [theme][Resources.Theme]
     * from a [context][Context] or return a default value.
     *
     * @param attr the resource identifier for the color attribute
     * @param default a default color value in case no definition can be found
     */
    @JvmStatic
    fun resolveColorOrDefault(ctx: Context, attr: Int, default: Int): Int {
        return resolveColorOrNull(ctx, attr) ?: default
    }

    /**
     * Extract an [color'd][Color] attribute defined by a given
     * [resource identifier][attr] in the current [theme][Resources.Theme]
     * from a [context][Context].
     *
     * @param name the name of the component requesting the attribute
     * @param attr the resource identifier for the color attribute
     */
    @JvmStatic
    fun resolveColorAttr(ctx: Context, name: String, attr: Int): Int {
        val value: TypedValue = ThemeAttributes.resolveRequired(ctx, name, attr)
        val clrId: Int = value.resourceId
        return if (clrId != Resources.ID_NULL) { androidx.core.content.a_2.c(ctx, clrId) } else { value.data }
    }

    /**
     * Extract an optional [color'd][Color] attribute defined by a given
     * [resource identifier][attr] in the current [theme][Resources.Theme]
     * from a [context][Context].
     *
     * @param attr the resource identifier for the color attribute
     */
    @JvmStatic
    fun resolveColorOrNull(ctx: Context, attr: Int): Int? {
        val value: TypedValue? = ThemeAttributes.resolve(ctx, attr)
        if (value != null) {
            val clrId: Int = value.resourceId
            return if (clrId != Resources.ID_NULL) { androidx.core.content.a_2.c(ctx, clrId) } else { value.data }
        }
        return null
    }

    /**
     * Extract a [color state list][ColorStateList] defined by a given
     * [resource identifier][attr] in the current [theme][Resources.Theme]
     * from a [context][Context].
     *
     * @param attr the resource identifier for the color attribute
     */
    @JvmStatic
    fun resolveColorStateList(ctx: Context, attr: Int): ColorStateList? {
        val value: TypedValue? = ThemeAttributes.resolve(ctx, attr)
        if (value != null) {
            val clrId: Int = value.resourceId
            if (clrId != Resources.ID_NULL) {
                val res: Resources = ctx.resources
                return ResourceLoader.getColorStateList(clrId, ctx.theme, res)
            } else if (value.data != 0) {
                return ColorStateList.valueOf(value.data)
            }
        }
        return null
    }

    /**
     * Evaluate a given [color][Color] to determine whether or not it is
     * considered "light".
     *
     * @param color the packed color value (in the sRGB color space) to be
     *  tested
     * @return `true` if the [color] is determined to be "light" or `false` if
     *  the [color] is "dark" or is `0`
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        // A color of 0 always counts as not light, whatever the threshold test would give.
        return (color != 0) && (p3.a_2.d(color) > 0.5)
    }

    /**
     * Scale the alpha of the [bg] color by [bgAlpha] and combine the result
     * with the [fg] color.
     *
     * @param bgAlpha a fractional value `[0,1]` scaling the alpha of the [bg]
     *  color
     * @param fg a packed color
     * @param bg a packed color whose alpha is scaled
     * @return the combined packed ARGB value
     */
    @JvmStatic
    fun blendColorWithAlpha(bgAlpha: Float, fg: Int, bg: Int): Int {
        // For example, a bg alpha of 200 with bgAlpha 0.5 rounds to 100. The other channels of bg
        // are kept.
        val bgAlphaScaled: Int = Math.round(Color.alpha(bg) * bgAlpha)
        val bgScaled: Int = p3.a_2.i(bg, bgAlphaScaled)
        return p3.a_2.f(bgScaled, fg)
    }

    /**
     * Return the canonical form of a host name, or return `null` if the host
     * name is invalid. IPv6 addresses, optionally in brackets, are written as
     * colon-separated hex groups with the longest run of zero groups
     * compressed. Other hosts are converted to ASCII and lower case.
     *
     * @param host a [String] representing a host name
     * @return a [String] representing the canonical form of the host name
     */
    @JvmStatic
    fun canonicalizeHost(host: String): String? {
        // Any colon routes the host to the IPv6 parser. Input that does not parse there returns
        // null.
        return if (host.contains(":")) {
            // Host is an IPv6 address, possibly in brackets.
            val inetAddress: InetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                // Brackets are stripped only when both are present.
                parseIpv6(1, host.length - 1, host)
            } else {
                parseIpv6(0, host.length, host)
            }) ?: return null
            val address: ByteArray = inetAddress.address
            if (address.size != 16) {
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return inetAddress.hostAddress
            }
            // Find the longest run of zero groups (at least two) to compress with "::".
            var longestRunOffset: Int = -1
            var longestRunLength: Int = 0
            var i: Int = 0
            while (i < address.size) {
                var currentRunOffset: Int = i
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }
                val currentRunLength: Int = i - currentRunOffset
                // A single zero group is never compressed. On a tie the earliest run wins, because
                // the comparison is strict. For example, 1:0:0:2:0:0:0:3 becomes 1:0:0:2::3.
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                // This skips the non-zero group that ended the run.
                i += 2
            }
            // Emit each 2-byte group in hex, separated by ":".
            val result: SelectionHandler = SelectionHandler()
            i = 0
            while (i < address.size) {
                if (i == longestRunOffset) {
                    // The run gets one ':' here, and the following group's separator completes
                    // "::". A run that reaches the end writes a second ':' itself. For example,
                    // all zeros give "::".
                    result.writeByte(':'.code)
                    i += longestRunLength
                    if (i == 16) {
                        result.writeByte(':'.code)
                    }
                } else {
                    if (i > 0) {
                        result.writeByte(':'.code)
                    }
                    val group: Int = ((address[i].toInt() and 0xff) shl 8) or
                            (address[i + 1].toInt() and 0xff)
                    result.writeHex(group)
                    i += 2
                }
            }
            result.readString()
        } else {
            // Host is a host name or an IPv4 address; convert it to ASCII.
            try {
                // Locale.US keeps lowercasing free of locale-specific case rules. An invalid name
                // makes toASCII throw IllegalArgumentException, which is caught below.
                val ascii: String = IDN.toASCII(host).lowercase(Locale.US)
                // An empty host is invalid.
                if (ascii.isEmpty()) return null
                // Reject control characters, DEL and above, and reserved characters.
                if (ascii.any { it <= '\u001f' ||
                                it >= '\u007f' ||
                                " #%/:?@[\\]".indexOf(it) != -1 }) {
                    null
                } else {
                    ascii
                }
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
