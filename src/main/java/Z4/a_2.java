package Z4;

import g5.p_2;

import h5.k_2;

/**
 * Holds only the key given at construction; every lookup, combine and fold is handed to shared
 * defaults with this element.
 */
public abstract class a_2 implements g_2.b_2 {
  private final g_2.c_2 n;

  public a_2(g_2.c_2 key) {
    k_2.f(key, "key");
    this.n = key;
  }

  @Override
  public g_2.b_2 a(g_2.c_2 key) {
    return g_2.b_2.a_2.b(this, key);
  }

  @Override
  public g_2 c(g_2 context) {
    return g_2.b_2.a_2.d(this, context);
  }

  @Override
  public g_2.c_2 getKey() {
    return this.n;
  }

  @Override
  public g_2 m(g_2.c_2 key) {
    return g_2.b_2.a_2.c(this, key);
  }

  @Override
  public Object w0(Object initial, p_2 operation) {
    return g_2.b_2.a_2.a(this, initial, operation);
  }
}
