package collections.support;

/**
 * Adds no members of its own; everything comes from CollectionsJvmBase.
 */
public abstract class CollectionsBase extends CollectionsJvmBase {
}
