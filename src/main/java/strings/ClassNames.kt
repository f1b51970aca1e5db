package strings

/**
 * True when this class name and [other] name the same class (null never matches).
 */
fun String.isSameClassName(other: String?): Boolean = other != null && this == other
