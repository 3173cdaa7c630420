/*
 * Finds the longest string from a fixed set at a given input position by using a prefix tree built
 * in init. Construction inserts each string one character at a time into sorted child lists and
 * rejects empty or repeated strings. It then merges chains of single-child, non-terminal nodes
 * into multi-character edges. produce walks the tree from start, remembers the last terminal
 * position and wraps either a match or a failure record in a ProduceResult.
 */
package app.trie

/**
 * Trie-based matcher for a fixed set of strings.
 */
class StringMatcher(
    strings: Collection<String>,
    private val setter: Composer,
    private val whatThisExpects: String,
) : Producer {

    private val root = RecordMode()

    init {
        // Building a trie
        for (str in strings) {
            require(str.isNotEmpty()) { "Found an empty string in $whatThisExpects" }
            var current = root
            for (char in str) {
                val children = current.children
                val s = char.toString()
                // Children stay sorted by label so that binarySearch works; a negative index
                // encodes the insertion point p as -p - 1.
                val index = children.binarySearch { it.first.compareTo(s) }
                if (index < 0) {
                    val new = RecordMode()
                    children.add(-index - 1, Pair(s, new))
                    current = new
                } else {
                    current = children[index].second
                }
            }
            if (current.isTerminal)
                require(false) { "The string '$str' was passed several times" }
            current.isTerminal = true
        }

        // Merging non-terminal nodes that have a single child into their parent edge
        compressNodes(root)
    }

    /**
     * Works post-order, so the child chains are compressed first. For the single string "abc",
     * a-b-c collapses to one "abc" edge. Siblings still begin with different characters, so at
     * most one edge can match in produce.
     */
    private fun compressNodes(node: RecordMode) {
        for ((_, child) in node.children)
            compressNodes(child)
        val computed = mutableListOf<Pair<String, RecordMode>>()
        for ((s, child) in node.children)
            if (!child.isTerminal && child.children.size == 1) {
                val (suffix, grandchild) = child.children.first()
                computed += Pair(s + suffix, grandchild)
            } else {
                computed += Pair(s, child)
            }
        node.children.clear()
        node.children.addAll(computed.sortedWith(PairFirstComparator()))
    }

    /**
     * Worked example: with strings "ab" and "abc", the tree is root -"ab"-> terminal -"c"->
     * terminal. For input "abx" at start 0, the walk reaches i=2 and records lastMatch=2, then "c"
     * fails, so the record is "ab".
     */
    override fun produce(baseStorage: Copyable, input: String, start: Int): Any? {
        var lastMatch: Int? = null
        var current = root
        var i = start
        // The loop lets i equal input.length, so a terminal reached exactly at the end of the
        // input is still recorded.
        while (i <= input.length) {
            if (current.isTerminal)
                lastMatch = i
            val children = current.children
            var found = false
            for ((s, node) in children)
                if (input.startsWith(s, i)) {
                    current = node
                    i += s.length
                    found = true
                    break
                }
            if (!found) break
        }
        return if (lastMatch != null) {
            val record = input.subSequence(start, lastMatch).toString()
            val match = setter.trySet(baseStorage, record) ?: return lastMatch
            ProduceResult(start, ItemSyncController(match, record, setter, 0))
        } else {
            // With no terminal reached, i marks where the walk stopped, and it is passed on along
            // with the input and start.
            ProduceResult(start, SeekJob(this, input, start, i))
        }
    }
}
