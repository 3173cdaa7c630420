/*
 * Wraps an Android Context so it can be supplied as ContextInteractor.
 */
package app.flow.network

import android.content.Context

class ContextProvider(val context: Context) : ContextInteractor
