package app.scan

import android.content.Intent
import com.journeyapps.barcodescanner.ScanIntentResult

/** The text of a barcode scan that the scanner activity returned; null when nothing was scanned. */
class ScanResult(val text: String?)

object ScanResultParser {
    fun parse(resultCode: Int, data: Intent?): ScanResult =
        ScanResult(ScanIntentResult.parseActivityResult(resultCode, data).contents)
}
