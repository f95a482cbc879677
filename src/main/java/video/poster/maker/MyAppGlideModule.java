package video.poster.maker;

import base.AdViewHelper;

/**
 * Declares no members; all behaviour is inherited from AdViewHelper.
 */
public class MyAppGlideModule extends AdViewHelper {
}
