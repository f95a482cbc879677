package app.crash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class NoInstanceBase extends MainCoroutineDispatcher implements Delay {
  // The marker parameter only sets this constructor apart from the private no-arg one.
  public NoInstanceBase(DefaultConstructorMarker marker) {
    // Chains to the private constructor, so subclasses can only be built through this marker
    // overload.
    this();
  }

  private NoInstanceBase() { }
}
