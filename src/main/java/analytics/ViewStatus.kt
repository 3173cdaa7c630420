package analytics

/** Whether a launched track had been played before (OLD) or not (NEW). */
enum class ViewStatus {
    OLD,
    NEW,
}
