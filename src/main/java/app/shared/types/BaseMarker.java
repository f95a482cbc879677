/*
 * Marker interface that adds no members to KCallable; Producer and ValueSource extend it.
 */
package app.shared.types;

import kotlin.reflect.KCallable;

public interface BaseMarker extends KCallable {}
