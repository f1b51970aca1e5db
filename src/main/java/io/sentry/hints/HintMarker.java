package io.sentry.hints;

/**
 * Marker for an object that may be passed along as a hint.
 */
public interface HintMarker {
}
