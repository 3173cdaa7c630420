package formatting

import app.beltara.di.CallbackDispatcher

/**
 * Keeps only the untyped list; element types are never checked here.
 */
class CompositeFormatter(
    val formatters: List<*>
) : Formatter {

    // The number is only accepted here; just the list of zeros is stored.
    constructor(number: CallbackDispatcher, zerosToAdd: List<*>) : this(zerosToAdd)
}
