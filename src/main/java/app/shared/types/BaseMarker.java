package app.shared.types;

/**
 * Marker type with no members, shared by the value source and producer.
 */
public interface BaseMarker extends AdViewHelper {}
