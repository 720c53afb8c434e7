/*
 * Drives the restore screens end to end. Restore picks a direction, RestoreCategorySelection a
 * category, RestoreChapterSelection a chapter, and RestoreLessonSelection a lesson for Libro
 * chapters that have lessons. Each tap on a grid item resets the f2i progress of that scope,
 * confirms with a toast and greys the item. Each screen is built from the Intent the previous one
 * started, so extras pass along as in the app. Progress is seeded and counted with raw SQL.
 */
package it.telnevia.progetto2glossario;

import static it.telnevia.progetto2glossario.Screens.next;
import static it.telnevia.progetto2glossario.Screens.open;
import static it.telnevia.progetto2glossario.Screens.query;
import static it.telnevia.progetto2glossario.Screens.showsUp;
import static it.telnevia.progetto2glossario.Screens.sql;
import static it.telnevia.progetto2glossario.Screens.tap;
import static it.telnevia.progetto2glossario.Screens.useLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Restoring progress. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

    /**
     * Text colour of a grid item whose scope has nothing known left to reset.
     */
    private static final int GREY = Color.parseColor("#C0C0C0");

    /**
     * Counts rows known in the foreign direction within a scope, in the table that
     * DatabaseHelper.tableName names at the time of the call.
     */
    private static int knownCount(String where) {
        return Integer.parseInt(query("select count(*) from " + DatabaseHelper.tableName
                + " where f2i='known' and " + where));
    }

    /**
     * Checks that the started Intent targets the expected screen, then builds that screen from the
     * same Intent so it receives the same extras.
     */
    private static <T extends Activity> T follow(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The toast is checked first; then the main looper runs before the tapped child's colour is
     * read.
     */
    private static void assertConfirmedAndGrey(GridView grid, int position) {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.restore_confirmed),
                ShadowToast.getTextOfLatestToast());
        Screens.idle();
        assertEquals(GREY, ((TextView) grid.getChildAt(position)).getCurrentTextColor());
    }

    @Test
    public void libroLessonAndChapterResetsThroughTheWholePath() {
        useLanguage("en");
        // Only Libro chapters 0 and 1 are known, so other categories have nothing to restore.
        sql("update words_en set f2i='known' where category='Libro' and chapter in ('0', '1')");
        Restore restore = open(Restore.class);
        restore.findViewById(R.id.foreign).performClick();
        RestoreCategorySelection categories = follow(next(restore), RestoreCategorySelection.class);
        assertEquals("foreign", categories.getOrientation());

        // Grammar has no known words, so its button is dark grey; performClick returning false
        // shows no click listener is attached.
        Button grammar = categories.findViewById(R.id.grammaticale);
        assertEquals(Color.parseColor("#505050"), grammar.getCurrentTextColor());
        assertFalse(grammar.performClick());
        assertTrue(((Button) categories.findViewById(R.id.libro)).performClick());
        RestoreChapterSelection chapters = follow(next(categories), RestoreChapterSelection.class);
        assertEquals("Libro", chapters.getCategory());

        GridView chapterGrid = chapters.findViewById(R.id.gridView3);
        // Position 1 is chapter 0, which has no lessons: the tap resets it directly, starts
        // nothing and greys the item.
        tap(chapterGrid, 1);
        assertNull(next(chapters));
        assertEquals(0, knownCount("chapter='0'"));
        assertConfirmedAndGrey(chapterGrid, 1);
        // Position 2 is chapter 1, which has lessons, so it opens the lesson grid instead of
        // resetting.
        tap(chapterGrid, 2);
        RestoreLessonSelection lessons = follow(next(chapters), RestoreLessonSelection.class);
        GridView lessonGrid = lessons.findViewById(R.id.gridView3);
        assertTrue(showsUp(lessons));

        // Lesson position 1 is A: only A's known words are reset, and B keeps its two.
        tap(lessonGrid, 1);
        assertEquals(0, knownCount("lesson='A'"));
        assertEquals(2, knownCount("lesson='B'"));
        assertConfirmedAndGrey(lessonGrid, 1);

        // Position 0 is the all-lessons item; it clears the chapter's remaining known words, so
        // none are left in Libro.
        tap(lessonGrid, 0);
        assertEquals(0, knownCount("category='Libro'"));
        assertConfirmedAndGrey(lessonGrid, 0);
    }

    @Test
    public void otherPartsAndHungarianChaptersAreResetAtOnce() {
        useLanguage("en");
        // Everything is known. A Quaderno chapter opens no lesson grid, so tapping chapter 2
        // resets it at once and leaves chapter 1's word known.
        sql("update words_en set f2i='known'");
        RestoreChapterSelection notebook = open(RestoreChapterSelection.class, "orientation", "foreign", "category", "Quaderno");
        GridView grid = notebook.findViewById(R.id.gridView3);
        tap(grid, 2);
        assertNull(next(notebook));
        assertEquals(0, knownCount("category='Quaderno' and chapter='2'"));
        assertEquals(1, knownCount("category='Quaderno' and chapter='1'"));
        assertConfirmedAndGrey(grid, 2);

        // In Hungarian even Libro chapter 1 is reset at once with no lesson grid. This matches the
        // study path, where that chapter opens the quiz with lesson NON.
        useLanguage("hu");
        sql("update words_hu set f2i='known'");
        RestoreChapterSelection hungarian = open(RestoreChapterSelection.class, "orientation", "foreign", "category", "Libro");
        GridView huGrid = hungarian.findViewById(R.id.gridView3);
        tap(huGrid, 2);
        assertNull(next(hungarian));
        assertEquals(0, knownCount("category='Libro' and chapter='1'"));
        assertEquals(2, knownCount("category='Libro' and chapter='2'"));
        assertConfirmedAndGrey(huGrid, 2);
    }
}
