package app.remote

import android.util.Log
import app.repository.ResultStatusMapper
import app.music.util.ConstraintLinker
import app.serial.JsonMapper
import app.di3.DispatchLambda
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class RemoteConfigManager(
    private val jsonMapper: JsonMapper,
) {
    internal val remoteConfig: J8.e_2

    private val updateListener: ConfigUpdateListener

    var pendingTask: ConstraintLinker? = null
    var fetchCallback: ResultStatusMapper? = null

    init {
        val config =
            (B7.i_2.d().b(J8.p_2::class.java) as J8.p_2).a()

        val settingsBuilder = J8.j_2()
        settingsBuilder.a = K8.j_2.j
        DispatchLambda(15).invoke(settingsBuilder)
        val settings = J8.k(settingsBuilder)

        // The settings task runs on config.c, and the steps below do not wait for it.
        Tasks.call(
            config.c,
            J8.c_2(
                config,
                settings,
                0,
            ),
        )

        val context = config.a

        val defaultConfigEntries =
            HashMap<String, String>()

        // Reads the key/value entries of the bundled defaults XML.
        try {
            val resources = context.resources

            // Without resources the map stays empty, and an empty defaults object is still applied
            // below.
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

                // currentTag is the tag now open. key and value collect text until </entry>.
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
                                // An entry missing its key or value is skipped with a warning. A
                                // repeated key keeps the later value.
                                if (
                                    key != null &&
                                    value != null
                                ) {
                                    defaultConfigEntries[
                                        key,
                                    ] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.",
                                    )
                                }

                                // Cleared after each entry so a partial entry cannot carry into
                                // the next one.
                                key = null
                                value = null
                            }

                            // After any closing tag currentTag is null, so text between tags is
                            // ignored.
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
                                        // Text inside a tag other than key or value is only
                                        // logged.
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
            }
        } catch (
            exception: XmlPullParserException
        ) {
            // A parse error keeps the entries read so far, and they are still applied below.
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

        try {
            val containerBuilder = K8.f_2.c()
            containerBuilder.a =
                JSONObject(
                    defaultConfigEntries
                        as Map<*, *>,
                )
            config.f.d(
                containerBuilder.a(),
            )
                .onSuccessTask(
                    M7.j_2.INSTANCE,
                    B0.d_2(
                        15,
                    ),
                )
        } catch (
            exception: JSONException
        ) {
            Log.e(
                "FirebaseRemoteConfig",
                "The provided defaults map could not be processed.",
                exception,
            )

            Tasks.forResult(null)
        }

        // Assigned only after the defaults have been handed to config.f.
        remoteConfig = config

        updateListener =
            ConfigUpdateListener(
                this,
            )
    }

    /**
     * The primary store wins when it holds a long for the key. Otherwise the secondary store is
     * used, and if neither has one the result is 0. toInt keeps the low 32 bits: 4_294_967_301
     * becomes 5.
     */
    fun getInt(key: String): Int {
        val component = remoteConfig.h

        val primary = component.c
        val primaryValue = primary.c()

        val longPrimary: Long? =
            if (primaryValue != null) {
                try {
                    // getLong throws when the key is missing or not numeric, and that counts as
                    // absent. A numeric string such as "12" is accepted.
                    primaryValue.b.getLong(key)
                } catch (exception: JSONException) {
                    null
                }
            } else {
                null
            }

        return if (longPrimary != null) {
            // Runs only on a primary hit, before the value is returned.
            component.a(
                key,
                primary.c(),
            )

            longPrimary
        } else {
            val secondaryValue =
                component.d.c()

            val longSecondary: Long? =
                if (secondaryValue != null) {
                    try {
                        secondaryValue.b.getLong(key)
                    } catch (exception: JSONException) {
                        null
                    }
                } else {
                    null
                }

            if (longSecondary != null) {
                longSecondary
            } else {
                // Reached only when neither store yields a long.
                K8.l.b(key, "Long")
                0L
            }
        }.toInt()
    }
}
