/*
 * Builds one LanguageItem for each entry of AppPreparation.languageCodes, pairing it with the name
 * at the same index, and shows them in a grid through LanguageAdapter. A tap maps its position
 * back into the code array, so the two arrays must keep the same length and order. selectLanguage
 * saves the code and its table name, points DatabaseHelper's static table at that table,
 * re-applies the locale and finishes.
 */
package it.telnevia.progetto2glossario;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Grid of the 13 languages, each with its name and flag. A tap makes that language the app's
 * language and word table, then returns to Settings.
 */
public class LanguageSelection
        extends ToolbarActivity
{

    /**
     * Stores the choice as LanguageItemClickListener does on the first start and applies it.
     */
    public void selectLanguage(String code)
    {
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
        editor.putString("langSet", code);
        editor.putString("tableWords", "words_" + code);
        // commit writes synchronously, so the screens behind this one read the new values as soon
        // as they resume.
        editor.commit();
        // Helpers already open on the screens behind this one read the new table from now on.
        DatabaseHelper.tableName = "words_" + code;
        // Re-applied before finishing so the locale is already current when Settings resumes. A
        // code X gives the table words_X.
        StoredLanguage.apply(this);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupScreen(R.layout.activity_restore_lesson_selection);
        titleView.setText(R.string.title_dialog_select_lang);

        ArrayList<LanguageItem> languages = new ArrayList<>();
        for (int i = 0; i < AppPreparation.languageCodes.length; i++)
        {
            // getIdentifier looks the flag up under the name flag_<code>. A code without such a
            // drawable gets 0.
            languages.add(new LanguageItem(
                    AppPreparation.languageNames[i],
                    getResources().getIdentifier(
                            "flag_" + AppPreparation.languageCodes[i],
                            "drawable",
                            getPackageName()
                    )
            ));
        }

        GridView gridView = (GridView) findViewById(R.id.gridView3);
        gridView.setAdapter(new LanguageAdapter(this, languages, 0, 0));
        // position indexes languageCodes directly, which holds because the list was built in that
        // order with no extra cells.
        gridView.setOnItemClickListener(
                (parent, view, position, id) -> selectLanguage(AppPreparation.languageCodes[position])
        );
    }


    /**
     * Opened from Settings, so it offers no settings item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true without inflating anything leaves the menu empty.
        return true;
    }
}
