/*
 * Renders one ad hoc product as a list row. The base list item supplies the title, summary and
 * layout, and bindView then fills in the row's icon and denial text. The icon loads through Glide
 * with a spinner showing first, and ProductIconCallback swaps the spinner for the image. The
 * product status decides whether the row is enabled and which denial message, if any, is shown.
 */
package app.adhoc

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.util3.ResourceUtils
import com.prilatix.R
import com.prilatix.data.types.adhoc.hocinstallationlist.AdHocInstallationListResponse.AdHocProduct
import com.prilatix.data.types.adhoc.hocinstallationlist.AdHocInstallationListResponse.AdHocProduct.AdHocProductStatus

class AdHocProductItem(
    product: AdHocProduct,
    private val skipInstallCheck: Boolean
) : BaseListItem<AdHocProduct>(product) {
    override fun isEnabled(): Boolean {
        // The row is enabled only when install checks are not skipped and the status is
        // ReadyToInstall. A null product or a true skipInstallCheck leaves the row disabled.
        return !skipInstallCheck && data?.adHocProductStatus == AdHocProductStatus.ReadyToInstall
    }

    override fun getTitle(resources: Resources): String {
        return data?.name ?: "Unknown application name"
    }

    override fun getSummary(resources: Resources): String {
        val version = data?.version ?: "Unknown"
        // A missing version is passed as the text Unknown into the version_cln format, so the
        // summary always gets a value.
        return ResourceUtils.getFormattedStringResource(resources, R.string.version_cln, version)
    }

    override fun getLayoutResId(compact: Boolean): Int {
         return R.layout.list_item_install_adhoc3pp
    }

    override fun bindView(view: View) {
        super.bindView(view)

        val progress = view.findViewById<ProgressBar>(R.id.progress)!!
        // The spinner is shown on every bind because the view passed in may already have had it
        // hidden by an earlier load.
        progress.visibility = View.VISIBLE
        val imageView = view.findViewById<AppCompatImageView>(R.id.image)
        val status = data?.adHocProductStatus
        // Without an image view the spinner stays visible, since only the Glide listener hides it.
        if (imageView != null) {
            // Set image
            com.bumptech.glide.Glide.with(view)
                .`as`(Drawable::class.java)
                .load(data?.iconUrl)
                .listener(ProductIconCallback(progress, imageView))
                .fitCenter()
                .into(imageView)
        }

        val cannotInstallTextView = view.findViewById<TextView>(R.id.denial_reason)!!
        // Only the two Forbidden statuses show a reason. Every other status, and a null product,
        // hides the field and clears its text.
        val denialReason = when (status) {
            AdHocProductStatus.ForbiddenDueGlobalPolicy -> {
                cannotInstallTextView.visibility = View.VISIBLE
                "Forbidden due to global policy"
            }
            AdHocProductStatus.ForbiddenDueSystemPolicy -> {
                cannotInstallTextView.visibility = View.VISIBLE
                "Forbidden due to system policy"
            }
            else -> {
                cannotInstallTextView.visibility = View.GONE
                ""
            }
        }
        cannotInstallTextView.text = denialReason
    }

    override fun getView(
        view: View?,
        activity: Activity,
        forceRebind: Boolean
    ): View {
        Log.i("3ppDeb", "renderView")
        return super.getView(view, activity, forceRebind)
    }
}
