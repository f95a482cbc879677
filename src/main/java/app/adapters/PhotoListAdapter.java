/*
 * Shows photos from parallel path and name lists, loading each image by its path with Glide, and
 * reports taps to a PhotoListener. A tap passes the item's name; a long press passes its path,
 * name and position. Each holder's listeners are attached once, in its constructor, so each tap
 * looks up the holder's adapter position at the moment it happens.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.poster.maker.R;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoHolder> {
 Context context;
 /**
  * Indexed with the same positions as paths, which sets the item count, so it must hold at least
  * as many entries as paths.
  */
 ArrayList names;
 ArrayList paths;
 PhotoListener listener;
 
 public interface PhotoListener {
     void onPhotoClick(String str);
     void onPhotoLongClick(String str, String str2, int position);
 }
 
 public class PhotoHolder extends RecyclerView.ViewHolder {
     ImageView photo;

     public PhotoHolder(View view) {
         super(view);
         this.photo = (ImageView) view.findViewById(R.id.Y4);
         this.photo.setOnClickListener(new View.OnClickListener() {
             @Override // android.view.View.OnClickListener
             public final void onClick(View view3) {
                 // getAdapterPosition is read when the tap happens, so a recycled holder reports
                 // the item it currently shows rather than the one it was created for.
                 PhotoListAdapter.this.listener.onPhotoClick((String) PhotoListAdapter.this.names.get(getAdapterPosition()));
             }
         });
         this.photo.setOnLongClickListener(new View.OnLongClickListener() {
             @Override // android.view.View.OnLongClickListener
             public final boolean onLongClick(View view3) {
                 return onPhotoLongPressed(view3);
             }
         });
     }
 
     private boolean onPhotoLongPressed(View view) {
         PhotoListAdapter.this.listener.onPhotoLongClick((String) PhotoListAdapter.this.paths.get(getAdapterPosition()), (String) PhotoListAdapter.this.names.get(getAdapterPosition()), getAdapterPosition());
         // Returning true consumes the long press, so a normal click does not fire after it.
         return true;
     }
 }
 
 public PhotoListAdapter(Context context, ArrayList paths, ArrayList names, PhotoListener listener) {
     this.context = context;
     this.paths = paths;
     this.names = names;
     this.listener = listener;
 }
 
 @Override
 public int getItemCount() {
     return this.paths.size();
 }
 
 @Override
 public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     return new PhotoHolder(LayoutInflater.from(this.context).inflate(R.layout.a2, parent, false));
 }
 
 @Override
 public void onBindViewHolder(PhotoHolder holder, int position) {
     Glide.with(this.context).load((String) this.paths.get(position)).into(holder.photo);
 }
}
