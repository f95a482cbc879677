/*
 * Array helpers that view an array as a fixed-size list, copy a range into another array and fill
 * a range. copyIntoWithDefaults fills in omitted arguments by mask before delegating to copyInto.
 */
package collections.support;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

abstract class ArrayExtensions {
	
	public static List asList2(Object[] array) {
		Intrinsics.checkNotNullParameter(array, "<this>");
		List list = ArrayWrappers.asList(array);
		Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
		return list;
	}
	
	public static final Object[] copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
		Intrinsics.checkNotNullParameter(array, "<this>");
		Intrinsics.checkNotNullParameter(destination, "destination");
		// Copies endIndex - startIndex elements; e.g. start 2 and end 5 copy indices 2 to 4 into
		// destination[offset] to destination[offset + 2]. Bounds outside either array make
		// System.arraycopy throw.
		java.lang.System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
		return destination;
	}
	
	// Bits 2, 4 and 8 of the mask replace the offset, start index and end index with their defaults.
	public static Object[] copyIntoWithDefaults(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex, int i, Object obj) {
		if ((i & 2) != 0) {
			destinationOffset = 0;
		}
		if ((i & 4) != 0) {
			startIndex = 0;
		}
		if ((i & 8) != 0) {
			// With all three bits set (mask 14), the whole array is copied to offset 0.
			endIndex = array.length;
		}
		return copyInto(array, destination, destinationOffset, startIndex, endIndex);
	}
	
	public static final void fill(Object[] array, Object obj, int fromIndex, int toIndex) {
		Intrinsics.checkNotNullParameter(array, "<this>");
		Arrays.fill(array, fromIndex, toIndex, obj);
	}
	
}
