/*
 * Implements FirstLaunchReader by handing each invoke to a new FirstLaunchCollector, which reads
 * the stored tutorial variant.
 */
package app.tutorial2

import app.repository.FirstLaunchMarker
import dispatchers.ApplicationScope

class FirstLaunchDependencies(
    val dispatchersProvider: ApplicationScope,
    val firstLaunchRepository: FirstLaunchMarker,
) : FirstLaunchReader {
    override suspend fun invoke() = FirstLaunchCollector(this).collect()
}
