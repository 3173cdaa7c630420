/*
 * Gathers many interfaces into one class whose type field matters only in getSummaryText. Most
 * overrides return fixed values such as 0, false, -1 or Unit, or throw. createAdapter creates a
 * MediaCodec through the companion's createCodec, then configures and starts it, and releases it
 * if setup fails. The companion also packs text cues into marshalled Parcel bytes, builds member
 * descriptors, and packs or extracts 15-bit fields in a long.
 */
package app.media4

import animation.core.SpringSolver
import app.adapter.AdapterListener
import app.adapter.DirectCodecAdapter
import app.analytics.events.EventPolicy
import app.analytics.events.ScreenActionContinuation
import app.billing2.ProductCallbacks
import app.billing2.ProductObserver
import app.cache.DigestUpdater
import app.codec.CodecAdapter
import app.codec.CodecAdapterFactory
import app.codec.CodecInfo
import app.codec.CodecListSource
import app.collect.ItemList
import app.common.LoadResult
import app.config.CodecConfiguration
import app.domain.AccountRepository as AudioFocusRepository
import app.domain.BillingRepository
import app.domain.PremiumRepository
import app.di5.DispatchersProvider
import app.extract.StreamSeeker
import app.flow.network.NetworkCache
import app.flow.network.NetworkLogger
import app.flow.network.PendingUpdateListener
import app.flow.network.UpdateSource
import app.imaging.BitmapProvider
import app.layout.PackedBounds
import app.motion.MotionSpec
import app.names.SymbolName
import app.notifications.NotificationAlarmDao
import app.playback.PlaybackOptions
import app.playback.PlaybackSpec
import app.playback.PlaybackState
import app.playback.PlaybackStateFactory
import app.pricing.PricingPhase
import app.repository.FirstLaunchMarker
import app.results.StateResult
import app.seek.SeekInput
import app.seek.SeekTable
import app.seek.UnseekableTable
import app.storage.LocalStorage
import app.subtitle.CueParser
import app.subtitle.ParserFactory
import app.supply.InstanceFactory
import app.tasks.TaskRequest
import app.text.TextCue
import app.tracking.EventTracker
import app.util.Checks
import app.util.Platform
import settings.policy.ProductCheckContinuation
import settings.policy.PurchaseUpdateListener

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.Parcel
import android.os.Trace
import android.text.TextUtils
import android.view.Surface

import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * type picks the branch in getSummaryText; constructors without a type argument fix it at 27, 13
 * or 11.
 */
