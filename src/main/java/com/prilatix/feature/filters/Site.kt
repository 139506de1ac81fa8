/*
 * Immutable site record with nullable id, name and organization name.
 */
package com.prilatix.feature.filters

import androidx.annotation.Keep

@Keep
data class Site(val id: Int?, val name: String?, val organizationName: String?)
