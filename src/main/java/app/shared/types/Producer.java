package app.shared.types;

import callbacks.Sink;

public interface Producer extends BaseMarker, Sink {

    interface Subscriber extends FontTypeMarker, Sink {}

    /**
     * Each call creates a subscriber that is both keyed and a sink.
     */
    Subscriber createSubscriber();

    /**
     * Merges a source value into a target value and returns the result.
     */
    Object combine(Object targetValue, Object sourceValue);
}