public open class MergedLibraryComponents(
  @JvmField public val type: Int,
) : kotlin.coroutines.f_2, SpringSolver, BitmapProvider, ScreenActionContinuation, EventPolicy,
  ParserFactory, DigestUpdater, SuccessContinuation<Any?, Boolean>, PlaybackStateFactory,
  InstanceFactory, CodecListSource, CodecAdapterFactory, MotionSpec, UpdateSource,
  PendingUpdateListener, StreamSeeker {
  /**
   * The flag is ignored, so any value gives type 27.
   */
  public constructor(flag: Boolean) : this(27)

  // Reads and checks the offer fields; the parsed values are not kept.
  @Throws(JSONException::class)
  public constructor(json: JSONObject) : this(13) {
    // The result is dropped; the call only makes a missing "type" key throw JSONException.
    json.getString("type")
    // balanceThresholds is optional, and an absent key leaves the list empty. getInt throws on an
    // element that cannot be read as an int.
    val thresholds: JSONArray? = json.optJSONArray("balanceThresholds")
    val thresholdList: ArrayList<Int> = ArrayList()
    if (thresholds != null) {
      var index = 0
      while (index < thresholds.length()) {
        thresholdList.add(thresholds.getInt(index))
        index++
      }
    }
    // getJSONArray throws JSONException when the key is missing or is not an array, so
    // pricingPhases is required.
    val phases: JSONArray? = json.getJSONArray("pricingPhases")
    val phaseList: ArrayList<PricingPhase> = ArrayList()
    if (phases != null) {
      var index = 0
      while (index < phases.length()) {
        // optJSONObject gives null for entries that are not objects, so those entries are skipped
        // rather than failing.
        val phase: JSONObject? = phases.optJSONObject(index)
        if (phase != null) {
          phaseList.add(PricingPhase(phase))
        }
        index++
      }
    }
  }

  /**
   * The storage argument is not kept, and the instance gets type 11.
   */
  public constructor(storage: LocalStorage) : this(11)

  /**
   * The tracker is not stored; only the type reaches the primary constructor.
   */
  public constructor(tracker: EventTracker, type: Int) : this(type)

  /**
   * An empty value returns the resource string, otherwise the value; a preference of the other
   * class fails the cast.
   */
  public open fun getSummaryText(preference: Preference): CharSequence? {
    // Type 25 reads an EditTextPreference; every other type, including 27, 13 and 11, reads a
    // ListPreference.
    when (type) {
      25 -> {
        val editTextPreference: EditTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(0x7F140250) else editTextPreference.text
      }

      else -> {
        val listPreference: ListPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(0x7F140250) else listPreference.entry
      }
    }
  }

  public override fun createState(spec: PlaybackSpec, options: PlaybackOptions?): StateResult =
    PlaybackState(spec, options)

  public override fun createDefaultState(): StateResult = PlaybackState(PlaybackSpec.DEFAULT, null)

  /**
   * Throws NullPointerException on every call instead of producing a result; process does the
   * same.
   */
  public override fun execute(request: TaskRequest): Any? = throw NullPointerException()

  public override fun create(): Any = NotificationAlarmDao()

  /**
   * No format is reported as supported, which matches createParser throwing for any format.
   */
  public override fun supportsFormat(format: LoadResult): Boolean = false

  @Throws(IOException::class)
  public override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
    // This is declared outside the try so the catch blocks can release a codec that was created
    // but failed to configure or start. It stays null when createCodec itself throws.
    var codec: MediaCodec? = null
    try {
      codec = createCodec(configuration)
      Trace.beginSection("configureCodec")
      val surface: Surface? = configuration.surface as Surface?
      // Flag 8 configures the codec with a detached surface.
      val flags: Int = if (surface == null &&
        (configuration.codecInfo as CodecInfo).detachedSurfaceSupported &&
        Platform.sdkInt >= 35
      ) 8 else 0
      codec.configure(
        configuration.format as MediaFormat?,
        surface,
        configuration.crypto as MediaCrypto?,
        flags
      )
      Trace.endSection()
      Trace.beginSection("startCodec")
      codec.start()
      Trace.endSection()
      // On success the started codec goes to the adapter together with the configuration's
      // listener, and this method does not release it.
      return DirectCodecAdapter(codec, configuration.listener as AdapterListener?)
    } catch (e: IOException) {
      // Releasing before rethrowing keeps a failed configure or start from leaving the codec
      // allocated.
      codec?.release()
      throw e
    } catch (e: RuntimeException) {
      codec?.release()
      throw e
    }
  }

  /**
   * Delegates to the platform codec list. The index is expected to be below getCodecCount().
   */
  public override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

  /**
   * ARGB_8888 uses four bytes per pixel, so a 100 by 100 bitmap needs 40,000 bytes.
   */
  public override fun createDefaultBitmap(width: Int, height: Int): Bitmap = Bitmap.createBitmap(
    width,
    height,
    Bitmap.Config.ARGB_8888
  )

  public override fun updateDigest(bytes: ByteArray, value: Any?, digest: MessageDigest): Unit = Unit

  public override fun createBitmap(
    width: Int,
    height: Int,
    config: Bitmap.Config,
  ): Bitmap = Bitmap.createBitmap(width, height, config)

  /**
   * After recycle the bitmap's pixels are freed, and the bitmap must not be drawn or read again.
   */
  public override fun releaseBitmap(bitmap: Bitmap): Unit = bitmap.recycle()

  public override fun initialValue(): Float = 0.0f

  /**
   * Returns true only for the exact pair secure-playback and video/avc; capabilities is not
   * consulted.
   */
  public override fun supportsFeature(
    feature: String,
    mimeType: String,
    capabilities: MediaCodecInfo.CodecCapabilities,
  ): Boolean = "secure-playback" == feature && "video/avc" == mimeType

  /**
   * Like initialValue, velocityAt, endVelocity and durationFor, this returns zero regardless of
   * input.
   */
  public override fun valueAt(initial: Float, playTime: Long): Float = 0.0f

  public override fun velocityAt(
    initial: Float,
    velocity: Float,
    playTime: Long,
  ): Float = 0.0f

  /**
   * Returns -1 for every input; the seek table below is an UnseekableTable built with
   * Long.MIN_VALUE + 1.
   */
  public override fun read(input: SeekInput): Long = -1L

  public override fun createSeekTable(): SeekTable = UnseekableTable(-9223372036854775807L)

  public override fun process(request: TaskRequest): Any? = throw NullPointerException()

  public override fun durationFor(value: Float): Long = 0L

  public override fun getReplacementBehavior(format: LoadResult): Int = 1

  public override fun requiresFeature(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean =
      false

  public override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

  /**
   * The cast accepts only null or a Void, and any other object throws ClassCastException. The task
   * then completes at once with true.
   */
  public override fun then(o: Any?): Task<Boolean> {
    val v: Void? = o as Void?
    return Tasks.forResult(true)
  }

  public override fun endVelocity(initial: Float, velocity: Float): Float = 0.0f

  public override fun createParser(format: LoadResult): CueParser = throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")

  public override fun setMode(mode: Int): Unit = Unit

  public override fun reset(): Unit = Unit

  public override fun startSeek(position: Long): Unit = Unit

  public override fun isReady(): Boolean = false

  public companion object {
    @JvmField
    public var primaryInstance: MergedLibraryComponents? = null

    @JvmField
    public var secondaryInstance: MergedLibraryComponents? = null

    @JvmStatic
    @Throws(IOException::class)
    public fun createCodec(configuration: CodecConfiguration): MediaCodec {
      // The codec is created by the exact name in the configuration's codec info. An unknown name
      // makes createByCodecName throw IllegalArgumentException, and a failed creation throws
      // IOException.
      val codecName: String = (configuration.codecInfo as CodecInfo).name
      Trace.beginSection("createCodec:" + codecName)
      val mediaCodec: MediaCodec = MediaCodec.createByCodecName(codecName)
      Trace.endSection()
      return mediaCodec
    }

    @JvmStatic
    public fun makeMemberReference(
      internalName: String,
      name: String,
      parameters: String,
      returnType: String,
    ): PurchaseUpdateListener {
      val memberNames = ProductCheckContinuation.memberNames
      val identifier: SymbolName = SymbolName.identifier(name)
      val descriptor: String = "$name($parameters)$returnType"
      return PurchaseUpdateListener(identifier, "$internalName.$descriptor")
    }

    @JvmStatic
    public fun packBitmapsToBundle(
      cues: ItemList,
      timestamp: Long,
    ): ByteArray {
      // The list is sized to the cue count, and each cue adds one bundle to it.
      val arrayList: ArrayList<Bundle> = ArrayList(cues.size)
      for (cue in cues as Iterable<TextCue>) {
        val cueBundle: Bundle = cue.toBundle()
        val bitmap: Bitmap? = cue.bitmap
        if (bitmap != null) {
          val byteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream()
          // PNG is lossless, so the quality argument 0 loses nothing; the compress result goes to
          // Checks.checkState.
          Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream))
          // Only cues with a bitmap get the PNG bytes under TextCue.FIELD_BITMAP; other cues keep
          // their bundle unchanged.
          cueBundle.putByteArray(TextCue.FIELD_BITMAP, byteArrayOutputStream.toByteArray())
        }
        arrayList.add(cueBundle)
      }
      val bundle: Bundle = Bundle()
      // The short keys c and d hold the cue list and the timestamp, so a reader must use the same
      // keys.
      bundle.putParcelableArrayList("c", arrayList)
      bundle.putLong("d", timestamp)
      val parcel: Parcel = Parcel.obtain()
      parcel.writeBundle(bundle)
      // marshall copies the parcel's contents into a new array, so recycling the pooled Parcel
      // afterwards leaves the returned bytes intact. Parcel bytes are meant for use on the same
      // device, not for long-term storage.
      val bytes: ByteArray = parcel.marshall()
      parcel.recycle()
      return bytes
    }

    // Packs four 15-bit fields into one long with the sign bit set.
    @JvmStatic
    public fun packFourFields(
      first: Int,
      second: Int,
      third: Int,
      fourth: Int,
    ): Long = Long.MIN_VALUE.or((first and 32767).toLong() or ((second and 32767).toLong() shl 15) or ((third and
        32767).toLong() shl 30) or ((fourth and 32767).toLong() shl 45))

    // Reads the 15-bit field at the given position.
    @JvmStatic
    public fun extractPackedField(
      index: Int,
      packed: Long,
    ): Int {
      val marker: Int = PackedBounds.marker
      // Field 0 is bits 0 to 14 and field 3 is bits 45 to 59. For example, packing 1, 2, 3, 4 and
      // reading index 1 shifts right by 15 and masks with 32767 to give 2. Values above 32767 keep
      // only their low 15 bits, and the mask drops the sign bit that packFourFields sets.
      return ((packed shr index * 15) and 32767).toInt()
    }

    @JvmStatic
    public fun getDefaultTimestamp(): Long {
      return PackedBounds.defaultValue
    }

    @JvmStatic
    public fun isAllowedName(name: SymbolName): Boolean = ProductCheckContinuation.allowedNames.contains(name)
  }
}
