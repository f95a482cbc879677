/*
 * Lazily applies a function to each element of another sequence. No work happens until an iterator
 * is consumed, and each next() pulls one source element and returns the function's result for it.
 * Each iterator() call opens a fresh iterator on the source, so the result can be iterated again
 * only as often as the source allows.
 */
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TransformingSequence implements Sequence {
    private final Sequence sequence;
    private final Function1 transformer;

    public TransformingSequence(Sequence sequence, Function1 transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = sequence;
        this.transformer = transformer;
    }

    /**
     * Static accessors the anonymous iterator uses to reach the outer instance's private fields.
     */
    public static final Sequence getSequence(TransformingSequence $this) {
        return $this.sequence;
    }

    public static final Function1 getTransformer(TransformingSequence $this) {
        return $this.transformer;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private final Iterator sourceIterator;

            {
                this.sourceIterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();
            }

            @Override
            public boolean hasNext() {
                // Delegating hasNext keeps exactly one output per source element.
                return this.sourceIterator.hasNext();
            }

            @Override
            public Object next() {
                return TransformingSequence.getTransformer(TransformingSequence.this).invoke(this.sourceIterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
