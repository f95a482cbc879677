/*
 * Two-argument Kotlin function type that also creates a Subscriber and combines two values.
 */
package app.shared.types;

import kotlin.jvm.functions.Function2;

public interface Producer extends BaseMarker, Function2 {

    interface Subscriber extends FontTypeMarker, Function2 {}

    Subscriber createSubscriber();

    Object combine(Object targetValue, Object sourceValue);
}
