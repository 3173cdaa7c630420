package app.proof

import org.bridera.beltara.database.model.ProofItemDb
import org.bridera.beltara.models.proof.ProofCountryCode
import org.bridera.beltara.models.proof.ProofId
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.proof.ProofMusicId
import org.bridera.beltara.models.proof.ProofOwnerName
import org.bridera.beltara.models.proof.ProofUrl

/** A stored proof as the app's model: the same fields, wrapped; the statuses match by name. */
fun ProofItemDb.toProofItem(): ProofItem = ProofItem(
    proofId = ProofId(proofId),
    musicId = musicId?.let { ProofMusicId(it) },
    ownerName = ownerName?.let { ProofOwnerName(it) },
    timestamp = timestamp,
    countryCode = countryCode?.let { ProofCountryCode(it) },
    status = ProofItem.Status.valueOf(status.name),
    urlRemote = urlRemote?.let { ProofUrl(it) },
    urlLocal = urlLocal?.let { ProofUrl(it) },
)
