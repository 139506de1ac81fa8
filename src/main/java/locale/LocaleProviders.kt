/*
 * Picks the provider once, on first use: LocaleProviderApi24 on API 24 (N) and later, otherwise
 * i7_2().
 */
package locale

import android.os.Build
import com.google.android.gms.internal.measurement.i7_2

object LocaleProviders {
    val provider: LocaleProvider =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleProviderApi24()
        } else {
            i7_2()
        }
}
