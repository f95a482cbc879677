/*
 * Declares an empty final class with no fields to read.
 */
package video.poster.maker;

public final class R$attr {
}
