/*
 * Generates a track on the ServerTest server, takes its image URL, and builds the image loader
 * from the app's Koin definitions. The context-provider definition is declared into the root scope
 * before the loader definition is invoked with that same scope. Executing one request fills the
 * disk cache, and its location, size limit and stored bytes are then checked.
 */
package app.di5

import app.compose.content.KoinDefinitionFactory
import app.di.ServiceDefinitions
import app.images.ImageLoaderProvider
import coil3.request.ImageRequest
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import org.bridera.beltara.api.ServerTest
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The image loader the main screen's covers load through (ServiceDefinitions 22 over KoinDefinitionFactory 14's context). */
@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest : ServerTest() {
    /**
     * The opt-in covers the scopeRegistry access below.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun aFinishedTrackCoverIsFetchedOverHttpIntoTheOneGigabyteImageCache() = runBlocking {
        val made = koin<IGenerationRemoteManager>().generate(
            GenerationRequest("cover art", null, "jazz", null, null, null, null, false, false), isMock = true
        ) as RemoteResult.Success
        // Fails on !! if the generated track has no image URL.
        val url = made.data.first().imageUrl!!
        val scope = GlobalContext.get().scopeRegistry.rootScope
        GlobalContext.get().declare(KoinDefinitionFactory(14)(scope, parametersOf()) as AndroidContextProvider)
        val loader = (ServiceDefinitions(22)(scope, parametersOf()) as ImageLoaderProvider).component

        loader.execute(ImageRequest.Builder(context).data(url).build())

        val cache = loader.diskCache!!
        assertEquals(context.cacheDir.resolve("image_cache").toOkioPath(), cache.directory)
        // 1024 × 1024 × 1024 = 1,073,741,824 bytes; the first factor is a Long, so the product
        // does not overflow Int.
        assertEquals(1024L * 1024 * 1024, cache.maxSize)
        // openSnapshot gives null for a missing key, which fails on !!; use closes the snapshot
        // after the bytes are read.
        val png = cache.openSnapshot(url)!!.use { cache.fileSystem.read(it.data) { readByteArray() } }
        // PNG files begin with byte 0x89 followed by the ASCII letters P, N, G, so bytes 1 to 3
        // read as "PNG".
        assertEquals("PNG", String(png, 1, 3))
    }
}
