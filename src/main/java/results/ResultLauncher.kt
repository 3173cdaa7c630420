package results

import androidx.activity.result.ActivityResultLauncher

/** A screen's launcher of a system request (the permissions to ask, the file types to pick). */
typealias ResultLauncher = ActivityResultLauncher<Array<String>>
