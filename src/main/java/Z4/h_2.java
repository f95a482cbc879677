package Z4;

import g5.p_2;

import h5.k_2;

import java.io.Serializable;

/**
 * Single shared instance with no elements: lookups give null and removal gives itself. Combining
 * returns the other context unchanged.
 */
public final class h_2 implements g_2, Serializable {
  public static final h_2 n = new h_2();

  @Override
  public g_2.b_2 a(g_2.c_2 key) {
    k_2.f(key, "key");
    return null;
  }

  @Override
  public g_2 c(g_2 context) {
    k_2.f(context, "context");
    return context;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public g_2 m(g_2.c_2 key) {
    k_2.f(key, "key");
    return this;
  }

  @Override
  public String toString() {
    return "EmptyCoroutineContext";
  }

  @Override
  public Object w0(Object initial, p_2 operation) {
    k_2.f(operation, "operation");
    // The operation is never called, so the fold result is just the initial value.
    return initial;
  }

  private h_2() {
  }
}
