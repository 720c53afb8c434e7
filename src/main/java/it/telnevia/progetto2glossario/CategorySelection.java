/*
 * Shows the category menu in the stored language and enables each category button only where the
 * repository reports content for it. onCreate applies the langSet locale, inflates the layout
 * through setupViews, builds a DatabaseHelper from the orientation extra and then styles the
 * buttons in updateButtons. onResume and onConfigurationChanged rerun the same steps, so locale,
 * title and button states follow changed preferences. Every language step reads langSet from the
 * MyPrefsFile preferences. updateButtons depends on views found after setupViews and on the
 * repository created in onCreate.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

/**
 * Category menu. Each button turns white and clickable when hasUnknownInChapter returns true for
 * its category, and grey and inert otherwise.
 */
public class CategorySelection
        extends AppCompatActivity
{

    /**
     * Orientation extra from the starting Intent, exposed through getOrientation; the same value
     * builds repository.
     */
    private String orientation;
    private Button bookButton;
    private Button notebookButton;
    private Button grammarButton;
    private Button communicativeButton;
    /**
     * Created once in onCreate from the orientation extra; every enabled-state check in
     * updateButtons goes through it.
     */
    private DatabaseHelper repository;
    private Typeface boldFont;
    private Typeface regularFont;
    private TextView titleView;
    private Toolbar toolbar;


    public String getOrientation()
    {
        return orientation;
    }


    /**
     * Inflating the layout replaces every view, so titleView is looked up again here. The button
     * fields still point at the old views until updateButtons runs. The toolbar is installed as
     * support action bar first, so the getSupportActionBar call below returns it.
     */
    public void setupViews()
    {
        setContentView(R.layout.activity_category_selection);

        // Fonts are created from assets on each setupViews call, including after configuration
        // changes.
        boldFont = Typeface.createFromAsset(
                this.getAssets(),
                "fonts/PFHighwaySansPro-Bold.ttf"
        );
        regularFont = Typeface.createFromAsset(
                this.getAssets(),
                "fonts/PFHighwaySansPro-Regular.ttf"
        );

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.textView6);
        titleView.setTypeface(boldFont);
        titleView.setTextColor(
                Color.parseColor("#001f3b")
        );

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        updateTitle();
    }


    /**
     * Mutates the resources' current Configuration in place and pushes it to both this activity's
     * and the base context's resources. With no langSet stored nothing changes and the system
     * locale stays. Example: langSet "fr" makes later R.string lookups resolve against locale fr
     * where such resources exist.
     */
    public void applyStoredLanguage()
    {
        SharedPreferences prefs = this.getSharedPreferences(
                "MyPrefsFile",
                MODE_PRIVATE
        );
        String language = prefs.getString(
                "langSet",
                null
        );

        if (language != null)
        {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources res = this.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            getBaseContext()
                    .getResources()
                    .updateConfiguration(
                            conf,
                            getBaseContext().getResources().getDisplayMetrics()
                    );
        }
    }


    public void updateTitle()
    {
        titleView.setText(R.string.app_name);
    }


    /**
     * Unlike applyStoredLanguage, this builds a fresh Configuration that carries only the locale,
     * then rebuilds the screen. The three calls below must stay in this order: setupViews
     * re-inflates, updateButtons binds the new buttons, and updateTitle sets the title text again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        SharedPreferences prefs = this.getSharedPreferences(
                "MyPrefsFile",
                MODE_PRIVATE
        );
        String language = prefs.getString(
                "langSet",
                null
        );

        System.out.println(
                language +
                        "_____________________________________________________________________________________________"
        );

        if (language != null)
        {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            this.getBaseContext().getResources().updateConfiguration(
                    config,
                    this.getBaseContext().getResources().getDisplayMetrics()
            );
        }

        setupViews();
        updateButtons();
        updateTitle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The locale is set before setupViews inflates the layout, so text inflated from it uses
        // langSet.
        applyStoredLanguage();
        setupViews();

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; the same value goes to
        // DatabaseHelper.
        orientation = intent.getStringExtra("orientation");
        repository = new DatabaseHelper(
                this,
                intent.getStringExtra("orientation")
        );

        // Needs both the views from setupViews and repository, so it must come last.
        updateButtons();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(
                R.menu.menu_chapter_selection,
                menu
        );
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // No return follows finish(), so the home case falls through. Since its id is not
        // action_settings, it ends in the super call.
        if (id == android.R.id.home)
        {
            finish();
        }

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            Intent intent = new Intent(
                    this,
                    Settings.class
            );

            this.startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs after onCreate and on every return to this screen. It re-reads langSet and queries the
     * repository again, so button states reflect changes made on other screens.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        applyStoredLanguage();
        updateButtons();
        updateTitle();
    }


    /**
     * A category counts as enabled when hasUnknownInChapter(category, "Tutte", false) is true.
     * language must be non-null, because equalsIgnoreCase is called on it below.
     */
    public void updateButtons()
    {
        // langSet is read only for the "hu" check further down.
        SharedPreferences prefs = this.getSharedPreferences(
                "MyPrefsFile",
                MODE_PRIVATE
        );
        String language = prefs.getString(
                "langSet",
                null
        );

        // Looked up on every call, because setupViews may have replaced the views since the last
        // one.
        bookButton = (Button) findViewById(R.id.libro);
        bookButton.setTypeface(regularFont);
        notebookButton = (Button) findViewById(R.id.quaderno);
        notebookButton.setTypeface(regularFont);

        // The button state is recomputed from the repository on every call, so a category whose
        // content changes elsewhere switches between the white and grey styles on the next resume.
        if (repository.hasUnknownInChapter(
                "Libro",
                "Tutte",
                false
        ))
        {
            bookButton.setBackgroundResource(R.drawable.button_roundtips_white_stroke);
            bookButton.setTextColor(
                    Color.parseColor("#FFFFFF")
            );
            bookButton.setOnClickListener(
                    new BookCategoryClickListener(this)
            );
        }
        else
        {
            bookButton.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
            bookButton.setTextColor(
                    Color.parseColor("#505050")
            );
            // Clearing the listener matters because the same Button object may have received a
            // listener on an earlier call.
            bookButton.setOnClickListener(null);
        }

        if (repository.hasUnknownInChapter(
                "Quaderno",
                "Tutte",
                false
        ))
        {
            notebookButton.setBackgroundResource(R.drawable.button_roundtips_white_stroke);
            notebookButton.setTextColor(
                    Color.parseColor("#FFFFFF")
            );
            notebookButton.setOnClickListener(
                    new NotebookCategoryClickListener(this)
            );
        }
        else
        {
            notebookButton.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
            notebookButton.setTextColor(
                    Color.parseColor("#505050")
            );
            notebookButton.setOnClickListener(null);
        }

        // For "hu" the grammar and communicative buttons are never looked up here. They keep their
        // layout styling, get no listener from this method, and their fields stay unassigned.
        if (!language.equalsIgnoreCase("hu"))
        {

            grammarButton = (Button) findViewById(R.id.grammaticale);
            grammarButton.setTypeface(regularFont);
            communicativeButton = (Button) findViewById(R.id.comunicato);
            communicativeButton.setTypeface(regularFont);

            if (repository.hasUnknownInChapter(
                    "Appendice Grammaticale",
                    "Tutte",
                    false
            ))
            {
                grammarButton.setBackgroundResource(R.drawable.button_roundtips_white_stroke);
                grammarButton.setTextColor(
                        Color.parseColor("#FFFFFF")
                );
                grammarButton.setOnClickListener(
                        new GrammarAppendixCategoryClickListener(this)
                );
            }
            else
            {
                grammarButton.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
                grammarButton.setTextColor(
                        Color.parseColor("#505050")
                );
                grammarButton.setOnClickListener(null);
            }

            if (repository.hasUnknownInChapter(
                    "Appendice Comunicativa",
                    "Tutte",
                    false
            ))
            {
                communicativeButton.setBackgroundResource(R.drawable.button_roundtips_white_stroke);
                communicativeButton.setTextColor(
                        Color.parseColor("#FFFFFF")
                );
                communicativeButton.setOnClickListener(
                        new CommunicativeAppendixCategoryClickListener(this)
                );
            }
            else
            {
                communicativeButton.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
                communicativeButton.setTextColor(
                        Color.parseColor("#505050")
                );
                communicativeButton.setOnClickListener(null);
            }
        }
    }
}
