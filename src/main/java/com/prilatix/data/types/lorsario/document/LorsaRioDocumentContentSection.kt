package com.prilatix.data.types.lorsario.document

import java.io.Serializable

/**
 * One section of a document's content, read by Gson from the DocumentContent JSON. No caller
 * reads a field of it.
 */
class LorsaRioDocumentContentSection : Serializable
