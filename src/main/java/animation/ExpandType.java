package animation;

/**
 * The entrance animation of a poster layer (text or sticker), stored by name in templates and
 * drafts.
 */
public enum ExpandType {
    NONE,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOT,
    BOT_TO_TOP,
    FADE_IN,
    FADE_OUT,
    SCALE_ZOOM_IN,
    SCALE_ZOOM_OUT,
    ROTATION,
    ROTATION_ANTI_CLOCK,
    TRANSLATION_LEFT_TO_RIGHT,
    TRANSLATION_RIGHT_TO_LEFT,
    TRANSLATION_TOP_TO_BOTTOM,
    TRANSLATION_BOTTOM_TO_TOP,
    BLINKING,
    TYPING,
    COLORED_TEXT
}
