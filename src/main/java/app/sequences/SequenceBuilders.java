package app.sequences;

import functions.Producer;
import functions.UnaryFunction;

import runtime.ParameterChecks;

import java.util.Iterator;

abstract class SequenceBuilders extends SequenceBuildersBase {
   
	/**
	 * Wraps an existing iterator, so the result can be walked only once; constrainOnce enforces
	 * that.
	 */
	public static Sequence asSequence(final Iterator iterator) {
	        ParameterChecks.checkNotNull(iterator, "<this>");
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
        ParameterChecks.checkNotNull(sequence, "<this>");
        return !(sequence instanceof ConstrainedSequence) ? new ConstrainedSequence(sequence) : sequence;
    }
    
	 
	/**
	 * Builds a one-shot sequence from a producer; every element after the seed comes from calling
	 * nextFunction again.
	 */
	public static Sequence generateSequence(Producer nextFunction) {
		        ParameterChecks.checkNotNull(nextFunction, "nextFunction");
		        return constrainOnce(new GeneratorSequence(nextFunction, new UnaryFunction() {

		                // The previous element is only checked for null and otherwise ignored, so
		                // a null element is rejected here rather than passed on.
		                @Override
		                public final Object invoke(Object it) {
		                    ParameterChecks.checkNotNull(it, "it");
		                    return nextFunction.produce();
		                }
		            }));
		    }
}
