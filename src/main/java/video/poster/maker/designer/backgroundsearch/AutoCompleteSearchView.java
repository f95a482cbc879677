/*
 * A search view that fetches live query suggestions over HTTP as the user types and shows them in
 * the dropdown of SearchView's own text field. Each non-empty text change builds a URL from the
 * configured host and the encoded query, then queues a Volley JSON array request tagged with this
 * view so the next change can cancel it. The response's second element, an array of strings,
 * replaces the suggestion list and gets a fresh adapter. Picking a suggestion submits it as the
 * query while the text watcher is detached.
 */
package video.poster.maker.designer.backgroundsearch;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.ui.AdHelper;
import logging.Logger;

import org.json.JSONArray;

public class AutoCompleteSearchView extends SearchView implements TextWatcher {
    /**
     * Setting that holds the base of the suggestion service ("<scheme>://<host>/"); unset, the
     * suggestions come from Google. A test run points it at the local content server.
     */
    public static final String SUGGEST_HOST_KEY = "suggest_host";
    public static final String DEFAULT_SUGGEST_HOST = "http://suggestqueries.google.com/";
    private Context appContext;
    /**
     * The inner text field of the appcompat SearchView, found by its framework id; it owns the
     * dropdown.
     */
    private SearchView.SearchAutoComplete autoCompleteView;
    private String selectedText;
    /**
     * Reused across responses: cleared and refilled just before each new adapter is set.
     */
    ArrayList suggestions = new ArrayList();
    /**
     * Static, so all instances share one queue; it is built on the application context, so it does
     * not keep any activity alive.
     */
    private static RequestQueue requestQueue;

    /**
     * Static accessors through which the anonymous listener classes below reach the private
     * fields.
     */
    static Context getAppContext(AutoCompleteSearchView autoCompleteSearchView) {
        return autoCompleteSearchView.appContext;
    }

    static SearchView.SearchAutoComplete getAutoCompleteView(AutoCompleteSearchView autoCompleteSearchView) {
        return autoCompleteSearchView.autoCompleteView;
    }

    static String getSelectedText(AutoCompleteSearchView autoCompleteSearchView) {
        return autoCompleteSearchView.selectedText;
    }

    static void setSelectedText(AutoCompleteSearchView autoCompleteSearchView, String str) {
        autoCompleteSearchView.selectedText = str;
    }

    private void setSearch(Context context) {
        this.appContext = context;
        this.autoCompleteView = (SearchView.SearchAutoComplete) findViewById(R.id.search_src_text);
        this.autoCompleteView.addTextChangedListener(this);
        this.autoCompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView adapterView, View view, int item, long j) {
                AutoCompleteSearchView.setSelectedText(AutoCompleteSearchView.this, (String) adapterView.getItemAtPosition(item));
                // Detach the watcher so setting the query does not trigger a new suggestion request
                AutoCompleteSearchView.getAutoCompleteView(AutoCompleteSearchView.this).removeTextChangedListener(AutoCompleteSearchView.this);
                AutoCompleteSearchView autoCompleteSearchView = AutoCompleteSearchView.this;
                // Passing true submits the query, so a pick runs the search at once.
                autoCompleteSearchView.setQuery(AutoCompleteSearchView.getSelectedText(autoCompleteSearchView), true);
                AutoCompleteSearchView.getAutoCompleteView(AutoCompleteSearchView.this).addTextChangedListener(AutoCompleteSearchView.this);
            }
        });
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public AutoCompleteSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSearch(context);
    }

    /**
     * An empty setting falls back to the default host; the value is used as a plain prefix, so it
     * must end with a slash.
     */
    private String suggestHost() {
        String host = new AdHelper(this.appContext).getString(SUGGEST_HOST_KEY);
        return host.isEmpty() ? DEFAULT_SUGGEST_HOST : host;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Cleared text sends no request and leaves the last suggestions in place.
        if (charSequence == null || TextUtils.isEmpty(charSequence)) {
            return;
        }
        // One request queue is shared. Each change cancels this view's pending request, so only
        // the latest one fills the list.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.appContext.getApplicationContext());
        }
        requestQueue.cancelAll(this);
        // Example: typing red car requests the host followed by
        // complete/search?client=firefox&q=red%20car, since Uri.encode turns the space into %20.
        requestQueue.add(new JsonArrayRequest(suggestHost() + "complete/search?client=firefox&q=" + Uri.encode(charSequence.toString()), new Response.Listener<JSONArray>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(JSONArray jSONArray) {
                try {
                    // Expects a response shaped as [query, [suggestion, ...]]; if element 1 is
                    // missing or not an array, this throws before the list is cleared, the error
                    // is logged, and the old suggestions stay.
                    JSONArray jSONArray2 = jSONArray.getJSONArray(1);
                    AutoCompleteSearchView.this.suggestions.clear();
                    for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                        AutoCompleteSearchView.this.suggestions.add(jSONArray2.getString(i4));
                    }
                    AutoCompleteSearchView.getAutoCompleteView(AutoCompleteSearchView.this).setAdapter(new ArrayAdapter(AutoCompleteSearchView.getAppContext(AutoCompleteSearchView.this), android.R.layout.simple_dropdown_item_1line, AutoCompleteSearchView.this.suggestions));
                } catch (Exception e) {
                    Logger.log("Exception", "" + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are only logged; the dropdown keeps whatever it showed before.
                Logger.log("Exception", "Volley exception " + volleyError);
            }
        }).setTag(this));
    }
}
