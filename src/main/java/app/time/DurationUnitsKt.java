package app.time;

abstract class DurationUnitsKt {
    public static final long convertUnit(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.getTimeUnit().convert(value, sourceUnit.getTimeUnit());
    }

    /**
     * Identical to convertUnit; the target unit's converter reads value as sourceUnit.
     */
    public static final long convertUnitRange(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.getTimeUnit().convert(value, sourceUnit.getTimeUnit());
    }
}
