/*
 * Builds the packed long form of kotlin.time.Duration from plain numbers: the amount is shifted
 * left one bit, and the low bit records whether it is held in nanoseconds (0) or milliseconds (1).
 * Amounts that fit the nanosecond range are kept exactly. Larger ones fall back to milliseconds,
 * clamped to ±Long.MAX_VALUE/2 (4611686018427387903) so that the shift cannot overflow.
 */
package app.time;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;
import kotlin.time.DurationUnit;

public abstract class DurationKt {
    private static final long millisToNanos(long value) {
        // packMillis only calls this for inputs within ±4611686018426 ms, whose nanosecond result
        // still fits after the shift.
        return value * 1000000;
    }

    private static final long nanosToMillis(long value) {
        return value / 1000000;
    }

    public static final long ofNanosWithFlag(long value, int flag) {
        return packNanosWithFlag(value, flag);
    }

    public static final long ofNanos(long value) {
        return ofLongValue(value, DurationUnit.NANOSECONDS);
    }

    public static final long ofMillis(long value) {
        return packMillis(value);
    }

    public static final long ofRawNanos(long value) {
        return packRawNanos(value);
    }

    public static final long ofSeconds(long value) {
        return packSeconds(value);
    }

    public static final long convertMillisToNanos(long value) {
        return millisToNanos(value);
    }

    public static final long convertNanosToMillis(long value) {
        return nanosToMillis(value);
    }

    // The value is shifted left by one; the lowest bit holds the unit flag. kotlin.time.Duration is
    // a value class whose raw long is the Duration itself, so the packed long is returned as it is
    // (Duration.constructor-impl has no name Java can call).
    private static final long packNanosWithFlag(long value, int flag) {
        return (value << 1) + flag;
    }

    private static final long packNanos(long value) {
        return (value << 1) + 1L;
    }

    private static final long packMillis(long value) {
        // 4611686018426 is the nanosecond limit 4611686018426999999 in whole milliseconds.
        // Example: 1500 ms becomes 1500000000 ns, packed as 3000000000. 5000000000000 ms is out of
        // range and packs as 10000000000001, carrying the millisecond flag.
        return new LongRange(-4611686018426L, 4611686018426L).contains(value) ? packRawNanos(millisToNanos(value)) : packNanos(RangesKt.coerceIn(value, -4611686018427387903L, 4611686018427387903L));
    }

    private static final long packRawNanos(long value) {
        return value << 1;
    }

    private static final long packSeconds(long value) {
        return ofLongValue(value, DurationUnit.SECONDS);
    }

    public static final long ofIntValue(int value, DurationUnit unit) {
        // Units up to SECONDS always fit: Integer.MAX_VALUE seconds is about 2.1e18 ns, below the
        // packing limit, so no range check is needed.
        return unit.compareTo(DurationUnit.SECONDS) <= 0 ? packRawNanos(DurationUnitsKt.convertUnitRange(value, unit, DurationUnit.NANOSECONDS)) : ofLongValue(value, unit);
    }

    public static final long ofLongValue(long value, DurationUnit unit) {
        DurationUnit durationUnit = DurationUnit.NANOSECONDS;
        // limit is the largest nanosecond count that survives the shift, converted and truncated
        // into the caller's unit; for SECONDS it is 4611686018.
        long limit = DurationUnitsKt.convertUnitRange(4611686018426999999L, durationUnit, unit);
        if (new LongRange(-limit, limit).contains(value)) {
            return packRawNanos(DurationUnitsKt.convertUnitRange(value, unit, durationUnit));
        }
        // Out of range: the value is converted to milliseconds (TimeUnit saturates at the long
        // limits), clamped, and stored with flag 1.
        return packNanos(RangesKt.coerceIn(DurationUnitsKt.convertUnit(value, unit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L));
    }
}
