/*
 * Carries one music generation record together with its optional proof, pairing the status,
 * generation mode and fill-type values from MusicItemDb with a nullable ProofItemDb.
 */
package org.bridera.beltara.database.model

import java.util.Calendar

/**
 * As a data class, equality, hashCode and copy() cover every field, proof included.
 */
data class MusicItemWithProof(
    val generationId: String?,
    val requestId: String,
    val timestamp: Calendar,
    val userName: String?,
    val name: String?,
    val lyrics: String?,
    val style: String?,
    val desc: String?,
    val playCount: Int?,
    val previewUrlRemote: String?,
    val previewUrlLocal: String?,
    val status: MusicItemDb.Status,
    val urlRemote: String?,
    val urlLocal: String?,
    val isFast: Boolean,
    val countRequests: Long,
    val generationMode: MusicItemDb.GenerationMode,
    val lyricsInputFillType: MusicItemDb.InputFillType,
    val descInputFillType: MusicItemDb.InputFillType,
    val isPublic: Boolean,
    val proof: ProofItemDb?
)
