/*
 * Base for a coroutine context element whose identity is a key fixed at construction, so a
 * subclass supplies only the key and inherits Kotlin's standard single-element behaviour.
 */
package Z4;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the key given at construction; every lookup, combine and fold is handed to shared
 * defaults with this element.
 */
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
  private final CoroutineContext.Key key;

  public AbstractCoroutineContextElement(CoroutineContext.Key key) {
    // A null key fails here rather than at a later lookup.
    Intrinsics.checkNotNullParameter(key, "key");
    this.key = key;
  }

  @Override
  public CoroutineContext.Element get(CoroutineContext.Key key) {
    // Kotlin's default returns this element when the key equals getKey(), otherwise null.
    return CoroutineContext.Element.DefaultImpls.get(this, key);
  }

  @Override
  public CoroutineContext plus(CoroutineContext context) {
    return CoroutineContext.Element.DefaultImpls.plus(this, context);
  }

  @Override
  public CoroutineContext.Key getKey() {
    return this.key;
  }

  @Override
  public CoroutineContext minusKey(CoroutineContext.Key key) {
    return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
  }

  @Override
  public Object fold(Object initial, Function2 operation) {
    return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
  }
}
