/*
 * Converts a count between DurationUnit values through their TimeUnit. Both methods are identical,
 * truncating toward zero and saturating at Long.MIN_VALUE or Long.MAX_VALUE on overflow.
 */
package app.time;

import kotlin.time.DurationUnit;

abstract class DurationUnitsKt {
    public static final long convertUnit(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final long convertUnitRange(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }
}
