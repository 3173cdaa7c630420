@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import android.net.Uri
import immutable.ImmutableLists
import java.util.Collections
import java.util.Objects
import media.ClippingConfigurationBuilder
import media.ClippingProperties
import media.DrmConfiguration
import media.DrmConfigurationBuilder
import media.LiveConfiguration
import media.LiveConfigurationBuilder
import media.MediaItem
import media.MediaMetadata
import media.MediaMetadataBuilder
import media.ProductCheckContinuation
import media.RequestMetadata
import mediautil.Assertions
import songs.SongRecord

        fun SongRecord.toMediaItem(): MediaItem {
            val clippingBuilder = ClippingConfigurationBuilder()
            val drmBuilder = DrmConfigurationBuilder()
            val streamKeys: List<Any?> = Collections.EMPTY_LIST
            val subtitles: ImmutableLists = ImmutableLists.EMPTY
            val liveBuilder = LiveConfigurationBuilder()
            val requestMetadata: RequestMetadata = RequestMetadata.EMPTY
            val uriString = mediaUri
            val uri: Uri? = if (uriString == null) {
                null
            } else {
                Uri.parse(uriString)
            }
            val id = mediaId
            Objects.requireNonNull(id)
            val metadataBuilder = MediaMetadataBuilder()
            metadataBuilder.title = title
            metadataBuilder.albumArtist = artist
            // Artist is copied from albumArtist, so both fields carry the record's artist.
            metadataBuilder.artist = metadataBuilder.albumArtist
            val artwork = artworkUri
            metadataBuilder.artworkUri = if (artwork != null) Uri.parse(artwork) else null
            val metadata = MediaMetadata(metadataBuilder)
            // A license URI requires a DRM scheme. The builder here is fresh, so the check passes.
            Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null)
            val localConfiguration = if (uri != null) {
                ProductCheckContinuation(
                    uri, null, if (drmBuilder.scheme != null) DrmConfiguration(drmBuilder) else null, null, streamKeys, null,
                    subtitles, -9223372036854775807L
                )
            } else {
                null
            }
            return MediaItem(id, ClippingProperties(clippingBuilder), localConfiguration, LiveConfiguration(liveBuilder), metadata, requestMetadata)
        }

        fun MediaItem.toSongRecord(): SongRecord {
            val id = mediaId
            val metadata = mediaMetadata
            val title = metadata.title.toString()
            val artist = metadata.albumArtist.toString()
            // toMediaItem sets artist equal to albumArtist, so a round trip yields the same value
            // for both artist fields.
            val secondaryArtist = metadata.artist.toString()
            val configuration = localConfiguration
            // With no local configuration the URI becomes an empty string, not null.
            val uriString = configuration?.uri?.toString() ?: ""
            val artwork = metadata.artworkUri.toString()
            return SongRecord(id, uriString, title, artist, secondaryArtist, artwork)
        }
