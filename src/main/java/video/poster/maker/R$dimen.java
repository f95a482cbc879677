/*
 * Five mutable public static int fields, dimen_a to dimen_e, increase in value in declaration
 * order.
 */
package video.poster.maker;

public final class R$dimen {
    public static int dimen_a = 2131165194;
    public static int dimen_b = 2131165249;
    public static int dimen_c = 2131165738;
    public static int dimen_d = 2131165751;
    public static int dimen_e = 2131166089;
}
