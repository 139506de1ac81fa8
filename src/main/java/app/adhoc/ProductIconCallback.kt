package app.adhoc

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView

class ProductIconCallback(
    private val bar: ProgressBar,
    private val imageView: AppCompatImageView
) : n9.e_2<Drawable> {
    override fun b(resource: Drawable) {
        bar.visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }

    /**
     * Same result as b, so the spinner is hidden whichever callback fires.
     */
    override fun c() {
        bar.visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }
}
