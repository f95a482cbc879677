package common;

/**
 * One of the roles under which the crop screens hold the poster editor
 * (PMPosterActivity.instance). The holders call none of its members.
 */
public interface PosterUpdater {
}
