package video.poster.maker.designer.model;

/**
 * One entry of MainHashTag's "data" list. Nothing in the app reads an entry's fields, so it
 * declares none.
 */
public class HashtagModel {
}
