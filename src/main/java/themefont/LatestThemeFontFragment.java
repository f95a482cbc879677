package themefont;

/** The latest tab of the theme-font store: the library grid over the server's newest folders. */
public class LatestThemeFontFragment extends ThemeFontLibraryFragment {

    public LatestThemeFontFragment() {
    }

    @Override
    String endpoint() {
        return "api/latest_texttheme";
    }
}
