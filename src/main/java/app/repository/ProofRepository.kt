/*
 * Keeps proof records in step between a remote service, a local store and files on disk. Remote
 * pages feed syncProofs, which drops local records the server no longer lists, along with their
 * files, and then saves the remote items. A proof moves through statuses in order: requestProof
 * marks REQUEST_STARTED and swaps in the server's id, fetchProof stores the remote URL and marks
 * RESULTS_SAVED, and downloadProofFile writes the file and marks DOWNLOAD_SUCCESSFULLY. Failures
 * reported by the remote sources are passed on as Result.failure.
 */
package app.repository

import app.download.MusicDownloader
import app.files.FileStorage.Companion.writeStream
import app.files.FilesLocalDataSource
import app.files.FilesLocalDataSourceImpl
import app.proof.ProofLocalDataSource
import app.remote.ProofRemoteRepository
import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar
import org.bridera.beltara.models.image.ImageFileDir
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofUrl
import org.bridera.beltara.models.proof.ProofsPage

class ProofRepository(
    private val proofRemoteDataSource: ProofRemoteRepository,
    val proofLocalDataSource: ProofLocalDataSource,
    private val filesRemoteDataSource: MusicDownloader,
    private val filesLocalDataSource: FilesLocalDataSource
) : BaseProofRepository {

    override fun getAllProofItemsFlow() = proofLocalDataSource.observeAllProofs()

    override suspend fun loadProofPage(page: Int): Result<ProofsPage> {
        val pageSize = 100
        return proofRemoteDataSource.getProofsPage(page, pageSize)
    }

    override suspend fun syncProofs(
        remoteItems: List<ProofItem>
    ) {
        // Only ids are compared, so for local {1,2,3} and remote {2,3,4} the difference is {1},
        // and id 4 arrives through saveProof below.
        val local = proofLocalDataSource.getAllProofs().map { it.proofId }.toSet()

        val remote = remoteItems.map { it.proofId }.toSet()

        // Proofs stored locally that the server no longer returns
        for (id in (local - remote)) {
            // The returned Result is ignored, so an id whose record has already vanished does not
            // stop the loop.
            deleteLocalProof(id)
        }

        proofLocalDataSource.saveProof(remoteItems)
    }

    override suspend fun saveLocalFileToDownloads(proofItem: ProofItem): Result<Unit> {
        // With no local path there is nothing to copy, so this fails before storage is touched.
        val url = proofItem.urlLocal ?: return Result.failure(FileNotFoundException())
        val localFile = File(url.value)
        filesLocalDataSource.saveFileToDownloads(localFile)
        return Result.success(Unit)
    }

    override suspend fun requestProof(proofItem: ProofItem): Result<ProofItem> {
        // The status is set before the remote call, so a failed request leaves the record at
        // REQUEST_STARTED.
        proofLocalDataSource.updateStatus(proofItem.proofId, ProofItem.Status.REQUEST_STARTED)
        val result = proofRemoteDataSource.generateProof(proofItem)
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val proof = result.getOrNull()
            ?: return Result.failure(Exception("some problem"))
        // The server-issued id replaces the local one, which is why the status update below uses
        // proof.proofId.
        proofLocalDataSource.updateProofId(
            proof.proofId,
            proofItem.proofId,
        )
        proofLocalDataSource.updateStatus(proof.proofId, ProofItem.Status.REQUEST_SUCCESSFULLY)
        return Result.success(proof)
    }

    override suspend fun fetchProof(proofId: ProofId): Result<ProofItem> {
        val result = proofRemoteDataSource.getProof(proofId)
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val proof = result.getOrNull()
            ?: return Result.failure(Exception("proof is not exist"))

        // Only a returned URL updates the record; without one the proof is still returned as
        // success and local state is left unchanged.
        proof.urlRemote?.also {
            proofLocalDataSource.updateRemoteUrl(it, proofId)
            proofLocalDataSource.updateStatus(proofId, ProofItem.Status.RESULTS_SAVED)
        }

        return Result.success(proof)
    }

    override suspend fun deleteLocalProof(proofId: ProofId): Result<Unit> {
        // The record is read first so its local file path is still known after the row is deleted.
        val proof = proofLocalDataSource.getProofItem(proofId)
            ?: return Result.failure(Exception("not exist proofItem item with id = ${proofId.value}"))

        val id = proof.proofId
        proofLocalDataSource.deleteProofById(id)
        proof.urlLocal?.also {
            filesLocalDataSource.deleteRecursively(it.value)
        }
        return Result.success(Unit)
    }

    override suspend fun clearProofOfCreation() {
        proofLocalDataSource.deleteLocalProof()
        // Removes every local record, then deletes the whole proof directory if it exists.
        filesLocalDataSource.getDocumentsDirectory(ImageFileDir.PROOF_OF_CREATION_DIR)?.also {
            filesLocalDataSource.deleteRecursively(it.path)
        }
    }

    override suspend fun downloadProofFile(proofItem: ProofItem): Result<ProofUrl> {
        val remoteURl = proofItem.urlRemote ?: return Result.failure(Exception("remote url is null"))
        val result = filesRemoteDataSource.downloadFile(remoteURl.value)
        if (result.isFailure) return Result.failure(result.exceptionOrNull()!!)
        val stream = result.getOrNull()
            ?: return Result.failure(Exception("something wrong"))

        val dir = filesLocalDataSource.getDocumentsDirectory(ImageFileDir.PROOF_OF_CREATION_DIR)
        val formattedTime = Calendar.getInstance().timeInMillis
        // The millisecond timestamp gives each download its own name, so a value of 42 gives
        // BeltaRa_pdf_42.pdf.
        val name = "BeltaRa_pdf_%d.pdf".format(formattedTime)
        // If createFile returns null, nothing is written and the size check below fails.
        val file = FilesLocalDataSourceImpl
            .createFile(dir, name)
            ?.also {
                it.writeStream(stream)
            }

        // Only a file longer than SIZE_DEFAULT (0 bytes) counts, so an empty or missing file
        // leaves the record untouched.
        return if (file != null && file.exists() && file.length() > SIZE_DEFAULT) {
            val id = proofItem.proofId
            // The record stores absolutePath while the caller gets path, and these differ if dir
            // is relative.
            proofLocalDataSource.updateLocalUrl(ProofUrl(file.absolutePath), id)
            proofLocalDataSource.updateStatus(id, ProofItem.Status.DOWNLOAD_SUCCESSFULLY)
            Result.success(ProofUrl(file.path))
        } else {
            return Result.failure(Exception("problematic file"))
        }
    }

    companion object {
        private const val SIZE_DEFAULT = 0L
    }
}
