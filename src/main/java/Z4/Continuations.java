package Z4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class Continuations {
  public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
    Intrinsics.checkNotNullParameter(block, "<this>");
    Intrinsics.checkNotNullParameter(completion, "completion");
    Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
    // Starts the block at once by resuming the built continuation with a success Result of Unit,
    // whose raw value is Unit itself (Result.constructor-impl has no name Java can call).
    continuation.resumeWith(Unit.INSTANCE);
  }
}
