package app.shared.types;

import core.Keyed;

/**
 * Combines the helper marker with keyed lookup; declares no members of its own.
 */
public interface FontTypeMarker extends AdViewHelper, Keyed {}
