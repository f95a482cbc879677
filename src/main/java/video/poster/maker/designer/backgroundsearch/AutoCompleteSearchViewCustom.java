/*
 * A search view whose dropdown suggestions come from a keyword list stored in app preferences
 * rather than from the network. Each non-empty text change reloads the JSON array stored under
 * KEYWORDS in MainActivity.prefs, title-cases each entry and installs a new adapter on
 * SearchView's inner text field. Choosing an entry submits it as the query while the watcher is
 * detached, so no reload follows. The query hint and the iconified default come from layout
 * attributes.
 */
package video.poster.maker.designer.backgroundsearch;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import video.poster.maker.R;
import video.poster.maker.designer.activity.MainActivity;

public class AutoCompleteSearchViewCustom extends SearchView implements TextWatcher {
    private Context appContext;
    private SearchView.SearchAutoComplete searchAutoComplete;
    private String selectedText;
    ArrayList<String> suggestions = new ArrayList<>();

    static SearchView.SearchAutoComplete getSearchAutoComplete(AutoCompleteSearchViewCustom autoCompleteSearchViewCustom) {
        return autoCompleteSearchViewCustom.searchAutoComplete;
    }

    static String getSelectedText(AutoCompleteSearchViewCustom autoCompleteSearchViewCustom) {
        return autoCompleteSearchViewCustom.selectedText;
    }

    static void setSelectedText(AutoCompleteSearchViewCustom autoCompleteSearchViewCustom, String str) {
        autoCompleteSearchViewCustom.selectedText = str;
    }

    private String capitalizeWords(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        // Flag 2 is Pattern.CASE_INSENSITIVE, so each run of ASCII letters counts as a word: its
        // first letter is upper-cased, the rest lower-cased, and all other characters stay.
        // Example: HELLO world-wide 3d becomes Hello World-Wide 3D.
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", 2).matcher(str);
        while (matcher.find()) {
            matcher.appendReplacement(stringBuffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(stringBuffer).toString();
    }

    private void setSearch(Context context) {
        this.appContext = context;
        this.searchAutoComplete = (SearchView.SearchAutoComplete) findViewById(androidx.appcompat.R.id.search_src_text);
        SearchView.SearchAutoComplete searchAutoComplete = this.searchAutoComplete;
        // If the inner field is missing, no watcher is registered, so onTextChanged never runs
        // against a null field; the problem is only logged.
        if (searchAutoComplete != null) {
            searchAutoComplete.addTextChangedListener(this);
            this.searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override // android.widget.AdapterView.OnItemClickListener
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    AutoCompleteSearchViewCustom.setSelectedText(AutoCompleteSearchViewCustom.this, (String) adapterView.getItemAtPosition(i));
                    // Detach the watcher so setting the query does not rebuild the suggestions
                    AutoCompleteSearchViewCustom.getSearchAutoComplete(AutoCompleteSearchViewCustom.this).removeTextChangedListener(AutoCompleteSearchViewCustom.this);
                    AutoCompleteSearchViewCustom autoCompleteSearchViewCustom = AutoCompleteSearchViewCustom.this;
                    // Passing true submits the chosen text at once.
                    autoCompleteSearchViewCustom.setQuery(AutoCompleteSearchViewCustom.getSelectedText(autoCompleteSearchViewCustom), true);
                    AutoCompleteSearchViewCustom.getSearchAutoComplete(AutoCompleteSearchViewCustom.this).addTextChangedListener(AutoCompleteSearchViewCustom.this);
                }
            });
            return;
        }
        Logger.log("AutoCompleteSearchViewCustom", "SearchAutoComplete is not initialized");
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public AutoCompleteSearchViewCustom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes are read before setSearch; recycle sits in finally so the TypedArray is
        // released even if a setter throws. Without the attribute the view starts expanded, since
        // iconified defaults to false.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.AutoCompleteSearchViewCustom, 0, 0);
        try {
            String string = obtainStyledAttributes.getString(R.styleable.AutoCompleteSearchViewCustom_searchHint);
            boolean z = obtainStyledAttributes.getBoolean(R.styleable.AutoCompleteSearchViewCustom_iconifiedByDefault, false);
            setQueryHint(string);
            setIconifiedByDefault(z);
        } finally {
            obtainStyledAttributes.recycle();
        }
        setSearch(context);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence == null || TextUtils.isEmpty(charSequence)) {
            return;
        }
        // The list is rebuilt on every keystroke: a missing KEYWORDS value leaves it empty, and
        // malformed JSON keeps only the entries read before the error.
        this.suggestions.clear();
        try {
            if (MainActivity.prefs.getString("KEYWORDS") != null) {
                JSONArray jSONArray = new JSONArray(MainActivity.prefs.getString("KEYWORDS"));
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    this.suggestions.add(capitalizeWords(jSONArray.getString(i4)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh adapter each time, using the app's own suggestion row layout.
        this.searchAutoComplete.setAdapter(new ArrayAdapter(this.appContext, R.layout.search_suggestion_item, this.suggestions));
    }
}
