package app.sharing.content

/** Plain text for the system share sheet. */
data class ShareTextContent(val text: String)
