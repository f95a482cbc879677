/*
 * Grid adapter that shows each ImageModel as an image loaded with Glide from the value of getTu(),
 * reusing recycled item views. For each cell it shows a progress view and starts the load into the
 * cell's ImageView. A request listener then hides the progress view when the load ends, whether it
 * succeeded or failed.
 */
package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import video.poster.maker.R;
import video.poster.maker.designer.backgroundsearch.ImageModel;

public class ImageGridAdapter extends ArrayAdapter {
	
	private Context context;
	
	public ImageGridAdapter(Context context, List values) {
		super(context, R.layout.image_item, values);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflating with attachToRoot false leaves attaching to the parent; a recycled view
			// skips inflation.
			view =  LayoutInflater.from(getContext()).inflate(R.layout.image_item, parent, false);
		}
		
		View placeholder = view.findViewById(R.id.grid_item_progress);
		// The progress view is reset to visible each time, because a recycled view may still have
		// it hidden from an earlier load.
		placeholder.setVisibility(View.VISIBLE);
		ImageView imageView = view.findViewById(R.id.grid_item_image);
		
		ImageModel current = (ImageModel) getItem(position);
		
		// The placeholder is hidden once loading ends, whether it failed or not.
		Glide.with(getContext()).load(current.getTu()).listener(new RequestListener() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
				placeholder.setVisibility(View.INVISIBLE);
				// Returning false lets Glide go on with its default handling, such as showing an
				// error drawable, or setting the image on success.
				return false;
			}
			
			@Override
			public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
				return hidePlaceholder((Drawable) resource, model, target, dataSource, isFirstResource);
			}
			
			public boolean hidePlaceholder(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
				placeholder.setVisibility(View.INVISIBLE);
				return false;
			}
		}).into(imageView);
		
		return view;
		
	}
	
}
