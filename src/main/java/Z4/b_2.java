package Z4;

import g5.l_2;

import h5.k_2;

public abstract class b_2 implements g_2.c_2 {
  private final l_2 n;
  private final g_2.c_2 u;

  public b_2(g_2.c_2 baseKey, l_2 safeCast) {
    k_2.f(baseKey, "baseKey");
    k_2.f(safeCast, "safeCast");
    this.n = safeCast;
    // keys built on another key of this kind share its base key
    this.u = baseKey instanceof b_2 ? ((b_2) baseKey).u : baseKey;
  }

  /**
   * True only for this key itself or for the base key it was built on.
   */
  public final boolean a(g_2.c_2 key) {
    k_2.f(key, "key");
    return key == this || this.u == key;
  }

  /**
   * Returns whatever the cast function given at construction yields for the element.
   */
  public final g_2.b_2 b(g_2.b_2 element) {
    k_2.f(element, "element");
    return (g_2.b_2) this.n.invoke(element);
  }
}
