// Stand-in for the image-picker library's Config: the gallery tab's colours, titles, mode
// (albums or all images, single or multiple pick, camera), selection limit and its message, the
// camera's save path and the images selected to begin with.
package video.poster.maker.imagepicker.model;

import android.graphics.Color;

import java.util.ArrayList;

public class Config {
    private int toolbarColor;
    private int statusBarColor;
    private int textColor;
    private int subtitleColor;
    private int accentColor;
    private int iconColor;
    private boolean cameraEnabled;
    private boolean singlePick;
    private boolean showFolders;
    private boolean showVideos;
    private boolean autoReturn;
    private boolean allowFolders;
    private String folderTitle;
    private String imagesTitle;
    private String doneText;
    private String limitMessage;
    private int selectionLimit = Integer.MAX_VALUE;
    private SavePath savePath;
    private ArrayList<Image> selectedImages = new ArrayList<>();

    public void setToolbarColor(String color) {
        toolbarColor = Color.parseColor(color);
    }

    public void setStatusBarColor(String color) {
        statusBarColor = Color.parseColor(color);
    }

    public void setTextColor(String color) {
        textColor = Color.parseColor(color);
    }

    public void setSubtitleColor(String color) {
        subtitleColor = Color.parseColor(color);
    }

    public void setAccentColor(String color) {
        accentColor = Color.parseColor(color);
    }

    public void setIconColor(String color) {
        iconColor = Color.parseColor(color);
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    public void setSinglePick(boolean singlePick) {
        this.singlePick = singlePick;
    }

    public void setShowFolders(boolean showFolders) {
        this.showFolders = showFolders;
    }

    public void setShowVideos(boolean showVideos) {
        this.showVideos = showVideos;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public void setImagesTitle(String imagesTitle) {
        this.imagesTitle = imagesTitle;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setLimitMessage(String limitMessage) {
        this.limitMessage = limitMessage;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    public void setSavePath(SavePath savePath) {
        this.savePath = savePath;
    }

    public void setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public void setAutoReturn(boolean autoReturn) {
        this.autoReturn = autoReturn;
    }

    public void setAllowFolders(boolean allowFolders) {
        this.allowFolders = allowFolders;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    /** The progress wheel turns in the accent colour. */
    public int getProgressColor() {
        return accentColor;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isMultiSelect() {
        return !singlePick;
    }

    /** Without albums, the grid shows all images at once. */
    public boolean isShowAllImages() {
        return !showFolders;
    }

    public boolean isAutoReturn() {
        return autoReturn;
    }

    public boolean isAllowFolders() {
        return allowFolders;
    }

    public String getFolderName() {
        return folderTitle;
    }

    public String getImagesTitle() {
        return imagesTitle;
    }

    public String getDoneText() {
        return doneText;
    }

    public String getLimitMessage() {
        return limitMessage;
    }

    public int getSelectionLimit() {
        return selectionLimit;
    }

    public SavePath getSavePath() {
        return savePath;
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }
}
