/*
 * Receives category, chapter, orientation and the favourite filter as extras, opens a
 * DatabaseHelper for that orientation, and rebuilds the lesson list from it on every resume. Grid
 * positions map straight into lessons, so updateGrid must run before any tap, which onResume
 * ensures. openLesson passes the received values on to ShowWord unchanged and adds only the tapped
 * lesson's name.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Lesson grid of one Libro chapter: "Tutte" first, then the chapter's lessons, each grey when it
 * has no unknown word (favourites only, when the chapter grid's filter was on). A tap on an enabled
 * lesson opens ShowWord for it.
 */
public class LessonSelection
        extends ToolbarActivity
{

    DatabaseHelper repository;
    GridView gridView;
    /**
     * Replaced as a whole by updateGrid. Index 0 is always the "Tutte" cell, and the rest follow
     * the repository's order.
     */
    ArrayList<ChapterItem> lessons = new ArrayList<>();
    private String category;
    private String chapter;
    private String orientation;
    private boolean favorite;


    public void openLesson(int position)
    {
        ChapterItem item = lessons.get(position);

        // Grey cells are still in the list, so a tap on one is ignored here rather than by the
        // grid.
        if (item.isEnabled())
        {
            Intent intent = new Intent(getApplicationContext(), ShowWord.class);
            intent.putExtra("orientation", orientation);
            intent.putExtra("category", category);
            intent.putExtra("chapter", chapter);
            intent.putExtra("lesson", item.getName());
            intent.putExtra("isFavoriteEnabled", favorite);
            startActivity(intent);
        }
    }


    public void updateGrid()
    {
        lessons = repository.getLessonsFiltered(category, chapter, favorite);
        // Inserted at 0 after the query, so the real lessons move one place right. For example,
        // with lessons A and B the grid shows Tutte, A, B, and position 2 opens B.
        lessons.add(
                0,
                new ChapterItem(
                        "Tutte",
                        repository.hasUnknownInLesson(category, chapter, "Tutte", favorite)
                )
        );
        // A new adapter each time makes the grid redraw from the fresh list.
        gridView.setAdapter(
                new ChapterAdapter(getApplicationContext(), lessons, category, 0, 0)
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupScreen(R.layout.activity_restore_lesson_selection);

        Intent intent = getIntent();
        orientation = intent.getStringExtra("orientation");
        category = intent.getStringExtra("category");
        chapter = intent.getStringExtra("chapter");
        favorite = intent.getBooleanExtra("isFavoriteEnabled", false);
        // Created once for the orientation the screen was opened with. Every later query reads
        // that direction.
        repository = new DatabaseHelper(this, orientation);

        gridView = (GridView) findViewById(R.id.gridView3);
        // The lambda reads lessons at tap time, so it sees the list that updateGrid built last.
        gridView.setOnItemClickListener((parent, view, position, id) -> openLesson(position));
    }


    /**
     * Runs after onCreate and on every return, so a language picked in Settings and the lessons
     * learnt meanwhile show.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        StoredLanguage.apply(this);
        titleView.setText(R.string.lesson_selection);
        updateGrid();
    }
}
