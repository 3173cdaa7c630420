/*
 * Builds a FileStorage from a Context, with a BannerRenderer over the app's drawable and dimension
 * resources and an AudioTaggerHolder over an empty DataSource object, for the tests that need file
 * storage.
 */
package app.files

import android.content.Context
import app.di5.AndroidContextProvider
import app.media2.AudioTaggerHolder
import app.media2.BannerRenderer
import app.resources.DimenResources
import app.resources.DrawableResources
import app.resources.delegate.DimenResourcesDelegate
import app.resources.delegate.DrawableResourcesDelegate
import app.tagger.DataSource
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.DrawableRepositoryDelegate

/** The app's file storage as the data module builds it, over the app's own drawable and dimension resources. */
fun fileStorage(context: Context): FileStorage {
    // The context is set on the provider at once, before any resource class receives it.
    val contextProvider = AndroidContextProvider().apply { this.context = context }
    return FileStorage(
        context,
        BannerRenderer(
            DrawableRepositoryDelegate(DrawableResourcesDelegate(DrawableResources(contextProvider))),
            DimenRepositoryDelegate(DimenResourcesDelegate(DimenResources(contextProvider))),
        ),
        AudioTaggerHolder(object : DataSource {}),
    )
}
