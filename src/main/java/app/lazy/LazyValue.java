package app.lazy;

/**
 * A value made on first use (a kotlin.Lazy); Kotlin callers read it as .value.
 */
public interface LazyValue<T> extends kotlin.Lazy<T> {
}
