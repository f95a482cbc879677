/*
 * Keeps one RecyclerView grid that shows either album tiles or image tiles, plus the running
 * selection, which starts from the config's preselected images. setImages picks the mode from the
 * type of the first item, resets the column count through setOrientation and installs a new
 * GridAdapter over the list. A tap on an album goes to folderListener. A tap on an image first
 * asks selectionListener, and only if it agrees flips the image in or out of selected. Each
 * selection change redraws the grid and sends a copy of the selection to loadListener.
 * setBackCallback steps back from an album's images to the remembered albums.
 */
package presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import listener.BackPressCallback;
import listener.FolderSelectListener;
import listener.ImageLoadListener;
import listener.ItemSelectionListener;
import model.FolderItem;
import video.poster.maker.R;
import video.poster.maker.imagepicker.model.Config;
import video.poster.maker.imagepicker.model.Image;

/**
 * The picker grid: the albums, or the images of one album (or of all), and the selection, held
 * to the config's limit.
 */
public class ImageManager {
    private final RecyclerView grid;
    private final Config config;
    private final Context context;
    private final ArrayList<Image> selected;
    /**
     * The albums last shown; it stays set while an album's images are shown, so back can return to
     * them.
     */
    private List folders;
    /**
     * Null means the grid is in album mode; setOrientation and setBackCallback both read it that
     * way.
     */
    private List images;
    private String title;
    private int orientation;
    private ItemSelectionListener selectionListener;
    private FolderSelectListener folderListener;
    private ImageLoadListener loadListener;

    public ImageManager(RecyclerView grid, Config config, int orientation) {
        this.grid = grid;
        this.config = config;
        this.context = grid.getContext();
        // A separate list, so adding or removing here leaves the config's list object unchanged.
        this.selected = new ArrayList<>(config.getSelectedImages());
        // images is still null here, so the grid starts with album columns (two, or four in
        // landscape) until setImages runs.
        setOrientation(orientation);
    }

    /** Albums take two columns and images three; twice as many in landscape. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Worked values: albums in portrait give 2 × 1 = 2 columns, and images in landscape give 3
        // × 2 = 6. Because the count is read from images, this has to run after images is updated,
        // as setImages does.
        int columns = (images == null ? 2 : 3) * (orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);
        grid.setLayoutManager(new GridLayoutManager(context, columns));
    }

    public void setListeners(ItemSelectionListener selectionListener, FolderSelectListener folderListener) {
        this.selectionListener = selectionListener;
        this.folderListener = folderListener;
    }

    public void setLoadListener(ImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /** Shows items, albums (FolderItem) or images, under the title. */
    public void setImages(List items, String title) {
        this.title = title;
        // The mode depends only on the first item. An empty list takes the else branch, so it is
        // treated as an empty image list.
        if (!items.isEmpty() && items.get(0) instanceof FolderItem) {
            folders = items;
            // Clearing images puts the grid in album mode for the column count and for back
            // handling.
            images = null;
        } else {
            // folders is left as it was, so back can still return to the albums this image list
            // came from.
            images = items;
        }
        setOrientation(orientation);
        // A new adapter is built on each call, and it keeps a reference to the caller's list
        // rather than a copy.
        grid.setAdapter(new GridAdapter(items));
    }

    /** Shows all images at once, under the images title. */
    public void addSelectedImages(List images) {
        // Only the grid contents are replaced, with the given list under the images title; the
        // selection is not changed.
        setImages(images, config.getImagesTitle());
    }

    /** True when an image may change: it is selected, or the limit leaves room; else the limit message. */
    public boolean toggleSelection(boolean isSelected) {
        // Example with a limit of 5 and 5 images selected: deselecting returns true, and selecting
        // a new image shows the toast and returns false. The method never changes the selection
        // itself.
        if (isSelected || selected.size() < config.getSelectionLimit()) {
            return true;
        }
        Toast.makeText(context, config.getLimitMessage(), Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Adds the images to the selection. */
    public void addImages(List images) {
        // Appends the images as given, without the limit check that toggleSelection applies. An
        // image already in the list is added a second time.
        selected.addAll(images);
        selectionChanged();
    }

    public void removeImage(Image image) {
        // Removes the first element equal to image. If there is none, nothing is removed, but the
        // redraw and the listener call still happen.
        selected.remove(image);
        selectionChanged();
    }

    private void selectionChanged() {
        // There is no adapter until the first setImages call.
        if (grid.getAdapter() != null) {
            grid.getAdapter().notifyDataSetChanged();
        }
        if (loadListener != null) {
            // The listener gets a copy, so changes it makes to that list don't reach selected.
            loadListener.onLoaded(new ArrayList<>(selected));
        }
    }

    public ArrayList<Image> getSelected() {
        // Returns the live list. A caller that changes it changes what the grid marks as selected.
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDoneEnabled() {
        return !selected.isEmpty();
    }

    /** Back: from an album's images to the albums (onUpdate), else onFinish. */
    public void setBackCallback(BackPressCallback callback) {
        // All three conditions are needed: images are showing, albums are known, and the config
        // allows folders. Trace: album → images, back calls setImages(folders), which sets images
        // to null, so the next back goes to onFinish.
        if (images != null && folders != null && config.isAllowFolders()) {
            setImages(folders, config.getFolderName());
            callback.onUpdate();
        } else {
            callback.onFinish();
        }
    }

    class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List items;

        GridAdapter(List items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is an album and 1 is an image; onCreateViewHolder picks the layout by this
            // number.
            return items.get(position) instanceof FolderItem ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.item_picker_folder : R.layout.item_picker_image;
            // ViewHolder is abstract, so an empty anonymous subclass is used. Child views are
            // looked up again in each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            ImageView thumb = view.findViewById(R.id.picker_thumb);
            if (items.get(position) instanceof FolderItem) {
                FolderItem folder = (FolderItem) items.get(position);
                // The album's first image is its cover. ImageRepository creates a FolderItem only
                // while adding an image to it, so its albums are never empty.
                Glide.with(context).load(folder.getImages().get(0).getPath()).centerCrop().into(thumb);
                ((TextView) view.findViewById(R.id.picker_name)).setText(folder.getName());
                ((TextView) view.findViewById(R.id.picker_count)).setText(String.valueOf(folder.getImages().size()));
                // folderListener must be set through setListeners before the user taps an album.
                view.setOnClickListener(v -> folderListener.onFolderSelected(folder));
                // Returning here keeps album rows out of the image binding below.
                return;
            }
            Image image = (Image) items.get(position);
            Glide.with(context).load(image.getPath()).centerCrop().into(thumb);
            View mark = view.findViewById(R.id.picker_selected);
            mark.setBackgroundColor(config.getAccentColor());
            // The mark is worked out at bind time, so it only updates when selectionChanged
            // redraws the grid.
            mark.setVisibility(selected.contains(image) ? View.VISIBLE : View.GONE);
            view.setOnClickListener(v -> {
                // The state is read again at tap time, because the selection may have changed
                // since this row was bound.
                boolean isSelected = selected.contains(image);
                // The listener can refuse the change by returning false. It gets the holder's
                // current position, not the position captured when the row was bound.
                if (selectionListener.onSelect(v, holder.getBindingAdapterPosition(), isSelected)) {
                    if (isSelected) {
                        selected.remove(image);
                    } else {
                        selected.add(image);
                    }
                    // This redraw is what shows or hides the mark on the tapped tile.
                    selectionChanged();
                }
            });
        }
    }
}
