/*
 * One class stands in for many small callbacks, and its integer kind picks the behaviour of each
 * interface method. accept turns kinds into player transport commands, and parse turns kinds into
 * JSON record shapes. handle returns a result only for kind 3. score ranks codecs by name, and
 * execute and onComplete behave the same for every kind. kind is fixed at construction and is the
 * only state, so one instance always takes the same branch. Nested parsing builds new instances,
 * such as kind 23 for frame elements.
 */
package app.mediasession

import android.util.Base64
import android.util.JsonReader
import codec.CodecInfo
import codec.Filter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.Futures
import common.ConsumerAction
import common.DeviceInfo
import decoder.Dispatcher
import json.JsonHelper
import library.ModuleBuilder
import logging.AppLogger
import report.FileRecord
import report.FrameBuilder
import report.ParameterBuilder
import report.RolloutAssignment
import report.SymbolBuilder
import report.TextEncoding
import support.ComposeRuntime

/**
 * kind is the only state, so the behaviour of an instance cannot change after it is built.
 */
class ParserDispatcher(val kind: Int) : ListAction, ConsumerAction, TaskAction, Dispatcher, Filter,
    OnCompleteListener<Any?> {

    /**
     * source is dropped; only kind is kept.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * The arguments are all ignored and the kind is always 7, for which handle throws
     * ClassCastException.
     */
    constructor(tag: String?, first: Int, second: Int, options: ParserOptions?) : this(7)

    /**
     * tag and extra are dropped; only kind is kept.
     */
    constructor(tag: String?, kind: Int, extra: Any?) : this(kind)

    /**
     * The task's result is not inspected, so success and failure both log the same completion
     * line.
     */
    override fun onComplete(it: Task<Any?>) {
        AppLogger.logger.info("launchGooglePlayRateReview() launchReviewFlow complete")
    }

    /**
     * Only kind 3 returns a value. Every other kind, including kinds 0, 7, 9, 12 and any unlisted
     * value, throws ClassCastException.
     */
    override fun handle(dispatcher: InputDispatcher, record: KeyEventRecord, i: Int): Any? {

        when (kind) {
            0 ->
                throw ClassCastException()

            3 -> {
                // The record is registered before the future is built, so the future that is
                // returned is already complete and holds ServiceResult(-6).
                dispatcher.registerRecord(record)
                return Futures.immediateFuture(ServiceResult(-6))
            }

            7 -> {

                throw ClassCastException()
            }

            9 -> {

                throw ClassCastException()

            }

            12 -> {

                throw ClassCastException()

            }

            else -> {
                throw ClassCastException()

            }


        }


    }


    /**
     * The object holds nothing but kind, so there is nothing to free here.
     */
    override fun release() {
    }

    /**
     * o must be a TransitionHolder or the cast throws ClassCastException. Any kind not listed, for
     * example 0, 3 or 7, falls through to seekToDefaultPosition.
     */
    override fun accept(o: Any?) {

        when (kind) {
            1 -> (o as TransitionHolder).seekToNextItem()
            2 -> (o as TransitionHolder).seekToPreviousItem()

            5 -> (o as TransitionHolder).prepare()
            8 -> (o as TransitionHolder).stop()
            10 -> (o as TransitionHolder).play()
            11 -> (o as TransitionHolder).pause()

            else -> (o as TransitionHolder).seekToDefaultPosition()


        }


    }

    /**
     * Reads one JSON value from the reader's current position. Kinds 18 to 22 expect an object and
     * consume it through endObject, so the reader ends up just past it. Kind 23 and every unlisted
     * kind read a generic value instead.
     */
    fun parse(reader: JsonReader): Any? {


        when (kind) {


            18 -> {


                val builder = ModuleBuilder()

                reader.beginObject()
                // Keys that are absent are simply never set on the builder. The key order in the
                // JSON does not matter.
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    if (nextName == "libraryName") {
                        builder.setLibraryName(reader.nextString())
                    } else if (nextName == "arch") {
                        builder.setArch(reader.nextString())
                    } else if (nextName == "buildId") {
                        builder.setBuildId(reader.nextString())
                    } else {
                        // The value of an unknown key must be consumed. Otherwise the next
                        // nextName call finds a value where a name is expected, and JsonReader
                        // throws.
                        reader.skipValue()
                    }
                }
                reader.endObject()
                val nativeSymbol = builder.build()


                return nativeSymbol
            }

            19 -> {
                // Both start as null, so the check after the loop can tell which fields were
                // absent.
                var filename: String? = null
                var contents: ByteArray? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    if (nextName == "filename") {
                        filename = reader.nextString()
                        if (filename == null) {
                            throw NullPointerException("Null filename")
                        }
                    } else if (nextName == "contents") {
                        // The text is standard Base64 without line wrapping. Android's decoder
                        // throws IllegalArgumentException on malformed input.
                        contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                        if (contents == null) {
                            throw NullPointerException("Null contents")
                        }
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()

                val mapFile =
                    if (filename != null && contents != null)
                        FileRecord(
                            filename, contents
                        )
                    else {
                        // Each missing name is appended with a leading space. An object with only
                        // "contents" yields " filename"; with neither field it yields " filename
                        // contents" after the fixed prefix.
                        val s = StringBuilder()
                        if (filename == null) {
                            s.append(" filename")
                        }
                        if (contents == null) {
                            s.append(" contents")
                        }
                        throw IllegalStateException(ComposeRuntime.concat("Missing required properties:", s))
                    }


                return mapFile

            }

            // rolloutVariant is a nested object that is parsed inline. Its two fields are both
            // required, checked the same way as in kind 19.
            20 -> {
                val builder = ParameterBuilder()

                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "parameterKey" -> {
                            builder.setParameterKey(reader.nextString())
                        }
                        "parameterValue" -> {
                            builder.setParameterValue(reader.nextString())
                        }
                        "rolloutVariant" -> {
                            // These are reset for each rolloutVariant key. If the key appears
                            // twice, the later assignment replaces the earlier one on the builder.
                            var rolloutId: String? = null
                            var variantId: String? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val nextName1 = reader.nextName()
                                if (nextName1 == "rolloutId") {
                                    rolloutId = reader.nextString()
                                    if (rolloutId == null) {
                                        throw NullPointerException("Null rolloutId")
                                    }
                                } else if (nextName1 == "variantId") {
                                    variantId = reader.nextString()
                                    if (variantId == null) {
                                        throw NullPointerException("Null variantId")
                                    }
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()

                            val rolloutAssignment =
                                if (rolloutId != null && variantId != null)
                                    RolloutAssignment(
                                        rolloutId, variantId
                                    )
                                else {
                                    val s = StringBuilder()
                                    if (rolloutId == null) {
                                        s.append(" rolloutId")
                                    }
                                    if (variantId == null) {
                                        s.append(" variantId")
                                    }
                                    // A partial nested object aborts the whole parse, even if the
                                    // outer fields were valid.
                                    throw IllegalStateException(ComposeRuntime.concat("Missing required properties:", s))
                                }
                            builder.rolloutAssignment = rolloutAssignment
                        }
                        "templateVersion" -> {
                            // The version is read as a long, so values above the Int range are
                            // still accepted.
                            builder.setTemplateVersion(reader.nextLong())
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()

                val conditionalUserProperty = builder.build()

                return conditionalUserProperty
            }

            21 -> {

                // Each element of the frames array is read by a fresh kind-23 instance, so frames
                // arrive as the generic values that JsonHelper.readValue returns.
                val builder = FrameBuilder(0)

                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "name" -> builder.setName(reader.nextString())
                        "importance" -> builder.setImportance(reader.nextInt())
                        "frames" -> builder.setFrames(
                            JsonHelper.readArray(
                                reader,
                                ParserDispatcher(23)
                            )
                        )
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()

                val thread = builder.build()

                return thread
            }

            22 -> {
                val builder = SymbolBuilder(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "baseAddress" -> builder.setBaseAddress(reader.nextLong())
                        "size" -> builder.setSize(reader.nextLong())
                        "name" -> builder.setName(reader.nextString())
                        "uuid" -> {
                            // The uuid arrives Base64-encoded; its decoded bytes are turned into
                            // text as UTF-8 and not kept as raw bytes.
                            builder.uuid = String(
                                Base64.decode(
                                    reader.nextString(),
                                    Base64.NO_WRAP
                                ),
                                TextEncoding.UTF_8
                            )
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                val binaryImage =
                    builder.build()
                return binaryImage
            }

            // Kind 23 behaves the same as the default branch. It is the kind that kind 21 uses for
            // frame elements.
            23 -> {

                val readValue = JsonHelper.readValue(reader)
                return readValue
            }

            else -> return JsonHelper.readValue(reader)
        }

    }


    /**
     * Both branches make the same call, so kind has no effect here, and record is unused.
     */
    override fun execute(player: TransitionHolder, record: KeyEventRecord, list: List<*>) {

        when (kind) {
            4 -> {
                player.setMediaItems(list)
            }
            else -> {

                player.setMediaItems(list)
            }
        }


    }


    /**
     * Each name gets one of three scores. "c2.android.aac.decoder" scores 1.
     * "OMX.MTK.AUDIO.DECODER.RAW" scores -1 only when sdkInt is below 26 and 0 from API 26 onward.
     */
    override fun score(codecInfo: CodecInfo): Int {


        val name = codecInfo.name
        return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            // Google and Android codecs rank first.
            1
        } else if (DeviceInfo.sdkInt < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") {
            // The raw MediaTek decoder ranks last before API 26.
            -1
        } else {
            // Every other codec name gets the neutral score.
            0
        }


    }


}
