package app.tutorial

import app.serial.JsonMapper
import app.media2.AssetReader

class TutorialMusicSource(
    val assetsManager: AssetReader,
    val jsonMapper: JsonMapper
) : TutorialMusicLocalDataSource {

    companion object {
        /**
         * Constant asset path. The receiver is not used, so every instance gets the same path.
         */
        @JvmStatic
        fun TutorialMusicSource.infoJsonPath(): String =
            "tutorial_music/info.json"

    }

}
