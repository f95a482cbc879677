/*
 * Holds one mutable public static int field, array_a, of the array group.
 */
package video.poster.maker;

public final class R$array {
    public static int array_a = 2130903048;
}
