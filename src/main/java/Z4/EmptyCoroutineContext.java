/*
 * Implements a coroutine context with no elements as one shared instance: lookups find nothing,
 * and adding or removing keys leaves the other side as it is.
 */
package Z4;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
  public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

  @Override
  public CoroutineContext.Element get(CoroutineContext.Key key) {
    Intrinsics.checkNotNullParameter(key, "key");
    // No key is ever present, so every lookup misses.
    return null;
  }

  @Override
  public CoroutineContext plus(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Empty is the identity for plus, so the result is the argument itself.
    return context;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public CoroutineContext minusKey(CoroutineContext.Key key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return this;
  }

  @Override
  public String toString() {
    return "EmptyCoroutineContext";
  }

  @Override
  public Object fold(Object initial, Function2 operation) {
    Intrinsics.checkNotNullParameter(operation, "operation");
    // With no elements to visit, operation is never called and initial comes back as is.
    return initial;
  }

  private EmptyCoroutineContext() {
  }
}
