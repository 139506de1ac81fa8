/*
 * Fetches the user's referral details with a GetReferralDetails call and keeps the parsed Model in
 * memory, so later reads of loadData reuse it until refreshData clears it. Both server calls go
 * through ComputerMonitorClient with ReferralsParser, which turns the answer's SoapObject into a
 * Model. clearData only reports the details as viewed and leaves any kept Model in place.
 */
package app.remote

import android.content.Context
import app.loader2.Repository
import com.prilatix.data.types.KSoapUtil
import org.ksoap2.serialization.SoapObject
import java.io.IOException

/**
 * Referral details from the instance's server, kept until refreshData drops them.
 */
class ReferralsRepositoryImpl(private val context: Context) : Repository {
    private var cached: Model? = null

    override val loadData: Model
        /**
         * Synchronized, so first reads that arrive together wait while a single fetch runs; a
         * fetch that throws stores nothing, and the next read tries again.
         */
        @Synchronized get() = cached ?: fetch().also { cached = it }

    @Synchronized
    override fun refreshData() {
        cached = null
    }

    /** Tells the server the user has seen the referral details. */
    override fun clearData() {
        val client = ComputerMonitorClient(context)
        client.execute(SoapObject(ComputerMonitorClient.NAMESPACE, "MarkReferralsViewed"), ReferralsParser)
        // A failed call shows up only as the client's recorded exception, which is rethrown here.
        client.lastException?.let { throw it }
    }

    private fun fetch(): Model {
        val client = ComputerMonitorClient(context)
        // A null result with no recorded exception still fails, with an IOException.
        val result = client.execute(
            SoapObject(ComputerMonitorClient.NAMESPACE, "GetReferralDetails"),
            ReferralsParser
        ) as Model?
        return result ?: throw (client.lastException ?: IOException("No referral details"))
    }

    private object ReferralsParser : ComputerMonitorClient.ResultParser {
        override fun accepts(result: Any?) = result is SoapObject

        override fun parse(result: Any?): Any {
            val item = result as SoapObject
            // Missing names, emails, codes, labels and values read as empty strings, while missing
            // dates stay null.
            val referrals = KSoapUtil.getSoapProperties(item, "Referrals").map {
                Model.Referral(
                    KSoapUtil.getString(it, "Name", ""),
                    KSoapUtil.getString(it, "Email", ""),
                    KSoapUtil.getDate(it, "ExpirationDate"),
                    KSoapUtil.getDate(it, "OrderDate"),
                    KSoapUtil.getBoolean(it, "IsExpired")
                )
            }
            val summary = KSoapUtil.getSoapProperties(item, "Summary").map {
                KSoapUtil.getString(it, "Label", "") to KSoapUtil.getString(it, "Value", "")
            }
            return Model(KSoapUtil.getString(item, "ReferralCode", ""), referrals, summary)
        }
    }
}
