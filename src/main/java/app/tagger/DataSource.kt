package app.tagger

/**
 * The audio tagger that AudioTaggerHolder hands to the file storage. No caller in the program
 * reads a member of it; the music share flow writes its tags through the tagging library itself.
 */
interface DataSource
