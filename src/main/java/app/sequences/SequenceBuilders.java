package app.sequences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;

abstract class SequenceBuilders {
   
	/**
	 * Wraps an existing iterator, so the result can be walked only once; constrainOnce enforces
	 * that.
	 */
	public static Sequence asSequence(final Iterator iterator) {
	        Intrinsics.checkNotNullParameter(iterator, "<this>");
	        return constrainOnce(new Sequence() {
	            @Override
	            public Iterator iterator() {
	                return iterator;
	            }
	        });
	    }
   
    /**
     * Idempotent: a sequence already wrapped is returned as is, so wrapping twice never nests.
     */
    public static final Sequence constrainOnce(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence;
    }
    
	 
	/**
	 * Builds a one-shot sequence from a producer; every element after the seed comes from calling
	 * nextFunction again.
	 */
	public static Sequence generateSequence(Function0 nextFunction) {
		        Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");
		        // Kotlin's GeneratorSequence is private to kotlin.sequences; this call builds it with
		        // nextFunction for the first element and for each later one (ignoring the previous
		        // element), already constrained to one pass.
		        return SequencesKt.generateSequence(nextFunction);
		    }
}
