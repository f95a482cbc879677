package Z4;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class b_2 implements CoroutineContext.Key {
  private final Function1 n;
  private final CoroutineContext.Key u;

  public b_2(CoroutineContext.Key baseKey, Function1 safeCast) {
    Intrinsics.checkNotNullParameter(baseKey, "baseKey");
    Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    this.n = safeCast;
    // keys built on another key of this kind share its base key
    this.u = baseKey instanceof b_2 ? ((b_2) baseKey).u : baseKey;
  }

  /**
   * True only for this key itself or for the base key it was built on.
   */
  public final boolean a(CoroutineContext.Key key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return key == this || this.u == key;
  }

  /**
   * Returns whatever the cast function given at construction yields for the element.
   */
  public final CoroutineContext.Element b(CoroutineContext.Element element) {
    Intrinsics.checkNotNullParameter(element, "element");
    return (CoroutineContext.Element) this.n.invoke(element);
  }
}
