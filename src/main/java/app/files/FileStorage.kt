/*
 * Keeps app-owned files in folders under the app's private files directory and publishes finished
 * files to the shared Downloads collection. The folder getters build a path, create it when it is
 * missing, and turn any exception into null. saveBitmapAsJpg chains getShareDirectory and
 * createFile before compressing, so a null at either step ends with a null result.
 * saveFileToDownloads works against MediaStore in a fixed order: insert a pending row, copy the
 * bytes, then clear the pending flag. The companion helpers hold the shared path building, file
 * creation and stream copying.
 */
package app.files

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import app.media2.AudioTaggerHolder
import app.media2.BannerRenderer
import timber.log.Timber
import org.bridera.beltara.models.image.CompressionParams
import org.bridera.beltara.models.image.ImageFileDir
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

class FileStorage(
    private val context: Context,
    override val bannerRenderer: BannerRenderer,
    private val audioTagger: AudioTaggerHolder
) : FilesLocalDataSource {

    /**
     * Resolves Documents/BeltaRa/<directoryName>; null only when building or creating the path
     * throws.
     */
    override fun getDocumentsDirectory(dir: ImageFileDir): File? {
        val documentsDirectory = getAppDirectory(Environment.DIRECTORY_DOCUMENTS)
        return try {
            File(documentsDirectory, dir.directoryName).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Mirrors getDocumentsDirectory under the Music category, giving
     * filesDir/Music/BeltaRa/<directoryName>.
     */
    override fun getMusicDirectory(dir: ImageFileDir): File? {
        val musicDirectory = getAppDirectory(Environment.DIRECTORY_MUSIC)
        return try {
            File(musicDirectory, dir.directoryName).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun getShareDirectory(): File? {
        return try {
            // Unlike the other getters, the share folder sits directly in filesDir with no BeltaRa
            // level. The result of mkdirs is not checked, so null comes only from an exception.
            File("${context.filesDir.path}/${ImageFileDir.SHARE.directoryName}").apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun deleteRecursively(filePath: String) {
        val file = File(filePath)
        try {
            // Directory contents go first, and then delete removes the plain file or the emptied
            // folder. Every Exception in either step is swallowed, so a missing path is silently
            // ignored.
            if (file.isDirectory) {
                file.deleteRecursively()
            }
        } catch (e: Exception) {
        }
        try {
            file.delete()
        } catch (e: Exception) {
        }
    }

    override fun joinTitle(title: String, artist: String): String {
        var title = title
        // An empty artist leaves the title unchanged. For example, title "AC/DC" and artist "Live"
        // become "AC/DC - Live" and then "AC_DC - Live".
        if (artist.isNotEmpty()) {
            title = title + " - " + artist
        }
        // Characters a file name can't hold become underscores.
        return title.replace(Regex("[\\\\/:*?\"<>|]"), "_")
    }


    override fun saveBitmapAsJpg(bitmap: Bitmap, params: CompressionParams): File? {
        val saveDir = getShareDirectory()
        // The name carries the current epoch milliseconds; for example, 12345 gives
        // BeltaRa_jpg_12345.jpg.
        val fileName = String.format(
            "BeltaRa_jpg_%d.jpg",
            Calendar.getInstance().timeInMillis
        )
        val imageFile = createFile(saveDir, fileName) ?: return null
        FileOutputStream(imageFile).use {
            // Quality is fixed at 100, and only the compression format comes from params; the
            // boolean returned by compress is not checked.
            bitmap.compress(params.compressFormat, 100, it)
        }
        return imageFile
    }

    override fun saveFileToDownloads(sourceFile: File) {
        val fileName = sourceFile.name
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            // A pending row stays hidden from other apps until IS_PENDING is set back to false
            // further down.
            put(MediaStore.MediaColumns.IS_PENDING, true)
        }

        val resolver = context.contentResolver

        val fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

        // When insert returns null, nothing is written and the method returns without an error.
        if (fileUri != null) {
            try {
                sourceFile.inputStream().use { inputStream ->
                    val outputStream = resolver.openOutputStream(fileUri)

                    outputStream?.use {
                        inputStream.copyTo(it)
                    }

                    // IS_PENDING is cleared only after the copy, so the entry is finished before
                    // being marked ready. On failure the entry is removed; only a
                    // FileNotFoundException is absorbed, and other I/O errors reach the caller.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)

                    resolver.update(fileUri, contentValues, null, null)
                }
            } catch (e: FileNotFoundException) {
                resolver.delete(fileUri, null, null)
                Timber.e(e, "saveFileToDownloads: uri=$fileUri")
            } catch (e: IOException) {
                resolver.delete(fileUri, null, null)
                throw e
            }
        }
    }



    companion object {

        /**
         * Builds filesDir/<parentFolderName>/BeltaRa, for example filesDir/Documents/BeltaRa, and
         * creates it when absent; returns null only if this throws.
         */
        private fun FileStorage.getAppDirectory(parentFolderName: String): File? {
            return try {
                File("${context.filesDir.path}/$parentFolderName", "BeltaRa").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            } catch (e: Exception) {
                null
            }
        }

        fun copyFile(sourcePath: String, destinationPath: String) {
            try {
                val sourceFile = File(sourcePath)
                val destinationFile = File(destinationPath)
                // overwrite = true replaces an existing destination. An IOException is only
                // printed, so callers cannot tell that the copy failed.
                sourceFile.copyTo(destinationFile, overwrite = true)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        fun createFile(directory: File?, fileName: String): File? {
            // A null directory gives null without touching the disk. An existing file makes
            // createNewFile return false, yet the File is still returned, and any exception gives
            // null; the inner return leaves createFile directly.
            return directory?.run {
                try {
                    return File(this, fileName).apply { createNewFile() }
                } catch (e: Exception) {
                    null
                }
            }
        }

        fun File.writeStream(inputStream: InputStream) {
            // Both streams are closed when the copy ends or fails, so the caller hands ownership
            // of inputStream to this helper.
            outputStream().use { outputStream ->
                inputStream.use {
                    inputStream.copyTo(outputStream)
                }
            }
        }
    }
}
