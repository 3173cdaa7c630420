/*
 * Wraps an Android context so other code can get it through two interfaces.
 */
package app.di5

import android.content.Context
import app.platform.ContextAware

class ContextHolder(val context: Context) : ContextAware, AppResourcesProvider
