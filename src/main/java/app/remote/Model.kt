package app.remote

import java.util.Date

/**
 * The user's referral details: the code to share, the referred customers and the summary rows.
 */
data class Model(
    val text: String,
    val referrals: List<Referral>,
    val summary: List<Pair<String, String>>,
) {
    /** A referred customer: a trial until it has an order date. */
    data class Referral(
        val name: String,
        val email: String,
        val expirationDate: Date?,
        val orderDate: Date?,
        val expired: Boolean,
    )
}
