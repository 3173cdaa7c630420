package app.main

import app.domain.MusicOpenSource
import app.domain.MusicOpenType

/**
 * The names that fetchMusicItem and resolveMusicItem (the save jobs that MusicLibraryManager.startDownload and
 * restartDownload launch) give the manager and the save's format, launch source and data source.
 */
typealias MusicItemInteractor = MusicLibraryManager
typealias DownloadListener = MediaType
typealias DownloadOptions = MusicOpenSource
typealias DownloadExtras = MusicOpenType
