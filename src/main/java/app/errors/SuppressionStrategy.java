/*
 * Supplies two unrelated helpers: createStrategy returns a new Kotlin FallbackThreadLocalRandom,
 * and addSuppressed attaches one throwable to another through reflection. The reflective Method
 * objects are looked up once, in the static initializer of the nested holder class, the first time
 * addSuppressed touches it. When no matching method exists, the call does nothing. Null-argument
 * failures and errors from the reflective call, InvocationTargetException included, leave through
 * rethrow without being wrapped.
 */
package app.errors;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import java.lang.reflect.Method;

public class SuppressionStrategy {
    /**
     * Each call returns a fresh instance; nothing is cached.
     */
    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    /**
     * Records exception as suppressed on cause; Kotlin's null checks throw when either argument is
     * null, and that error goes through rethrow as well.
     */
    public void addSuppressed(final Throwable cause, final Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedMethods.addSuppressedMethod;
            // The lookup yields null when Throwable exposes no matching method, in which case the
            // call silently does nothing.
            if (method != null) {
                method.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails; the declared return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }


    /**
     * Holds the reflective lookups; the JVM runs its static block once, on first access, so the
     * scan over Throwable's methods is not repeated.
     */
    private static final class SuppressedMethods {
        public static final SuppressedMethods instance = new SuppressedMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Object obj;
            // getMethods returns only public methods, inherited ones included.
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int length = methods.length;
            int i = 0;
            // Stops at the first method named addSuppressed whose only parameter is Throwable;
            // singleOrNull yields null for zero or several parameters, so those never match, and
            // the loop leaves obj null when nothing matches.
            while (true) {
                if (i >= length) {
                    obj = null;
                    break;
                }
                obj = methods[i];
                Method method = (Method) obj;
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    Object singleType = ArraysKt.singleOrNull(parameterTypes);
                    if (Intrinsics.areEqual(singleType, Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = (Method) obj;
            Object obj2 = null;
            // Matches getSuppressed by name alone and keeps the first hit, with no parameter
            // check.
            for (Object obj3 : methods) {
                Method method2 = (Method) obj3;
                if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                    obj2 = method2;
                    break;
                }
            }
            getSuppressedMethod = (Method) obj2;
        }

        private SuppressedMethods() {
        }
    }
}
