/*
 * Kotlin-style helpers that build read-only lists, reaching the shared empty list and singleton
 * lists through CollectionsBase, which inherits these same members.
 */
package collections.support;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

abstract class CollectionHelpers extends ArrayCopySupport {
	
	public static final Collection asCollection(Object[] array) {
		Intrinsics.checkNotNullParameter(array, "<this>");
		return CollectionsKt.asCollection(array);
	}
	
	public static List emptyList() {
		return EmptyList.INSTANCE;
	}
	
	
	public static int lastIndex(List list) {
		Intrinsics.checkNotNullParameter(list, "<this>");
		// An empty list gives -1.
		return list.size() - 1;
	}
	
	public static List listOf(Object... elements) {
		Intrinsics.checkNotNullParameter(elements, "elements");
		// A non-empty varargs array is wrapped, not copied, so the list has a fixed size.
		return elements.length > 0 ? ArrayExtensions.asList2(elements) : CollectionsBase.emptyList();
	}
	
	
	public static List optimizeReadOnlyList(List list) {
		Intrinsics.checkNotNullParameter(list, "<this>");
		// Lists of size 0 or 1 are swapped for shared forms; larger ones come back unchanged.
		switch (list.size()) {
		case 0:
			return CollectionsBase.emptyList();
		case 1:
			return CollectionsBase.singletonList2(list.get(0));
		default:
			return list;
		}
	}
	
	
	
	public static void throwIndexOverflow() {
		throw new ArithmeticException("Index overflow has happened.");
	}
	
}
