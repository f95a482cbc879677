package listener;

/** Host of the theme-font library and latest tabs: the user chose the theme folder id/name. */
public interface OnFolderOpenListener {
    void openFolder(int id, String folderName);
}
