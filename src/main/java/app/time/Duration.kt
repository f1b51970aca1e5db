/*
 * Decodes durations stored as raw Long values through static helpers on the companion, while the
 * class itself holds no value. toMillis drops the unit bit, converts nanoseconds to milliseconds
 * and maps the two infinity markers to the Long extremes.
 */
package app.time

// Raw values keep their unit in the lowest bit: 1 for milliseconds, 0 for nanoseconds.
class Duration : Comparable<Duration> {

    override fun compareTo(other: Duration): Int = 0

    companion object {
        @JvmField
        val ZERO: Int = 0
        @JvmField
        val POSITIVE_INFINITE: Long = Long.MAX_VALUE
        @JvmField
        val NEGATIVE_INFINITE: Long = -9223372036854775805L

        @JvmStatic
        fun getSign(rawValue: Long): Int {
            if (rawValue >= 0L && (rawValue.toInt() and 1) != 0) {
                // same sign, different units: compare the unit bits
                val value = (rawValue.toInt() and 1) - (1 and ZERO)
                return if (rawValue < 0L) -value else value
            }
            return when {
                rawValue < 0L -> -1
                rawValue == 0L -> 0
                else -> 1
            }
        }

        @JvmStatic
        fun toMillis( rawValue: Long): Long {
            // Example: raw 5 has unit bit 1 and returns 2 directly; raw 4000000 has bit 0, so
            // 2000000 nanoseconds are converted to 2 milliseconds.
            val unitBit = rawValue.toInt() and 1
            if (unitBit == 1 && rawValue != POSITIVE_INFINITE && rawValue != NEGATIVE_INFINITE) {
                return rawValue shr 1
            }
            val targetUnit = DurationUnit.MILLISECONDS
            if (rawValue == POSITIVE_INFINITE) {
                return Long.MAX_VALUE
            }
            if (rawValue == NEGATIVE_INFINITE) {
                return Long.MIN_VALUE
            }
            val value = rawValue shr 1
            val sourceUnit = if (unitBit == 0) DurationUnit.NANOSECONDS else targetUnit
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

    }
}
