/*
 * Adds eager and lazy sequence operations on top of SequenceBuilders. map wraps a sequence lazily
 * in a TransformingSequence, while the to-collection methods drain a sequence's iterator into a
 * collection.
 */
package app.sequences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

abstract class SequenceUtils extends SequenceBuilders {
   
    public static Sequence map(Sequence sequence, final Function1 transform) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        return new TransformingSequence(sequence, transform);
    }
    
    
    /**
     * Adds elements in iteration order and returns the same destination it was given, which may
     * already hold elements.
     */
    public static final Collection toCollection(Sequence sequence, Collection destination) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            destination.add(element);
        }
        return destination;
    }
    
    public static List toList(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // Kotlin's optimizeReadOnlyList swaps a result of zero or one elements for its compact
        // read-only lists; larger lists come back as the ArrayList itself.
        return CollectionsKt.optimizeReadOnlyList(toMutableList(sequence));
    }
    
    public static final List toMutableList(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return (List) toCollection(sequence, new ArrayList());
    }
}
