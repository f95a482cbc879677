package app.crash;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler that, on API levels 26 and 27, passes exceptions to the
 * thread's uncaught exception pre-handler, which is looked up on Thread through reflection.
 */
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  // Holds this object until the lookup has run, then the found method or null.
  private volatile Object _preHandler = this;

  /**
   * The first call does the reflection lookup and caches the result. Later calls return the cached
   * method or null without looking again. Two threads racing here can both look up, but both store
   * the same outcome.
   */
  private Method findPreHandler() {
    Object preHandler = this._preHandler;
    if (preHandler != PreHandlerExceptionHandler.this) return (Method)preHandler;

    Method result = null;
    try {
      Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
      // Only a public static method is accepted, because it is invoked below with a null receiver.
      if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {
        result = method;
      }
    } catch (Throwable ignored) { }

    this._preHandler = result;
    return result;
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public void handleException(CoroutineContext context, Throwable exception) {
    // Runs only on API 26 and 27: O is inclusive and P is exclusive. On every other level this
    // handler does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      Method method = this.findPreHandler();
      Thread.UncaughtExceptionHandler preHandler = null;
      Object result;
      // If the lookup failed, or the call returns null or a non-handler object, nothing is passed
      // on.
      if (method != null && (result = invokeStatic(method)) instanceof Thread.UncaughtExceptionHandler) {
        preHandler = (Thread.UncaughtExceptionHandler)result;
      }
      if (preHandler != null)
        preHandler.uncaughtException(Thread.currentThread(), exception);
    }
  }

  // The interface's handleException declares no checked exceptions, so a reflection failure is
  // rethrown as it is, unwrapped.
  private static Object invokeStatic(Method method) {
    try {
      return method.invoke(null);
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw PreHandlerExceptionHandler.<RuntimeException>rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public PreHandlerExceptionHandler() {
    super(CoroutineExceptionHandler.Key);
  }
}
