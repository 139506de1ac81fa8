/*
 * Groups referral rows into trial and ordered lists plus summary pairs.
 */
package app.referrals

data class ReferralDetailsModel(
   val trials: ArrayList<UsageModel>,
   val ordered: ArrayList<UsageModel>,
   val summary: List<Pair<String, String>>
)
