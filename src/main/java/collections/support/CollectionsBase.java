package collections.support;

/**
 * Adds no members of its own; everything comes from CollectionHelpers.
 */
public abstract class CollectionsBase extends CollectionHelpers {
}
