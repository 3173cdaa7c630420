/*
 * Converts an app Track into a Media3 MediaItem for the player, and reads a MediaItem back into a
 * Track, mapping the id, URI, title, subtitle and artwork between them.
 */
@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.playback.Track
import java.util.Objects

        fun Track.toMediaItem(): MediaItem {
            val uriString = uri
            val uri: Uri? = if (uriString == null) {
                null
            } else {
                Uri.parse(uriString)
            }
            val id = this.id
            // A track without an id throws NullPointerException here, before any metadata is
            // built.
            Objects.requireNonNull(id)
            val metadataBuilder = MediaMetadata.Builder()
            metadataBuilder.setTitle(title)
            metadataBuilder.setAlbumArtist(subtitle)
            // Artist is copied from albumArtist, so both fields carry the track's subtitle.
            metadataBuilder.setArtist(subtitle)
            val artwork = previewUri
            metadataBuilder.setArtworkUri(if (artwork != null) Uri.parse(artwork) else null)
            return MediaItem.Builder().setMediaId(id).setUri(uri).setMediaMetadata(metadataBuilder.build()).build()
        }

        fun MediaItem.toMediaInfo(): Track {
            val id = mediaId
            val metadata = mediaMetadata
            val title = metadata.title.toString()
            // Album artist and artist fill the Track's fourth and fifth arguments, so for items
            // made by toMediaItem both hold the subtitle.
            val artist = metadata.albumArtist.toString()
            val secondaryArtist = metadata.artist.toString()
            val configuration = localConfiguration
            // An item without a local configuration gives an empty URI string, not null.
            val uriString = configuration?.uri?.toString() ?: ""
            val artwork = metadata.artworkUri?.toString()
            return Track(id, uriString, title, artist, secondaryArtist, artwork)
        }
