/*
 * Base class for the toolbar screens. Subclasses call setupScreen from onCreate with a layout that
 * must contain a toolbar and a textView6 title, then set titleView's text themselves. Up and
 * settings handling come from here, and a subclass that overrides onCreateOptionsMenu, as
 * LanguageSelection does, drops the settings item.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * What the screens added beside CategorySelection and ChapterSelection share with them: the stored
 * language, a toolbar with a bold title and an up arrow that closes the screen, and the settings
 * menu item.
 */
abstract class ToolbarActivity
        extends AppCompatActivity
{

    /**
     * Null until setupScreen runs. Subclasses set its text in onResume so a language change shows
     * on return.
     */
    TextView titleView;


    void setupScreen(int layoutId)
    {
        // Runs before setContentView so the inflated layout uses the stored language.
        StoredLanguage.apply(this);
        setContentView(layoutId);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, which is why it can be used
        // without a check here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        titleView = (TextView) findViewById(R.id.textView6);
        titleView.setTypeface(
                Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Bold.ttf")
        );
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_chapter_selection, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // Up only finishes, so it returns to whatever screen is underneath rather than to a
            // fixed parent.
            finish();
            return true;
        }
        if (id == R.id.action_settings)
        {
            startActivity(new Intent(this, Settings.class));
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
