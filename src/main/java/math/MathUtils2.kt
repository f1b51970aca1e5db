package math

/** Integer range helpers used by the tafsir layout and view. */
object MathUtils2 {
    /** value limited to [min, max]; when max < min, min wins. */
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) maxOf(max, min) else value

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = coerceIn(value, min, max)
}
