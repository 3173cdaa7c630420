/*
 * Takes a context and implements ContextModuleApi, but keeps no field.
 */
package app.di5

import android.content.Context

class ContextModule(context: Context) : ContextModuleApi
