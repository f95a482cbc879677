package model;

import java.util.ArrayList;
import java.util.List;

import video.poster.maker.imagepicker.model.Image;

/** One album of the device's images: its folder name and its images, newest first. */
public class FolderItem {
    private final String name;
    private final List<Image> images = new ArrayList<>();

    public FolderItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }
}
