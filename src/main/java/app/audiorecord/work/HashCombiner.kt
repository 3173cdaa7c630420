package app.audiorecord.work

/** The hash step that the data classes' hashCode bodies share: the running hash plus a field's hash, times the multiplier. */
object HashCombiner {
    @JvmStatic
    fun combine(acc: Int, value: Boolean, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combine(acc: Int, multiplier: Int, value: Long): Int = (acc + value.hashCode()) * multiplier
}
