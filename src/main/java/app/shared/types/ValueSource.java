package app.shared.types;

import callbacks.Source;

public interface ValueSource extends BaseMarker, Source {
    /**
     * Returns the current value; the return type is left as Object.
     */
    Object get();
}
