/*
 * Empty abstract base type that declares nothing for subclasses to inherit.
 */
package video.poster.maker.designer.text;

public abstract class TextInfoBase {
}
