/*
 * Screen with two actions, restore and selectLang, that open Restore and LanguageSelection.
 * initViews inflates the layout, loads the two fonts and styles the title and buttons. It runs on
 * create and again on every configuration change, which re-inflates everything. onResume
 * re-applies the saved language and only resets the three texts, so a changed language shows
 * without rebuilding the views.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class Settings extends AppCompatActivity  {
    private Toolbar toolbar;
    private Typeface regularType;
    private Typeface boldType;
    private TextView titleView;
    private Button restoreButton,selectLangButton;
    private String comeFromActivity;


    /**
     * setContentView replaces any previous view tree, so every view field must be looked up again
     * after it, as below.
     */
    public void initViews(){
        setContentView(R.layout.activity_settings);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);


        boldType  = Typeface.createFromAsset(
                getAssets(), "fonts/PFHighwaySansPro-Bold.ttf");
        regularType  = Typeface.createFromAsset(
                getAssets(), "fonts/PFHighwaySansPro-Regular.ttf");

        titleView=(TextView) findViewById(R.id.textView6);
        titleView.setText(R.string.settings);
        titleView.setTypeface(boldType);

        restoreButton=(Button) findViewById(R.id.restore);
        restoreButton.setText(R.string.restore);
        restoreButton.setTypeface(regularType);

        selectLangButton=(Button) findViewById(R.id.selectLang);
        selectLangButton.setText(R.string.title_dialog_select_lang);
        selectLangButton.setTypeface(regularType);

        Intent intent=getIntent();
        comeFromActivity=intent.getStringExtra("comeFromActivity");

    }

    /**
     * Same routine as in RestoreLessonSelection: without langSet nothing changes; otherwise the
     * code becomes the default locale and is written into both resource configurations.
     */
    public void applyLanguage(){

        SharedPreferences prefs = getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);
        String language=prefs.getString("langSet",null);
        if (language != null) {
            Locale locale = new Locale(language) ;
            Locale.setDefault(locale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);

            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());

        }
    }

    /**
     * Reloads the strings in the current locale without re-inflating, which is enough after
     * applyLanguage in onResume.
     */
    public void updateTexts(){
        titleView.setText(R.string.settings);
        restoreButton.setText(R.string.restore);
        selectLangButton.setText(R.string.title_dialog_select_lang);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unlike applyLanguage, this builds a new Configuration holding only the locale and
        // updates just the base context's resources.
        SharedPreferences prefs = getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);
        String language=prefs.getString("langSet",null);

        System.out.println(language+"_____________________________________________________________________________________________");
        if(language!=null){
            Locale locale = new Locale(language) ;
            Locale.setDefault(locale);
            Configuration conf = new Configuration();
            conf.locale = locale;
            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());
        }

        // Re-inflating picks up the new configuration but discards the old views along with any
        // state they held.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language goes first so the inflated layout and the string resources set in initViews
        // use it.
        applyLanguage();
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu has no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home arrow closes this screen and returns to whichever activity started
        // it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume(){
        super.onResume();
        applyLanguage();
        updateTexts();
    }

    /**
     * The View parameter gives the signature a layout's android:onClick attribute requires.
     */
    public void restore(View v){
        Intent intent = new Intent(this, Restore.class);
        startActivity(intent);
    }

    public void selectLang(View v){
        Intent intent = new Intent(this, LanguageSelection.class);
        startActivity(intent);
    }
}
