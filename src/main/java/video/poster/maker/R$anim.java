/*
 * Fifteen public static int fields, anim_a through anim_o, rise in value in declaration order;
 * none is final, so each read loads the field at run time and a reassignment reaches every later
 * reader.
 */
package video.poster.maker;

public final class R$anim {
    public static int anim_a = 2130771980;
    public static int anim_b = 2130771986;
    public static int anim_c = 2130771987;
    public static int anim_d = 2130772013;
    public static int anim_e = 2130772017;
    public static int anim_f = 2130772018;
    public static int anim_g = 2130772021;
    public static int anim_h = 2130772024;
    public static int anim_i = 2130772029;
    public static int anim_j = 2130772036;
    public static int anim_k = 2130772037;
    public static int anim_l = 2130772038;
    public static int anim_m = 2130772043;
    public static int anim_n = 2130772044;
    public static int anim_o = 2130772045;
}
