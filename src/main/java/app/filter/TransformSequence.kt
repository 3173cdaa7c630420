/*
 * Wraps a sequence and a transformer; plain iteration uses TransformSequenceIterator, while
 * createIterator builds a TransformIterator driven by a given RangeIterator.
 */
package app.filter

import app.range.RangeIterator

class TransformSequence(
    val sequence: Sequence<Any?>,
    val transformer: (Any?) -> Any?,
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return TransformSequenceIterator(this)
    }

    fun createIterator(iterator: RangeIterator): TransformIterator {
        return TransformIterator(
            sequence = sequence,
            transformer = transformer,
            iterator = iterator,
        )
    }
}
