package Z4;

import X4.n_2;

import X4.u_2;

import g5.p_2;

import h5.k_2;

public abstract class f_2 {
  public static final void a(p_2 block, Object receiver, d_2 completion) {
    k_2.f(block, "<this>");
    k_2.f(completion, "completion");
    d_2 continuation = a5.b_2.b(a5.b_2.a(block, receiver, completion));
    n_2.a_2 companion = n_2.n;
    // Starts the block at once by resuming the built continuation with the value from n_2.a.
    continuation.resumeWith(n_2.a(u_2.a));
  }
}
