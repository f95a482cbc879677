/*
 * Twenty public static int fields, color_a through color_t, hold values that rise in declaration
 * order but with uneven gaps, so no field can be derived from a neighbour.
 */
package video.poster.maker;

public final class R$color {
    /**
     * Not final, so the value is read from the field on each access rather than inlined, and any
     * assignment changes it for all readers.
     */
    public static int color_a = 2131099736;
    public static int color_b = 2131099742;
    /**
     * color_c and color_d differ by exactly one, whereas color_b to color_c jumps by 141.
     */
    public static int color_c = 2131099883;
    public static int color_d = 2131099884;
    public static int color_e = 2131099889;
    public static int color_f = 2131099985;
    public static int color_g = 2131099988;
    public static int color_h = 2131099990;
    public static int color_i = 2131100022;
    public static int color_j = 2131100023;
    public static int color_k = 2131100024;
    public static int color_l = 2131100025;
    public static int color_m = 2131100048;
    public static int color_n = 2131100051;
    public static int color_o = 2131100052;
    public static int color_p = 2131100057;
    public static int color_q = 2131100065;
    public static int color_r = 2131100067;
    public static int color_s = 2131100068;
    public static int color_t = 2131100072;
}
