/*
 * Shows the chapters of one category as a grid, optionally limited to favourites, and routes taps
 * by language. onCreate reads the orientation and category extras and builds repository.
 * updateGrid then fetches the filtered chapters, puts a "Tutte" entry in front and sizes the grid
 * from the screen's dp size and diagonal. It finishes by installing a ChapterAdapter and a click
 * listener. favorites, onResume and onConfigurationChanged all end in updateGrid, so the grid
 * follows the current favourite flag, orientation and stored language.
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
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

public class ChapterSelection
        extends AppCompatActivity
{

    DatabaseHelper repository;
    GridView gridView;
    /**
     * Replaced on each updateGrid. Index 0 is the added "Tutte" entry and the repository's
     * chapters follow from index 1, matching grid positions.
     */
    ArrayList<ChapterItem> chapters = new ArrayList<>();
    ChapterAdapter adapter;
    private String category;
    private String orientation;
    private TextView titleView;
    private Button favoriteButton;
    /**
     * Starts false in onCreate and only favorites flips it; it is passed to the repository filter.
     */
    private boolean favorite;
    private Toolbar toolbar;


    /**
     * Flips the flag, swaps the button text and colour, then rebuilds the grid. The chapter list
     * and the "Tutte" enabled state are queried again with the new flag.
     */
    public void favorites(View view)
    {
        favorite = !isFavorite();

        if (favorite)
        {
            favoriteButton.setText(R.string.star);
            favoriteButton.setTextColor(
                    Color.parseColor("#CCCC00")
            );
        }
        else
        {
            favoriteButton.setText(R.string.staro);
            favoriteButton.setTextColor(
                    Color.parseColor("#FFFFFF")
            );
        }

        updateGrid();
    }


    public String getCategory()
    {
        return category;
    }


    public boolean isFavorite()
    {
        return favorite;
    }


    public String getOrientation()
    {
        return orientation;
    }


    /**
     * No-op without langSet; otherwise updates this activity's and the base context's resources,
     * as CategorySelection does.
     */
    public void applyStoredLanguage()
    {
        // Retrieve the stored preference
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


    /**
     * This runs only for changes the activity handles itself, so updateGrid recomputes columns and
     * cell sizes for the new orientation on the existing views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        applyStoredLanguage();
        updateGrid();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the inflated layout uses the stored locale.
        applyStoredLanguage();
        setContentView(R.layout.activity_chapter_selection2);
        toolbar = (Toolbar) findViewById(R.id.toolbar_list);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        favorite = false;

        gridView = (GridView) findViewById(R.id.gridView);

        Typeface font = Typeface.createFromAsset(
                this.getAssets(),
                "fonts/fontawesome-webfont.ttf"
        );
        Typeface boldFont = Typeface.createFromAsset(
                this.getAssets(),
                "fonts/PFHighwaySansPro-Bold.ttf"
        );
        titleView = (TextView) findViewById(R.id.textView6);
        titleView.setTypeface(boldFont);

        favoriteButton = (Button) findViewById(R.id.button6);
        favoriteButton.setTypeface(font);

        Intent intent = getIntent();
        orientation = intent.getStringExtra("orientation");
        category = intent.getStringExtra("category");
        // repository must exist before updateGrid, which queries it.
        repository = new DatabaseHelper(
                this,
                intent.getStringExtra("orientation")
        );

        updateGrid();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(
                R.menu.menu_chapter_selection,
                menu
        );
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // No return follows finish(), so the home case falls through to the super call.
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


    @Override
    public void onResume()
    {
        super.onResume();

        // Title and grid are refreshed after the language step, so texts and the listener choice
        // follow the current langSet.
        applyStoredLanguage();
        updateTitle();
        updateGrid();
    }


    public void updateGrid()
    {
        // Pixel counts come from the default display, while density comes from resources.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float dpHeight;
        float dpWidth;
        float scaleFactor = getResources().getDisplayMetrics().density;

        // The screen width and height in dp. Example: 1600x2560 px at density 2.0 gives
        // dpWidth=800, dpHeight=1280.
        dpHeight = dm.heightPixels / scaleFactor;
        dpWidth = dm.widthPixels / scaleFactor;

        // Diagonal in inches from pixel counts and per-axis dpi. Example: 1600x2560 px at
        // xdpi=ydpi=320 gives 5 and 8 inches, sqrt(25+64) ≈ 9.43, above 6.5, so the large-screen
        // layout is used.
        double screenInches = Math.sqrt(
                (dm.widthPixels / dm.xdpi) *
                        (dm.widthPixels / dm.xdpi) +
                        (dm.heightPixels / dm.ydpi) *
                                (dm.heightPixels / dm.ydpi)
        );

        SharedPreferences prefs = this.getSharedPreferences(
                "MyPrefsFile",
                MODE_PRIVATE
        );
        String language = prefs.getString(
                "langSet",
                null
        );

        // The repository does the category and favourite filtering. With no matching chapters, the
        // list holds only the "Tutte" entry after the add below.
        chapters = repository.getChaptersFiltered(
                category,
                isFavorite()
        );

        // The "Tutte" entry is enabled by the same hasUnknownInChapter call CategorySelection
        // makes, but with the current favourite flag instead of false.
        chapters.add(
                0,
                new ChapterItem(
                        "Tutte",
                        repository.hasUnknownInChapter(
                                category,
                                "Tutte",
                                isFavorite()
                        )
                )
        );

        // Only screens above 6.5 inches get explicit columns and sizes. Smaller ones pass 0 for
        // both adapter sizes and keep the grid's column, padding and spacing values from the
        // layout.
        if (screenInches > 6.5)
        {

            // Orientation is read from the current resources configuration, so after a rotation
            // this picks the new one.
            if (this.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT)
            {

                gridView.setPadding(
                        0,
                        0,
                        0,
                        0
                );
                gridView.setVerticalSpacing(0);
                gridView.setNumColumns(2);
                // Portrait uses two columns of half the width. Example: dpWidth=800, dpHeight=1280
                // gives column 400 and adapter sizes 182 and 114.
                gridView.setColumnWidth(((int) dpWidth) / 2);
                adapter = new ChapterAdapter(
                        this.getApplicationContext(),
                        chapters,
                        category,
                        (int) (dpHeight / 7),
                        ((int) dpWidth) / 7
                );
            }
            else
            {
                // Landscape uses seven columns with square dpWidth/7 cells. Example: dpWidth=1280,
                // dpHeight=800 gives cell 182 and top padding (int)(800 - 455.7 - 100) / 2 = 122.
                gridView.setVerticalSpacing(((int) dpWidth) / 7);
                gridView.setPadding(
                        0,
                        (int) (dpHeight -
                                (dpWidth * 2 / 7 + 90) - 100) / 2,
                        0,
                        0
                );
                gridView.setNumColumns(7);
                gridView.setColumnWidth(((int) dpWidth) / 7);
                adapter = new ChapterAdapter(
                        this.getApplicationContext(),
                        chapters,
                        category,
                        ((int) dpWidth) / 7,
                        ((int) dpWidth) / 7
                );
            }
        }
        else
        {
            adapter = new ChapterAdapter(
                    this.getApplicationContext(),
                    chapters,
                    category,
                    0,
                    0
            );
        }
        // Setting a new adapter replaces the previous one, so the grid shows the list built in
        // this call.
        gridView.setAdapter(adapter);

        // For "hu" taps go to ChapterWordsClickListener, otherwise to ChapterLessonClickListener.
        // language must not be null here.
        if (language.equalsIgnoreCase("hu"))
        {
            gridView.setOnItemClickListener(
                    new ChapterWordsClickListener(this)
            );
        }
        else
        {
            gridView.setOnItemClickListener(
                    new ChapterLessonClickListener(this)
            );
        }
    }


    public void updateTitle()
    {
        titleView.setText(R.string.chapter_selection);
    }
}
