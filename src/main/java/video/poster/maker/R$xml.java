package video.poster.maker;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class R$xml {
}
