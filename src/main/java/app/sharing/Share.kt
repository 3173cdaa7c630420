package app.sharing

import android.app.Activity
import android.content.Intent
import app.sharing.content.ShareTextContent

/** Opens the system share sheet over [activity] with [content]'s text. */
fun launchShare(activity: Activity, content: ShareTextContent) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.text)
    activity.startActivity(Intent.createChooser(send, null))
}
