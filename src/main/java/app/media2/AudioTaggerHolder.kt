/*
 * Holds one DataSource reference and exposes it unchanged as the audioTagger property.
 */
package app.media2

import app.tagger.DataSource

class AudioTaggerHolder(val audioTagger: DataSource)
