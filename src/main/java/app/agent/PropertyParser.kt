/*
 * Converts SOAP responses into session model objects. parseAgentInfo and parseConnectionResponse
 * read their top-level fields, then pass a nested object to parseConnectionSettings, which builds
 * the shared SessionDetails or returns null. The object also has small stateless helpers: loading
 * a drawable, deciding whether an HTTP method carries a body, and copying an EditorState into an
 * ExtractedText for input methods.
 */
package app.agent

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.inputmethod.ExtractedText
import androidx.appcompat.content.res.AppCompatResources
import app.remote.model.ConnectionResponse
import app.remote.model.SessionDetails
import app.remote.model.SessionInfo
import editor.EditorState
import org.ksoap2.serialization.SoapObject
import text.TextRanges

object PropertyParser {
    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? {
        return AppCompatResources.getDrawable(context, id)
    }

    /**
     * Parse a [SOAP object][SoapObject] to read connection parameters for the
     * remote session.
     *
     * @param value the `SOAP` object to read
     * @return a [SessionDetails] containing data values corresponding to the
     *  object, or `null` if [value] is not a `SOAP` object
     */
    private fun parseConnectionSettings(value: Any?): SessionDetails? {
        // A missing or non-object nested value gives null details instead of failing, so callers
        // must accept a null SessionDetails.
        if (value !is SoapObject) return null
        val connSettingsObj: SoapObject = value
        val agentId: String = connSettingsObj.getPropertySafelyAsString("AgentId")
        val clientId: String = connSettingsObj.getPropertySafelyAsString("ClientId")
        val ident: String = connSettingsObj.getPropertySafelyAsString("Identifier")
        // parseBoolean is true only for "true" in any letter case, so values such as "1" or "yes"
        // give false, while the !! throws when the property string is null.
        val isReadOnly: Boolean = java.lang.Boolean.parseBoolean(
            connSettingsObj.getPropertySafelyAsString("IsReadOnly")!!)
        val hostname: String = connSettingsObj.getPropertySafelyAsString("Hostname")
        val path: String = connSettingsObj.getPropertySafelyAsString("Path")
        val portStr: String? = connSettingsObj.getPropertySafelyAsString("Port")
        // The port falls back to 443 when Port is null, empty or not an integer. For example,
        // "8080" gives 8080, and "abc" is swallowed by the catch and leaves 443.
        var port: Int = 443
        if (portStr != null && portStr.isNotEmpty()) {
            try {
                port = Integer.parseInt(portStr)
            } catch (e: Exception) { }
        }
        val useSsl: Boolean = java.lang.Boolean.parseBoolean(
            connSettingsObj.getPropertySafelyAsString("UseSsl")!!)
        // Unlike Port, the two limits have no fallback: a non-numeric value makes toInt throw
        // NumberFormatException, which aborts the whole parse.
        val maxConcurrent: Int = connSettingsObj.getPropertySafelyAsString("ConnectionsLimit").toInt()
        val maxQueued: Int = connSettingsObj.getPropertySafelyAsString("TotalConnectionsLimit").toInt()
        val sourceServer: String = connSettingsObj.getPropertySafelyAsString("SourceServer")
        return SessionDetails(
            agentId,
            clientId,
            ident,
            isReadOnly,
            hostname,
            path,
            port,
            useSsl,
            maxConcurrent,
            maxQueued,
            sourceServer
        )
    }

    /**
     * Parse a [SOAP object][SoapObject] describing the agent information.
     *
     * @param soap the [SOAP object][SoapObject] to read
     */
    @JvmStatic
    fun parseAgentInfo(soap: SoapObject): SessionInfo {
        val result: String? = soap.getPropertySafelyAsString("AgentLibsFeatures")
        val errorCode: Int = soap.getPropertySafelyAsString("ErrorCode").toInt()
        val errorMessage: String = soap.getPropertySafelyAsString("ErrorMessage")
        val extra: String = soap.getPropertySafelyAsString("Extra")
        val status: Int = soap.getPropertySafelyAsString("Status").toInt()
        val agentSupportedFeatures: String = soap.getPropertySafelyAsString("AgentSupportedFeatures")
        // Both callers read the nested settings from a different property name: "Details" here and
        // "ConnectionSettings" in parseConnectionResponse.
        val connectionSettingsObj: Any = soap.getPropertySafely("Details")
        val connDetails: SessionDetails? = parseConnectionSettings(connectionSettingsObj)
        // AgentLibsFeatures is optional: null or empty gives a null feature mask, but a
        // non-numeric value makes parseLong throw.
        val agentLibsFeatures: Long? = if ((result != null) && result.isNotEmpty()) {
            java.lang.Long.parseLong(result)
        } else { null }
        return SessionInfo(
            errorCode,
            errorMessage,
            extra,
            status,
            agentSupportedFeatures,
            connDetails,
            agentLibsFeatures
        )
    }

    /**
     * Parse a [SOAP object][SoapObject] describing a connection response.
     *
     * @param soap the [SOAP object][SoapObject] to read
     */
    @JvmStatic
    fun parseConnectionResponse(soap: SoapObject): ConnectionResponse {
        val errorCode: Int = soap.getPropertySafelyAsString("ErrorCode").toInt()
        val errorMessage: String = soap.getPropertySafelyAsString("ErrorMessage")
        val extra: String? = soap.getPropertySafelyAsString("Extra")
        val connectionSettingsObj: Any = soap.getPropertySafely("ConnectionSettings")
        val connDetails: SessionDetails? = parseConnectionSettings(connectionSettingsObj)
        return ConnectionResponse(
            errorCode,
            errorMessage,
            extra,
            connDetails
        )
    }

    @JvmStatic
    fun requiresBody(httpMethod: String): Boolean {
        // The comparison is case-sensitive, so "get" or "head" counts as needing a body. Every
        // other method, such as POST or DELETE, returns true.
        return httpMethod != "GET" && httpMethod != "HEAD"
    }

    @JvmStatic
    fun toExtractedText(value: EditorState): ExtractedText {
        val dst: ExtractedText = ExtractedText()
        dst.text = value.currentText()
        // A partialStartOffset of -1 tells the input method that the full text is reported, not a
        // changed range, so partialEndOffset just records the text length.
        dst.startOffset = 0
        dst.partialEndOffset = value.currentText().length
        dst.partialStartOffset = -1
        dst.selectionStart = TextRanges.start(value.selectionRange())
        dst.selectionEnd = TextRanges.end(value.selectionRange())
        // Single-line when the text holds no line break.
        dst.flags = (if (!value.currentText().contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0)
        return dst
    }
}
