/*
 * Process-wide holder for one Volley RequestQueue and an ImageLoader that caches bitmaps in
 * memory. getInstance creates it lazily; the context from the first call is kept in a static
 * field, and later calls return the same instance whatever context they pass.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestQueueProvider {
	private static RequestQueueProvider instance;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private static Context appContext;

	private RequestQueueProvider(Context context) {
		appContext = context;
		requestQueue = getRequestQueue();

		imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
			// At most 20 bitmaps are held, since the default sizeOf counts each entry as one.
			private final LruCache<String, Bitmap> cache = new LruCache<>(20);

			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) { cache.put(url, bitmap); }
		});
	}

	public static synchronized RequestQueueProvider getInstance(Context context) {
		if (instance == null) {
			instance = new RequestQueueProvider(context);
		}
		return instance;
	}

	public void addToRequestQueue(Request req) {
		getRequestQueue().add(req);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// The queue is built on the application context rather than on the context passed in.
			requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
		}
		return requestQueue;
	}
}
