/*
 * Bundles a file with its MIME type and authority, plus optional title and message text.
 */
package org.bridera.beltara.models

import java.io.File

data class ShareData(
    val file: File,
    val mimeType: String,
    val authority: String,
    val title: String? = null,
    val message: String? = null
)
