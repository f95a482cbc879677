package app.shared.types;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * Combines KCallable with Function, as kotlin.reflect.KFunction does; declares no members of its
 * own.
 */
public interface FontTypeMarker extends KCallable, Function {}
