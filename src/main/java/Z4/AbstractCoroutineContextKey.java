/*
 * Lets a context key stand for a more specific element under a base key. The constructor records
 * the root key of any chain of such keys. isSubKey matches this key or that root, and tryCast
 * narrows an element through the given cast function.
 */
package Z4;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextKey implements CoroutineContext.Key {
  private final Function1 safeCast;
  private final CoroutineContext.Key topmostKey;

  public AbstractCoroutineContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
    Intrinsics.checkNotNullParameter(baseKey, "baseKey");
    Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    this.safeCast = safeCast;
    // keys built on another key of this kind share its base key
    this.topmostKey = baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).topmostKey : baseKey;
  }

  public final boolean isSubKey(CoroutineContext.Key key) {
    Intrinsics.checkNotNullParameter(key, "key");
    // A sibling key built on the same root does not match; only this key or the root does.
    return key == this || this.topmostKey == key;
  }

  public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
    Intrinsics.checkNotNullParameter(element, "element");
    // The result is whatever safeCast returns, so that function alone decides which elements pass.
    return (CoroutineContext.Element) this.safeCast.invoke(element);
  }
}
