/*
 * One referral row; ordered rows leave status and color null.
 */
package app.referrals

import androidx.annotation.ColorInt

data class UsageModel(
   val name: String,
   val email: String,
   val date: String,
   val status: String?,
   @ColorInt val color: Int?
)
