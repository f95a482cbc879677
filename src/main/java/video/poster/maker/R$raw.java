/*
 * Holds a single mutable public static int field, raw_a.
 */
package video.poster.maker;

public final class R$raw {
    public static int raw_a = 2131820545;
}
