/*
 * Converts a remote Model into ReferralDetailsModel by splitting its referrals into trial rows and
 * ordered rows. The summary is passed through unchanged. Labels and colors are resolved once from
 * the context at construction and reused for every row.
 */
package app.referrals

import android.content.Context
import androidx.core.content.ContextCompat
import app.converters.Converter
import app.remote.Model
import app.util3.FormatUtils
import com.prilatix.R

class ReferralsMapper(context: Context) : Converter<Model, ReferralDetailsModel> {
   private val activeLabel = context.getString(R.string.active)
   private val expiredLabel = context.getString(R.string.expired)
   private val positiveColor = ContextCompat.getColor(context, R.color.positive)
   private val negativeColor = ContextCompat.getColor(context, R.color.negative)

   override fun convert(input: Model): ReferralDetailsModel {
      val trials = arrayListOf<UsageModel>()
      val ordered = arrayListOf<UsageModel>()
      for (it in input.referrals) {
         // Referrals without an order date are still trials
         if (it.orderDate == null) {
            // A trial shows its expiration date. An unexpired trial gets the active label and the
            // positive color, and an expired one gets the expired label and the negative color.
            val active = !it.expired
            trials.add(
               UsageModel(
                  it.name,
                  it.email,
                  FormatUtils.toShortSlashDateDisplay(it.expirationDate),
                  if (active) activeLabel else expiredLabel,
                  if (active) positiveColor else negativeColor
               )
            )
         } else {
            // Ordered rows show the order date and carry no status or color.
            ordered.add(UsageModel(it.name, it.email, FormatUtils.toShortSlashDateDisplay(it.orderDate), null, null))
         }
      }
      return ReferralDetailsModel(trials, ordered, input.summary)
   }
}
