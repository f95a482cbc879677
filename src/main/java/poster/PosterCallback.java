package poster;

/**
 * One of the roles under which the image crop screen holds the poster editor
 * (PMPosterActivity.instance). The holder calls none of its members.
 */
public interface PosterCallback {
}
