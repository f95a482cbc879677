/*
 * Holds a single mutable public static int field, mipmap_a.
 */
package video.poster.maker;

public final class R$mipmap {
    public static int mipmap_a = 2131689474;
}
