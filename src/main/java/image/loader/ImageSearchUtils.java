package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.ui.AdHelper;

//this is for background search and sticker search.
public abstract class ImageSearchUtils {

	/**
	 * Setting that holds the base of the web image search ("<scheme>://<host>/"); unset, the search
	 * goes to Google. A test run points it at the local content server.
	 */
	public static final String SEARCH_HOST_KEY = "image_search_host";
	public static final String DEFAULT_SEARCH_HOST = "https://www.google.com/";

	public static String searchHost(Context context) {
		String host = new AdHelper(context).getString(SEARCH_HOST_KEY);
		return host.isEmpty() ? DEFAULT_SEARCH_HOST : host;
	}

	/**
	 * True only when the view shows a drawable built from resourceID; a null context, view or
	 * drawable gives false.
	 */
	public static boolean isSameDrawable(Context context, ImageView imageView, int resourceID) {

		if (context != null && imageView != null && imageView.getDrawable() != null) {
			// Drawables from one resource share a ConstantState, so comparing references finds the
			// same image without comparing pixels.
			Drawable.ConstantState state = context.getResources().getDrawable(resourceID, context.getTheme()).getConstantState();
			if (imageView.getDrawable().getConstantState() == state) {
				return true;
			}
		}
		return false;

	}


	//Combine search terms into a url friendly string for a wallpaper image search
	public static String googleImageSearchUrl(Context context, String searchTerms, boolean forBackgrounds) {

		// Null terms give an empty string, not a URL.
		if (searchTerms == null) {
			return "";
		}
		
		Uri.Builder builder = Uri.parse(searchHost(context) + "search?").buildUpon();
		
		//if not, append wallpaper to the end of the term.
		if (!searchTerms.toLowerCase().contains("wallpaper")) {
			searchTerms += " wallpaper";
		}
		
		// appendQueryParameter encodes the value, so spaces and commas need no escaping.
		builder.appendQueryParameter("q", searchTerms);
		builder.appendQueryParameter("tbm", "isch");
		builder.appendQueryParameter("asearch", "ichunk");
		builder.appendQueryParameter("yv", "3");
		builder.appendQueryParameter("async", "_id:rg_s,_pms:s,_fmt:pc");
		builder.appendQueryParameter("safe", "active");
		builder.appendQueryParameter("as_st", "y");
		builder.appendQueryParameter("tbs", "iar:t,itp:photo,isz:l");
		builder.appendQueryParameter("source", "lnt");
		builder.appendQueryParameter("sa", "X");
		builder.appendQueryParameter("ved", "0ahUKEwi6st7Y2-XhAhUs_XMBHVcWC7MQpwUIIA");
		builder.appendQueryParameter("biw", "1525");
		builder.appendQueryParameter("bih", "730");
		builder.appendQueryParameter("dpr", "0.9");
		return builder.toString();
	}

	//Combine search terms into a url friendly string for a sticker image search
	public static String stickerSearchUrl(Context context, String searchTerms, boolean forStickers) {

		if (searchTerms == null) {
			return "";
		}
		
		// Only the exact phrase "sticker png" stops the suffix; "png sticker" becomes "png sticker
		// sticker png".
		if (!searchTerms.toLowerCase().contains("sticker png")) {
			searchTerms += " sticker png";
		}
		
		// Unlike the background URL, this one has no asearch or async parameter.
		Uri.Builder builder = Uri.parse(searchHost(context) + "search?").buildUpon();
		
		builder.appendQueryParameter("q", searchTerms);
		builder.appendQueryParameter("tbm", "isch");
		builder.appendQueryParameter("yv", "3");
		builder.appendQueryParameter("safe", "active");
		builder.appendQueryParameter("as_st", "y");
		builder.appendQueryParameter("tbs", "iar:t,itp:photo,isz:l");
		builder.appendQueryParameter("source", "lnt");
		builder.appendQueryParameter("sa", "X");
		builder.appendQueryParameter("ved", "0ahUKEwi6st7Y2-XhAhUs_XMBHVcWC7MQpwUIIA");
		builder.appendQueryParameter("biw", "1525");
		builder.appendQueryParameter("bih", "730");
		builder.appendQueryParameter("dpr", "0.9");

		return builder.toString();
	}
	
	
}
