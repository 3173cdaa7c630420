package app.sort

/**
 * The merged comparator of the lists that app.flow.MappingCollector sorts (its [kind]s 6 and 7). The
 * code names no sort key for either, so both order the items by their own natural order.
 */
class ComparatorHolder(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = compareValues(a as Comparable<Any>?, b as Comparable<Any>?)
}
