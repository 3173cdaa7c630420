package app.files

import android.graphics.Bitmap
import app.media2.BannerRenderer
import java.io.File
import org.bridera.beltara.models.image.CompressionParams
import org.bridera.beltara.models.image.ImageFileDir

/**
 * The app's own files on the device: the folders it keeps them in, the pictures and copies it
 * makes of them, and their removal. FileStorage keeps them; its companion creates, copies and
 * writes single files.
 */
interface FilesLocalDataSource {
    val bannerRenderer: BannerRenderer

    fun getDocumentsDirectory(dir: ImageFileDir): File?

    fun getMusicDirectory(dir: ImageFileDir): File?

    fun getShareDirectory(): File?

    fun deleteRecursively(filePath: String)

    fun joinTitle(title: String, artist: String): String

    fun saveBitmapAsJpg(bitmap: Bitmap, params: CompressionParams): File?

    fun saveFileToDownloads(sourceFile: File)
}

typealias FilesLocalDataSourceImpl = FileStorage
