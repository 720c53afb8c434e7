/*
 * Thin ArrayAdapter over a name array that uses the platform's single-text row layout. It adds no
 * behaviour, so a row position is the index into names.
 */
package it.telnevia.progetto2glossario;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The first start's list of language names, one plain text row each, in languageCodes order.
 */
public class LanguageListAdapter extends ArrayAdapter<String> {

    public LanguageListAdapter(Context context, String[] names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
