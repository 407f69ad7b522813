package distance

/**
 * Levenshtein distance: the fewest single-character insertions, deletions and substitutions that
 * turn one string into the other.
 */
class DistanceCalculator {

    class Distance(val value: Int)

    fun distance(left: CharSequence, right: CharSequence): Distance {
        /**
         * Row for an empty left: reaching right's first j characters takes j insertions.
         */
        var previous = IntArray(right.length + 1) { it }
        var current = IntArray(right.length + 1)
        for (i in 1..left.length) {
            current[0] = i
            for (j in 1..right.length) {
                val cost = if (left[i - 1] == right[j - 1]) 0 else 1
                current[j] = minOf(previous[j] + 1, current[j - 1] + 1, previous[j - 1] + cost)
            }
            // Two rows are reused; after the swap the finished row is previous.
            val swap = previous
            previous = current
            current = swap
        }
        /**
         * An empty left returns right.length; "kitten" and "sitting" give 3.
         */
        return Distance(previous[right.length])
    }
}
