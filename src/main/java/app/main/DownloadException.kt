/*
 * Exception whose message puts "Downloading " before the given description.
 */
package app.main

class DownloadException(desc: String): Exception("Downloading $desc")
