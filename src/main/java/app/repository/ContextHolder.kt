/*
 * Keeps an Android Context in a private field and exposes no members.
 */
package app.repository

import android.content.Context

class ContextHolder(
    private val context: Context
)
