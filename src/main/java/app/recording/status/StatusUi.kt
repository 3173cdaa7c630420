package app.recording.status

import app.flow.message.StringResource

/** A status panel's texts (saving audio or video, processing, failure). */
interface StatusUi {
    val title: StringResource
    val desc: StringResource
}
