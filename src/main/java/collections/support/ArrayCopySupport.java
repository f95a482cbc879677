/*
 * Static helpers that wrap one element in an immutable list and turn any array into an Object[],
 * with Kotlin null checks on inputs and results.
 */
package collections.support;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

abstract class ArrayCopySupport {
	
	public static List singletonList2(Object element) {
		List list = Collections.singletonList(element);
		Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
		return list;
	}
	
	// Returns the array itself when it is a varargs Object[], otherwise a copy typed as Object[].
	public static final Object[] copyToArrayOfAny(Object[] array, boolean isVarargs) {
		Intrinsics.checkNotNullParameter(array, "<this>");
		if (isVarargs && Intrinsics.areEqual(array.getClass(), Object[].class)) {
			return array;
		}
		// Copying to Object[].class lets callers store any element type; a String[] kept as is
		// would throw ArrayStoreException on an Integer.
		Object[] copyOf = Arrays.copyOf(array, array.length, Object[].class);
		Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, this.size, Array<Any?>::class.java)");
		return copyOf;
	}
	
	
}
