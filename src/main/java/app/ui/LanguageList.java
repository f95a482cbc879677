package app.ui;

import java.util.ArrayList;

import app.poster.ui.AppConstants;
import model.LanguageItem;
import video.poster.maker.R;

/**
 * The languages the app offers as rows for the language screen, English first (that screen
 * falls back to row 0). Codes and names come from AppConstants' language tables, the one source
 * of the language list; each row shows the language's own name.
 */
public final class LanguageList {
    private LanguageList() {
    }

    public static ArrayList<LanguageItem> getLanguages() {
        ArrayList<LanguageItem> list = new ArrayList<>();
        for (int i = 0; i < AppConstants.languageCodes.length; i++) {
            list.add(new LanguageItem(AppConstants.languageCodes[i], AppConstants.languageItems[i], R.drawable.ic_language));
        }
        return list;
    }
}
