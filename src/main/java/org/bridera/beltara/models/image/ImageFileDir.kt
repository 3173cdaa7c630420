/*
 * Gives each image storage category a fixed directory name string, read through directoryName.
 */
package org.bridera.beltara.models.image

enum class ImageFileDir(val directoryName: String) {
    GENERATION_MUSIC_DIR("generation_music_dir"),
    GENERATION_MUSIC_PREVIEW_DIR("generation_music_preview_dir"),
    /**
     * Unlike the other entries, this directory name does not follow the constant's name.
     */
    SHARE("ai_music_share"),
    PROOF_OF_CREATION_DIR("proof_of_creation_dir"),
    VOICE_DIR("voice_dir");
}
