/*
 * Glide listener that ends a product row's loading state. On success or failure it hides the
 * progress bar and shows the image view.
 */
package app.adhoc

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProductIconCallback(
    private val bar: ProgressBar,
    private val imageView: AppCompatImageView
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        bar.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        // Returning false lets Glide go on to set the drawable on the target itself.
        return false
    }

    /**
     * Same result as onResourceReady, so the spinner is hidden whichever callback fires.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        bar.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        return false
    }
}
