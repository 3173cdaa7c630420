/*
 * Builds the FirebaseRemoteConfig instance at construction: default settings are applied, defaults
 * are read from a bundled XML resource into a map and handed to the config, and a
 * ConfigUpdateListener tied to this manager is created. fetchCallback receives fetch and
 * activation outcomes from CallbackAdapter and ConfigUpdateListener. getInt reads a long value and
 * narrows it.
 */
package app.remote

import android.util.Log
import app.repository.ResultStatusMapper
import kotlinx.serialization.json.Json
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.IOException
import java.util.HashMap
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class RemoteConfigManager(
    val json: Json,
) {
    internal val remoteConfig: FirebaseRemoteConfig

    val updateListener: ConfigUpdateListener

    var pendingTask: ConfigUpdateListenerRegistration? = null
    /**
     * Invoked with a success flag through ?.invoke, so while it is null, outcomes are dropped
     * rather than queued.
     */
    var fetchCallback: ResultStatusMapper? = null

    init {
        val config =
            FirebaseRemoteConfig.getInstance()

        // Nothing is set on the builder, so the settings are the builder's defaults.
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        val settings = settingsBuilder.build()

        // The settings task runs in the background, and the steps below do not wait for it.
        config.setConfigSettingsAsync(settings)

        val context = FirebaseApp.getInstance().applicationContext

        val defaultConfigEntries =
            HashMap<String, String>()

        // Reads the key/value entries of the bundled defaults XML.
        try {
            val resources = context.resources

            // With no resources the map stays empty, and empty defaults are still passed to
            // setDefaultsAsync below.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.",
                )
            } else {
                val parser =
                    resources.getXml(
                        2132148230,
                    )

                try {

                // currentTag holds the open tag for TEXT events, while key and value collect
                // across one entry: for <entry><key>a</key><value>b</value></entry>, text under
                // key sets key to "a", text under value sets value to "b", and the closing entry
                // tag stores a mapped to b.
                var currentTag: String? = null
                var key: String? = null
                var value: String? = null

                var eventType =
                    parser.getEventType()

                while (
                    eventType !=
                    XmlPullParser.END_DOCUMENT
                ) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            currentTag =
                                parser.name
                        }

                        XmlPullParser.END_TAG -> {
                            if (
                                parser.name ==
                                "entry"
                            ) {
                                // An entry lacking either tag is skipped with a warning; key and
                                // value are reset after every entry so nothing carries into the
                                // next one.
                                if (
                                    key != null &&
                                    value != null
                                ) {
                                    // A repeated key overwrites the value stored by the earlier
                                    // entry.
                                    defaultConfigEntries[
                                        key,
                                    ] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.",
                                    )
                                }

                                key = null
                                value = null
                            }

                            // Cleared on every closing tag, so text after a close and before the
                            // next open tag is ignored.
                            currentTag =
                                null
                        }

                        XmlPullParser.TEXT -> {
                            if (
                                currentTag !=
                                null
                            ) {
                                when (
                                    currentTag
                                ) {
                                    "key" -> {
                                        key =
                                            parser.text
                                    }

                                    "value" -> {
                                        value =
                                            parser.text
                                    }

                                    else -> {
                                        // Text under any tag other than key or value, entry
                                        // included, reaches this warning.
                                        Log.w(
                                            "FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.",
                                        )
                                    }
                                }
                            }
                        }
                    }

                    eventType =
                        parser.next()
                }
                } finally {
                    // Runs even when parsing throws, before the catch blocks below.
                    parser.close()
                }
            }
        } catch (
            exception: XmlPullParserException
        ) {
            // Entries read before the error stay in the map and are still applied as defaults.
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                exception,
            )
        } catch (
            exception: IOException
        ) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                exception,
            )
        }

        config.setDefaultsAsync(defaultConfigEntries as Map<String, Any>)

        // Assigned only after the defaults have been handed to the config.
        remoteConfig = config

        // Created after remoteConfig is set; its onUpdate reads owner.remoteConfig.
        updateListener =
            ConfigUpdateListener(
                this,
            )
    }

    /**
     * toInt keeps the low 32 bits: 4_294_967_301 becomes 5.
     */
    fun getInt(key: String): Int {
        return remoteConfig.getLong(key).toInt()
    }
}
