/*
 * Holds one gallery image's metadata in mutable, nullable fields that can be Java-serialized.
 */
package com.prilatix.data.types.lorsario.document

import java.io.Serializable

data class LorsaRioGalleryAssetImage (
        var id: Int?,
        var name: String?,
        var size: Int?,
        var sort: Int?,
        var type: String?,
        var src: String?,
        var thumbnailSrc: String?,
        var galleryId: String?,
        var originalSrc: String?
): Serializable
{
}
