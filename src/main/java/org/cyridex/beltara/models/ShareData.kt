/*
 * Bundles a file, its MIME type, an authority and an optional title and message.
 */
package org.cyridex.beltara.models

import java.io.File

data class ShareData(
    val file: File,
    val mimeType: String,
    val authority: String,
    val title: String? = null,
    val message: String? = null
)
