package callback;

/**
 * One of the roles under which the user-logo crop screen holds the poster editor
 * (PMPosterActivity.instance). The holder calls none of its members.
 */
public interface PosterRefresher {
}
