/*
 * Zero-argument Kotlin function type whose value is read through get().
 */
package app.shared.types;

import kotlin.jvm.functions.Function0;

public interface ValueSource extends BaseMarker, Function0 {
    Object get();
}
