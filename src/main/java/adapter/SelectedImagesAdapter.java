/*
 * Binds a list of picked Image objects to thumbnail rows. Each row loads the image's path with
 * Glide and passes that Image to the remove listener when its remove mark is tapped. The owner
 * swaps the list through setItems.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import video.poster.maker.R;
import video.poster.maker.imagepicker.model.Image;

/** The strip of selected images; tapping a thumbnail's remove mark takes it out of the selection. */
public class SelectedImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ImageRemoveListener {
        void onRemove(Image image);
    }

    Context context;
    /**
     * Holds Image objects, which onBindViewHolder casts to.
     */
    List items;
    ImageRemoveListener removeListener;

    public SelectedImagesAdapter(Context context, List items, ImageRemoveListener removeListener) {
        this.context = context;
        this.items = items;
        this.removeListener = removeListener;
    }

    /**
     * Replacing the list redraws every row, because no finer change notice is sent.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picker_selected, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Image image = (Image) items.get(position);
        Glide.with(context).load(image.getPath()).centerCrop().into((ImageView) holder.itemView.findViewById(R.id.picker_thumb));
        // The listener gets the Image captured at bind time, not the position.
        holder.itemView.findViewById(R.id.picker_remove).setOnClickListener(v -> removeListener.onRemove(image));
    }
}
