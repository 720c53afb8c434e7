/*
 * Reads orientation and category from the intent, then on every resume rebuilds the chapter grid
 * and picks its click listener. Both listeners receive this screen itself, and the public getters
 * and setupGrid are what they can reach through it. Rebuilding in onResume means chapters reset or
 * learnt elsewhere show their new state when the user comes back.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Chapter grid of the restore path: "Tutte" first, then the category's chapters, each enabled when
 * it has known words. For "hu" a tap resets the chapter; otherwise a Libro chapter opens its
 * lessons.
 */
public class RestoreChapterSelection
        extends ToolbarActivity
{

    String category;
    DatabaseHelper repository;
    /**
     * Index 0 is always "Tutte" and the rest follow the repository's order, so grid positions map
     * one to one.
     */
    ArrayList<ChapterItem> chapters = new ArrayList<>();
    private GridView gridView;
    private String orientation;


    public String getCategory()
    {
        return category;
    }


    public String getOrientation()
    {
        return orientation;
    }


    /**
     * Reloads the chapters, so it also redraws the grid after a reset.
     */
    public void setupGrid()
    {
        chapters = repository.getChapters(category);
        // Inserted after loading, so a position p above 0 maps to the repository's chapter p-1.
        chapters.add(0, new ChapterItem("Tutte", repository.isChapterKnown(category, "Tutte")));
        gridView.setAdapter(new ChapterAdapter(getApplicationContext(), chapters, category, 0, 0));

        String language = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
                .getString("langSet", null);

        // The listener is chosen again on every reload, so changing the language in Settings also
        // switches what a tap does on return.
        if (language.equalsIgnoreCase("hu"))
        {
            gridView.setOnItemClickListener(new RestoreChapterClickListener(this));
        }
        else
        {
            gridView.setOnItemClickListener(new ChapterNavigationClickListener(this));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupScreen(R.layout.activity_restore_lesson_selection);
        gridView = (GridView) findViewById(R.id.gridView3);

        Intent intent = getIntent();
        orientation = intent.getStringExtra("orientation");
        category = intent.getStringExtra("category");
        repository = new DatabaseHelper(this, orientation);
    }


    @Override
    public void onResume()
    {
        super.onResume();

        StoredLanguage.apply(this);
        titleView.setText(R.string.restore_chapter_selection);
        setupGrid();
    }
}
