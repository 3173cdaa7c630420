/*
 * Reads the package name, version name and version code from the repository's local data source
 * and publishes them as one block of text to the given state flow.
 */
package app.main

import app.repository.AppInfoRepository
import kotlinx.coroutines.flow.MutableStateFlow

class AppInfoLoader(
    private val outputState: MutableStateFlow<String>,
    private val repository: AppInfoRepository,
) {

    suspend fun load() {
        // trimIndent removes the indent that all three lines share, so each line starts with its
        // label.
        outputState.value =
            """
                Package: ${repository.appInfoLocalDataSource.getPackageName()}
                Version name: ${repository.appInfoLocalDataSource.getVersionName()}
                Version code: ${repository.appInfoLocalDataSource.getVersionCode()}
            """.trimIndent()
    }
}
