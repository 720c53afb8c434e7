/*
 * Lists the lessons of one chapter in a grid whose taps go to RestoreLessonClickListener. onCreate
 * reads orientation, category and chapter from the launching intent, opens a DatabaseHelper and
 * builds the grid. onResume and configuration changes re-apply the saved language and rebuild the
 * grid, so the list is reloaded from the database each time. The grid layout depends on whether
 * the physical screen diagonal exceeds 6.5 inches and on the current orientation.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

public class RestoreLessonSelection extends AppCompatActivity {

    String category,chapter;
    DatabaseHelper lessonRepository;
    ChapterAdapter gridAdapter;
    GridView gridView;
    private Toolbar toolbar;
    ArrayList<ChapterItem> items=new ArrayList<ChapterItem>();
    private TextView titleView;
    private String orientation;

    /**
     * Does nothing when langSet is absent. Otherwise it makes the saved code the default locale
     * and writes it into the configuration of both the activity's resources and the base
     * context's, so strings and layouts loaded afterwards use that language.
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

    public void setupGrid(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Sizes in dp come from pixels divided by density, while the diagonal uses the real x and
        // y dpi; for example, 1280x800 px at 160 dpi is 8 by 5 inches, about 9.4 inches diagonal,
        // so it counts as a tablet.
        float density  = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth  = outMetrics.widthPixels / density;
        float widthInches = outMetrics.widthPixels / outMetrics.xdpi;
        float heightInches = outMetrics.heightPixels / outMetrics.ydpi;
        double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
        items=lessonRepository.getLessons(category,chapter);
        // Prepending "Tutte" shifts every lesson one position right; its known state comes from
        // isLessonKnown with lesson "Tutte".
        items.add(0,new ChapterItem("Tutte",lessonRepository.isLessonKnown(category,chapter,"Tutte")));
        if(diagonalInches>6.5){//tablet
            if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT) {
                gridView.setPadding(0,0,0,0);
                gridView.setVerticalSpacing(0);
                gridView.setNumColumns(2);
                // The cast happens before the division, so this is integer division of the dp
                // width.
                gridView.setColumnWidth((int)dpWidth/2);
                gridAdapter = new ChapterAdapter(getApplicationContext(), items,category,(int)(dpHeight/7),(int)dpWidth/7);
            }else{
                int cellW=(int)dpWidth/7;
                gridView.setVerticalSpacing(cellW);
                // Worked example: dpWidth 1280 and dpHeight 800 give cellW 182 and padding
                // (int)(800 - (365.7 + 90) - 100) / 2 = 244 / 2 = 122.
                int verticalPadding=(((int)(dpHeight-((dpWidth*2)/7+90)-100))/2);
                gridView.setPadding(0,verticalPadding,0,0);
                gridView.setNumColumns(7);
                gridView.setColumnWidth(cellW);


                gridAdapter = new ChapterAdapter(getApplicationContext(), items,category,cellW,cellW);
            }
        }else{
            // Screens of 6.5 inches or less keep the layout's own grid settings and pass 0 for
            // both sizes.
            gridAdapter = new ChapterAdapter(getApplicationContext(), items,category,0,0);
        }

        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new RestoreLessonClickListener(RestoreLessonSelection.this));
    }

    public void updateTitle(){
        titleView.setText(R.string.restore_lesson_selection);}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyLanguage();
        setupGrid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the saved language.
        applyLanguage();
        setContentView(R.layout.activity_restore_lesson_selection);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        gridView = (GridView) findViewById(R.id.gridView3);

        Typeface boldType  = Typeface.createFromAsset(getAssets(),"fonts/PFHighwaySansPro-Bold.ttf");

        titleView=(TextView) findViewById(R.id.textView6);
        titleView.setTypeface(boldType);

        Intent intent=getIntent();
        orientation=intent.getStringExtra("orientation");
        category=intent.getStringExtra("category");
        chapter=intent.getStringExtra("chapter");

        // Must be created before setupGrid, which queries it for lessons.
        lessonRepository=new DatabaseHelper(this,intent.getStringExtra("orientation"));
        setupGrid();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chapter_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // No return here, so after finish the id is still tested against action_settings and then
        // passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-applies the language and refreshes the title, so a language saved while this screen was
     * away shows on return. setupGrid runs here as well as in onCreate, so the grid is built twice
     * at start.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyLanguage();
        updateTitle();
        setupGrid();
    }
}
