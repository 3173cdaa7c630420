package app.assets

import app.media2.AssetReader

/** The app's bundled assets (covers, styles, tutorial tracks), read through the asset reader. */
class AssetsLocalDataSource(val assetReader: AssetReader)
