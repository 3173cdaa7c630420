package app.status

import app.domain.Update

/** Whether a remote-config fetch succeeded, as ResultStatusMapper emits it. */
enum class UpdateResult : Update { SUCCESS, FAILURE }
