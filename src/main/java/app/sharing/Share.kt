package app.sharing

import android.app.Activity
import app.sharing.content.ShareTextContent
import commands.ShareText
import dispatch.navigate

/** Opens the system share sheet over [activity] with [content]'s text (the navigator's ShareText command). */
fun launchShare(activity: Activity, content: ShareTextContent) = activity.navigate(ShareText(content.text))
