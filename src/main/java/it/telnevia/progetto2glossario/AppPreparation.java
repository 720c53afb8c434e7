/*
 * Decides on launch whether the user must pick a language before reaching Intro. onCreate reads
 * the stored isLangSupported flag. When it is unset, onCreate asks DatabaseHelper whether a table
 * named by the device language code exists. If one does, it stores the flag, that code and its
 * words_ table name, then goes on to Intro; otherwise it shows languageNames in a list whose taps
 * go to LanguageItemClickListener. applyLanguage and openIntro both lead to Intro, and openIntro
 * finishes this screen.
 */
package it.telnevia.progetto2glossario;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.Locale;

public class AppPreparation
        extends Activity
{

    /**
     * Parallel to languageNames: both hold 13 entries in the same order, so index 2 pairs "en"
     * with ENGLISH.
     */
    static final String[] languageCodes = {
            "cs",
            "de",
            "en",
            "es",
            "fr",
            "hr",
            "hu",
            "nl",
            "pl",
            "pt",
            "ru",
            "sr",
            "zh",
    };
    static final String[] languageNames = {
            "ČEŠTINA",
            "DEUTSCH",
            "ENGLISH",
            "ESPAÑOL",
            "FRANÇAIS",
            "HRVATSKI",
            "MAGYAR",
            "NEDERLANDS",
            "POLSKI",
            "PORTUGUÊS",
            "РУССКИЙ",
            "СРПСКИ",
            "中国"
    };
    SharedPreferences prefs;
    private ListView languageList;


    /**
     * finish() removes this screen from the back stack, so Back from Intro does not return to the
     * language picker.
     */
    public void openIntro()
    {
        Intent intent = new Intent(this, Intro.class);

        this.startActivity(intent);
        finish();
    }


    /**
     * A null language skips the locale change but still opens Intro. Only the JVM default locale
     * and the base context's resources are updated; nothing is written to preferences here.
     */
    public void applyLanguage(String language)
    {
        if (language != null)
        {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            config,
                            getBaseContext().getResources().getDisplayMetrics()
                    );
        }
        openIntro();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        prefs = this.getApplicationContext()
                .getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        DatabaseHelper db = new DatabaseHelper(this, "");

        // Once the flag is stored, later launches skip both the table check and the picker.
        // Example: device language "de" with a table for it stores langSet "de" and tableWords
        // "words_de".
        if (!prefs.getBoolean("isLangSupported", false))
        {
            if (!db.tableExists(Locale.getDefault().getLanguage()))
            {
                setContentView(R.layout.activity_app_preparation);

                LanguageListAdapter languageListAdapter = new LanguageListAdapter(
                        this.getApplicationContext(),
                        languageNames
                );

                languageList = (ListView) findViewById(
                        R.id.listView4
                );
                languageList.setAdapter(languageListAdapter);
                languageList.setOnItemClickListener(
                        new LanguageItemClickListener(this)
                );
                // Leaves onCreate before openIntro, so the picker stays on screen until an item is
                // tapped.
                return;
            } else
            {
                SharedPreferences.Editor editor = prefs.edit();

                editor.putBoolean("isLangSupported", true);
                editor.putString("langSet", Locale.getDefault().getLanguage());
                editor.putString(
                        "tableWords",
                        "words_" + Locale.getDefault().getLanguage()
                );
                // commit() writes synchronously, so the values are in place before Intro starts.
                editor.commit();
            }
        }
        openIntro();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_app_preparation, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
