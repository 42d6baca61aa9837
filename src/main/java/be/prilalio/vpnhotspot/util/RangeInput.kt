/*
 * Converts between comma-separated lists with dash ranges, such as "1-3, 5", and integers:
 * fromString expands and bounds-checks each item, and toString sorts and collapses consecutive
 * runs.
 */
package be.prilalio.vpnhotspot.util

object RangeInput {
    /**
     * Convert a range string into a set of unique values.
     */
    fun fromString(value: String?): LinkedHashSet<Int>? {
        val result = LinkedHashSet<Int>()
        // A null value skips parsing and yields an empty set, never null.
        value?.split(',')?.forEach {
            if (it.isNotBlank()) {
                // zero-width spaces are trimmed along with whitespace
                val numbers = it.split('-').map { s -> s.trim { c -> c == '\u200B' || c.isWhitespace() }.toInt() }
                if (numbers[0] !in 1..999) {
                    throw IllegalArgumentException("Out of range: ${numbers[0]}")
                }
                if (numbers.size >= 2) {
                    if (numbers[1] !in 1..999) {
                        throw IllegalArgumentException("Out of range: ${numbers[1]}")
                    }
                    // A reversed pair such as 5-3 adds nothing, and parts after the second dash
                    // are parsed but ignored.
                    result.addAll(numbers[0]..numbers[1])
                } else result += numbers[0]
            }
        }
        return result
    }

    /**
     * Inverse of [fromString]. Generate a range string given a collection of values.
     */
    fun toString(values: IntArray): String {
        val iterator = values.iterator()
        val builder = StringBuilder()
        if (iterator.hasNext()) {
            // Sorts the caller's array in place, so consecutive values become adjacent.
            if (values.size > 1) values.sort()
            var last = iterator.nextInt()
            var range: Int? = null
            builder.append(last)
            for (next in iterator) {
                // Extends the open run: for 1,2,3,5 the range stays open at 3 until 5 breaks it,
                // giving 1-3 and then 5.
                if (next == last + 1) {
                    range = next
                } else {
                    range?.let {
                        builder.append('-').append(it)
                        range = null
                    }
                    // fromString trims the zero-width space after each comma again.
                    builder.append(",\u200B").append(next)
                }
                last = next
            }
            range?.let { builder.append('-').append(it) }
        }
        return builder.toString()
    }
}
