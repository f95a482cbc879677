package video.poster.maker;

/**
 * An empty final class with no members at all.
 */
public final class R$font {
}
