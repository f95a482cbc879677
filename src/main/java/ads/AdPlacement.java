/*
 * String keys for ad placements, one constant per placement, each with a value equal to its name.
 * They are compile-time constants, so the compiler copies the values into the code that uses them,
 * and a changed value needs that code rebuilt.
 */
package ads;

/**
 * The app's ad placement names. Each is looked up in the "show_key_of_ads" list of the app data,
 * which decides whether ads are shown there.
 */
public final class AdPlacement {

    /**
     * The private constructor keeps the class from being instantiated; only its constants are
     * used.
     */
    private AdPlacement() {
    }

    /**
     * The value is the exact key text, so changing it changes which entry in the app data the
     * placement matches.
     */
    public static final String BACK = "BACK";
    public static final String BACKGROUND_CHOOSER_BACK = "BACKGROUND_CHOOSER_BACK";
    public static final String BACKGROUND_CHOOSER_BANNER = "BACKGROUND_CHOOSER_BANNER";
    /**
     * BACK_PRESS and backPress are separate constants with different text, so an exact string
     * comparison treats them as two keys.
     */
    public static final String BACK_PRESS = "BACK_PRESS";
    public static final String BANNER = "BANNER";
    public static final String CATEGORY_LIST = "CATEGORY_LIST";
    public static final String CHOOSER_BACK = "CHOOSER_BACK";
    public static final String COLLECTION_BACK = "COLLECTION_BACK";
    public static final String DETAIL_BACK = "DETAIL_BACK";
    public static final String DETAIL_BANNER = "DETAIL_BANNER";
    public static final String DRAFT_BACK = "DRAFT_BACK";
    public static final String EXIT_AD = "EXIT_AD";
    public static final String FONT_CHOOSER_BACK = "FONT_CHOOSER_BACK";
    public static final String FONT_CHOOSER_NATIVE = "FONT_CHOOSER_NATIVE";
    public static final String FONT_COLLECTION_BACK = "FONT_COLLECTION_BACK";
    public static final String FONT_COLLECTION_BANNER = "FONT_COLLECTION_BANNER";
    public static final String GRADIENT = "GRADIENT";
    public static final String GRADIENT_COLOR_BACK = "GRADIENT_COLOR_BACK";
    public static final String LANGUAGE_NATIVE = "LANGUAGE_NATIVE";
    public static final String MEDIA_LIST = "MEDIA_LIST";
    public static final String MY_POSTER_BACK = "MY_POSTER_BACK";
    public static final String ONBOARDING_NATIVE = "ONBOARDING_NATIVE";
    public static final String OPEN_POSTER = "OPEN_POSTER";
    public static final String OPEN_TEMPLATE = "OPEN_TEMPLATE";
    public static final String OVERLAY_PICKED = "OVERLAY_PICKED";
    public static final String POSTER_INTERSTITIAL = "POSTER_INTERSTITIAL";
    public static final String POSTER_LIST_NATIVE = "POSTER_LIST_NATIVE";
    public static final String SEARCH_FONT_EXIT = "SEARCH_FONT_EXIT";
    public static final String SEARCH_THEME_FONT_EXIT = "SEARCH_THEME_FONT_EXIT";
    public static final String SEE_ALL_BACK = "SEE_ALL_BACK";
    public static final String SEE_ALL_BANNER = "SEE_ALL_BANNER";
    public static final String SEE_ALL_NATIVE = "SEE_ALL_NATIVE";
    public static final String SHARE_BACK = "SHARE_BACK";
    public static final String SHARE_HOME = "SHARE_HOME";
    public static final String SHARE_NATIVE = "SHARE_NATIVE";
    public static final String SIZE_BACK = "SIZE_BACK";
    public static final String SIZE_SELECT = "SIZE_SELECT";
    /**
     * SPLASH, SPLASH_AD and SPLASH_FEATURE are three distinct keys; none of them is a prefix rule
     * for the others.
     */
    public static final String SPLASH = "SPLASH";
    public static final String SPLASH_AD = "SPLASH_AD";
    public static final String SPLASH_FEATURE = "SPLASH_FEATURE";
    public static final String TEMPLATE = "TEMPLATE";
    public static final String TEMPLATE_BACK = "TEMPLATE_BACK";
    public static final String TEMPLATE_BANNER = "TEMPLATE_BANNER";
    public static final String THEME_FONT_BANNER = "THEME_FONT_BANNER";
    public static final String TRENDING_INTERSTITIAL = "TRENDING_INTERSTITIAL";
    public static final String TRENDING_LIST_NATIVE = "TRENDING_LIST_NATIVE";
    /**
     * From here the keys are in camelCase; their text differs from the upper-case keys above even
     * where the meaning looks alike, such as backPlacement and BACK.
     */
    public static final String backPlacement = "backPlacement";
    public static final String backPress = "backPress";
    public static final String collectionBack = "collectionBack";
    public static final String collectionBanner = "collectionBanner";
    public static final String cropBack = "cropBack";
    public static final String cropBanner = "cropBanner";
    public static final String cropConfirm = "cropConfirm";
    public static final String cropDone = "cropDone";
    public static final String donePlacement = "donePlacement";
    public static final String editorOpen = "editorOpen";
    public static final String homeBanner = "homeBanner";
    public static final String profileInterstitial = "profileInterstitial";
    public static final String searchExit = "searchExit";
    public static final String splashInterstitial = "splashInterstitial";
    public static final String userInfoBanner = "userInfoBanner";
    public static final String userInfoExit = "userInfoExit";
}
