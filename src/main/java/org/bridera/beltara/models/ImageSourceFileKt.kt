@file:JvmName("ImageSourceFileKt")

package org.bridera.beltara.models

import java.io.File

/**
 * The [File] at this image's file path.
 */
val ImageSourceFile.file: File
    get() = File(filePath)
