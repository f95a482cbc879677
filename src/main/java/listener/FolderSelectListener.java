package listener;

import model.FolderItem;

/** A tap on an album of the picker grid. */
public interface FolderSelectListener {
    void onFolderSelected(FolderItem folder);
}
