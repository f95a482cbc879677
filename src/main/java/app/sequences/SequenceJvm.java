/*
 * Public, empty entry point that exposes the package-private static sequence helpers it inherits.
 */
package app.sequences;

public abstract class SequenceJvm extends SequenceUtils {
   
   
}
