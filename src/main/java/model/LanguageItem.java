package model;

/** One row of the language table: the locale code, the language's own name and its icon. */
public class LanguageItem {
    private final String code;
    private final String name;
    private final int iconRes;

    public LanguageItem(String code, String name, int iconRes) {
        this.code = code;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
