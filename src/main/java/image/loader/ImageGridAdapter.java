package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import loadfailure.LoadFailure;
import loadlistener.LoadListener;
import loadsource.DataOrigin;
import loadtarget.LoadTarget;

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
		// Only a null view is inflated; recycled rows keep their view.
		if (view == null) {
			view =  LayoutInflater.from(getContext()).inflate(R.layout.image_item, parent, false);
		}
		
		View placeholder = view.findViewById(R.id.image_placeholder);
		ImageView imageView = view.findViewById(R.id.image_view);
		
		// Items must be ImageModel, or the cast throws ClassCastException.
		ImageModel current = (ImageModel) getItem(position);
		
		// The placeholder is hidden once loading ends, whether it failed or not.
		Glide.with(getContext()).load(current.getTu()).listener(new LoadListener() {
			@Override
			public boolean onLoadFailed(LoadFailure e, Object model, LoadTarget target, boolean isFirstResource) {
				// INVISIBLE keeps the placeholder's space in the layout, unlike GONE.
				placeholder.setVisibility(View.INVISIBLE);
				return false;
			}
			
			@Override
			public boolean onResourceReady(Object resource, Object model, LoadTarget target, DataOrigin dataSource, boolean isFirstResource) {
				// The resource is cast to Drawable, so this load must produce a Drawable.
				return hidePlaceholder((Drawable) resource, model, target, dataSource, isFirstResource);
			}
			
			public boolean hidePlaceholder(Drawable resource, Object model, LoadTarget target, DataOrigin dataSource, boolean isFirstResource) {
				placeholder.setVisibility(View.INVISIBLE);
				return false;
			}
		}).into(imageView);
		
		return view;
		
	}
	
}
