/*
 * Holds 117 mutable public static int fields, each named by a letter with an optional 0 or 1
 * suffix: bare A–Z and a–z, A0–Z0 and a0–z0, plus a1–m1 only. Declarations follow name order,
 * where uppercase sorts before lowercase and a bare letter before its suffixed form, so reading
 * order differs from numeric order. Every value is distinct, and because no field is final each
 * one is read at run time.
 */
package video.poster.maker;

public final class R$string {
    /**
     * Reading order alternates a bare name with its 0 form, so string_A (2131886487) sits beside
     * string_A0 (2131886803), 316 apart, although numerically string_A comes straight after
     * string_z (2131886486).
     */
    public static int string_A = 2131886487;
    public static int string_A0 = 2131886803;
    /**
     * Adjacent values are not guaranteed: string_A and string_B differ by one, but string_C
     * (2131886521) lies 33 above string_B, so no field can be computed from another by adding an
     * offset.
     */
    public static int string_B = 2131886488;
    public static int string_B0 = 2131886804;
    public static int string_C = 2131886521;
    public static int string_C0 = 2131886805;
    public static int string_D = 2131886523;
    public static int string_D0 = 2131886808;
    public static int string_E = 2131886582;
    public static int string_E0 = 2131886811;
    public static int string_F = 2131886588;
    public static int string_F0 = 2131886817;
    public static int string_G = 2131886590;
    public static int string_G0 = 2131886824;
    public static int string_H = 2131886593;
    public static int string_H0 = 2131886828;
    public static int string_I = 2131886595;
    public static int string_I0 = 2131886829;
    public static int string_J = 2131886597;
    public static int string_J0 = 2131886839;
    public static int string_K = 2131886599;
    public static int string_K0 = 2131886854;
    public static int string_L = 2131886605;
    public static int string_L0 = 2131886861;
    public static int string_M = 2131886607;
    public static int string_M0 = 2131886862;
    public static int string_N = 2131886613;
    public static int string_N0 = 2131886866;
    public static int string_O = 2131886618;
    public static int string_O0 = 2131886869;
    public static int string_P = 2131886619;
    public static int string_P0 = 2131886870;
    public static int string_Q = 2131886620;
    public static int string_Q0 = 2131886879;
    public static int string_R = 2131886621;
    public static int string_R0 = 2131886880;
    public static int string_S = 2131886622;
    public static int string_S0 = 2131886881;
    public static int string_T = 2131886623;
    public static int string_T0 = 2131886883;
    public static int string_U = 2131886624;
    public static int string_U0 = 2131886886;
    public static int string_V = 2131886626;
    public static int string_V0 = 2131886887;
    public static int string_W = 2131886628;
    public static int string_W0 = 2131886888;
    public static int string_X = 2131886629;
    public static int string_X0 = 2131886892;
    public static int string_Y = 2131886641;
    public static int string_Y0 = 2131886893;
    public static int string_Z = 2131886643;
    /**
     * string_Z0 at 2131886894 tops the 0-suffixed uppercase run, which begins at string_A0, one
     * above string_z0 (2131886802).
     */
    public static int string_Z0 = 2131886894;
    /**
     * The bare lowercase fields hold the smallest values here: string_a through string_z rise from
     * 2131886086 to 2131886486, and the bare uppercase run continues from string_A at 2131886487.
     */
    public static int string_a = 2131886086;
    public static int string_a0 = 2131886645;
    /**
     * Only the letters a through m have a 1-suffixed field; a1 to m1 carry the largest values,
     * starting at 2131886895, one above string_Z0, and ending with string_m1 at 2131886970.
     */
    public static int string_a1 = 2131886895;
    public static int string_b = 2131886109;
    public static int string_b0 = 2131886738;
    public static int string_b1 = 2131886902;
    public static int string_c = 2131886110;
    public static int string_c0 = 2131886739;
    public static int string_c1 = 2131886904;
    public static int string_d = 2131886111;
    public static int string_d0 = 2131886740;
    public static int string_d1 = 2131886907;
    public static int string_e = 2131886117;
    public static int string_e0 = 2131886745;
    public static int string_e1 = 2131886911;
    public static int string_f = 2131886129;
    public static int string_f0 = 2131886754;
    public static int string_f1 = 2131886912;
    public static int string_g = 2131886133;
    public static int string_g0 = 2131886755;
    public static int string_g1 = 2131886913;
    public static int string_h = 2131886135;
    public static int string_h0 = 2131886756;
    public static int string_h1 = 2131886914;
    public static int string_i = 2131886138;
    public static int string_i0 = 2131886757;
    public static int string_i1 = 2131886925;
    public static int string_j = 2131886143;
    public static int string_j0 = 2131886766;
    public static int string_j1 = 2131886929;
    public static int string_k = 2131886173;
    public static int string_k0 = 2131886768;
    public static int string_k1 = 2131886954;
    public static int string_l = 2131886174;
    public static int string_l0 = 2131886769;
    public static int string_l1 = 2131886955;
    public static int string_m = 2131886179;
    public static int string_m0 = 2131886770;
    public static int string_m1 = 2131886970;
    /**
     * From n onward each lowercase letter has only a bare and a 0 form, so names such as string_n1
     * do not exist and referring to them fails to compile.
     */
    public static int string_n = 2131886182;
    public static int string_n0 = 2131886771;
    public static int string_o = 2131886226;
    public static int string_o0 = 2131886772;
    public static int string_p = 2131886230;
    public static int string_p0 = 2131886773;
    public static int string_q = 2131886231;
    public static int string_q0 = 2131886774;
    public static int string_r = 2131886418;
    public static int string_r0 = 2131886775;
    public static int string_s = 2131886422;
    public static int string_s0 = 2131886776;
    public static int string_t = 2131886425;
    public static int string_t0 = 2131886778;
    public static int string_u = 2131886440;
    public static int string_u0 = 2131886786;
    public static int string_v = 2131886441;
    public static int string_v0 = 2131886788;
    public static int string_w = 2131886442;
    public static int string_w0 = 2131886793;
    public static int string_x = 2131886453;
    public static int string_x0 = 2131886797;
    public static int string_y = 2131886485;
    public static int string_y0 = 2131886801;
    public static int string_z = 2131886486;
    public static int string_z0 = 2131886802;
}
