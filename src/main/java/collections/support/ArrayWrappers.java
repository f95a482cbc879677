package collections.support;

import java.util.Arrays;
import java.util.List;

abstract class ArrayWrappers {
	// a list but as a wrapper in within the frame of the initial array.
	static List asList(Object[] objArr) {
		// The list writes through to objArr and has a fixed size.
		return Arrays.asList(objArr);
	}
	
}
