/*
 * Unpacks a zip file into the app's files directory under banners/<bannerId> and reports the
 * outcome as a Result instead of throwing. Entries are read in order from one ZipInputStream; each
 * becomes either a directory or a file copied in 1 KB chunks. The source zip is deleted only after
 * every entry is written. Any exception is logged and returned as a failure, which leaves already
 * written files and the zip in place.
 */
package app.media2

import android.app.Application
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class ZipExtractor(val application: Application) {
    fun extractZip(file: File, bannerId: String): Result<Unit> {
        val inputStream = try {
            ZipInputStream(FileInputStream(file))
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
            return Result.failure(e)
        }
        return try {
            inputStream.use { zipInputStream ->
                var zipEntry = zipInputStream.nextEntry

                val destinationDirectory: File = File(application.filesDir, "banners/$bannerId")
                destinationDirectory.mkdirs()
                val buffer = ByteArray(1024)

                while (zipEntry != null) {
                    val newFile = File(destinationDirectory, zipEntry.name)

                    // entries pointing outside the target folder are skipped
                    if (!newFile.canonicalPath.startsWith(destinationDirectory.canonicalPath + File.separator)) {
                        zipEntry = zipInputStream.nextEntry
                        continue
                    }
                    if (zipEntry.isDirectory) {
                        newFile.mkdirs()
                    } else {
                        newFile.parentFile?.mkdirs()

                        zipInputStream.apply {
                            FileOutputStream(newFile).use { outputStream ->
                                var read = read(buffer)
                                while (read != -1) {
                                    outputStream.write(buffer, 0, read)
                                    read = read(buffer)
                                }
                            }
                        }
                    }
                    zipEntry = zipInputStream.nextEntry
                }
            }
            file.delete()
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
            Result.failure(e)
        }
    }
}
