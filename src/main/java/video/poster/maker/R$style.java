/*
 * Four mutable public static int fields, style_a to style_d, increasing in value as declared.
 */
package video.poster.maker;

public final class R$style {
    public static int style_a = 2131951861;
    public static int style_b = 2131951924;
    public static int style_c = 2131952268;
    public static int style_d = 2131952494;
}
