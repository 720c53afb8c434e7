/*
 * Follows the study path from the category buttons through the chapter grid, and the lesson grid
 * for chapters that have lessons, to the quiz. It checks which screen each tap starts and with
 * which extras. An item with nothing left to learn in the current direction is grey and inert, the
 * favourites star filters out items without favourite words, and the stored language decides
 * whether a chapter has lessons. Language and data are set before each screen is opened.
 */
package it.telnevia.progetto2glossario;

import static it.telnevia.progetto2glossario.Screens.idle;
import static it.telnevia.progetto2glossario.Screens.next;
import static it.telnevia.progetto2glossario.Screens.open;
import static it.telnevia.progetto2glossario.Screens.showsUp;
import static it.telnevia.progetto2glossario.Screens.sql;
import static it.telnevia.progetto2glossario.Screens.tap;
import static it.telnevia.progetto2glossario.Screens.useLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category menu, the chapter grid and the lesson grid. */
@RunWith(RobolectricTestRunner.class)
public class StudyPathTest {

    /**
     * Checks the started screen and its chapter and lesson extras; a null expected value asserts
     * that the extra is absent.
     */
    private static void assertOpens(Intent intent, Class<?> screen, String chapter, String lesson) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(chapter, intent.getStringExtra("chapter"));
        assertEquals(lesson, intent.getStringExtra("lesson"));
    }

    /**
     * Reads the text of a grid cell; callers idle or tap first so the child exists.
     */
    private static String label(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position)).getText().toString();
    }

    @Test
    public void categoryWithUnknownWordsOpensChaptersOthersAreGreyAndInert() {
        useLanguage("en");
        // All notebook words are known in the foreign direction. The book stays white and opens
        // its chapters, while the notebook is dark grey and has no click listener.
        sql("update words_en set f2i='known' where category='Quaderno'");
        CategorySelection screen = open(CategorySelection.class, "orientation", "foreign");
        Button book = screen.findViewById(R.id.libro);
        Button notebook = screen.findViewById(R.id.quaderno);

        assertEquals(Color.WHITE, book.getCurrentTextColor());
        assertTrue(book.performClick());
        Intent intent = next(screen);
        assertEquals(ChapterSelection.class.getName(), intent.getComponent().getClassName());
        assertEquals("Libro", intent.getStringExtra("category"));
        assertEquals("foreign", intent.getStringExtra("orientation"));

        assertEquals(Color.parseColor("#505050"), notebook.getCurrentTextColor());
        assertFalse(notebook.performClick());
        assertNull(next(screen));

        // the other direction still has the notebook's words to learn
        Button italian = open(CategorySelection.class, "orientation", "italian").findViewById(R.id.quaderno);
        // i2f was never changed, so the same button is white in the italian direction.
        assertEquals(Color.WHITE, italian.getCurrentTextColor());

        // The settings menu item opens Settings, and the up arrow (android.R.id.home) finishes the
        // category screen.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        assertEquals(Settings.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(showsUp(screen));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hungarianLeavesAppendixButtonsAsTheLayoutGivesThem() {
        useLanguage("hu");
        CategorySelection screen = open(CategorySelection.class, "orientation", "foreign");
        Button grammar = screen.findViewById(R.id.grammaticale);

        // In Hungarian the appendix buttons keep the layout's grey look and have no listener,
        // while Libro still responds.
        assertEquals(Color.parseColor("#505050"), grammar.getCurrentTextColor());
        assertFalse(grammar.performClick());
        assertFalse(((Button) screen.findViewById(R.id.comunicato)).performClick());
        assertTrue(((Button) screen.findViewById(R.id.libro)).performClick());
    }

    @Test
    public void chapterGridRoutesLibroChaptersToLessonsAndTheRestToTheQuiz() {
        useLanguage("en");
        ChapterSelection book = open(ChapterSelection.class, "orientation", "foreign", "category", "Libro");
        GridView grid = book.findViewById(R.id.gridView);

        // Position 0 is all chapters (Tutte, Tutte) and position 1 is chapter 0, which has no
        // lessons (lesson NON). Position 2 is chapter 1, which opens LessonSelection with no
        // lesson extra and isFavoriteEnabled false.
        tap(grid, 0);
        assertOpens(next(book), ShowWord.class, "Tutte", "Tutte");
        tap(grid, 1);
        assertOpens(next(book), ShowWord.class, "0", "NON");
        tap(grid, 2);
        Intent lessons = next(book);
        assertOpens(lessons, LessonSelection.class, "1", null);
        assertEquals("Libro", lessons.getStringExtra("category"));
        assertFalse(lessons.getBooleanExtra("isFavoriteEnabled", true));

        // Quaderno chapter 1, at position 1, goes straight to the quiz with lesson NON.
        ChapterSelection notebook = open(ChapterSelection.class, "orientation", "foreign", "category", "Quaderno");
        tap(notebook.findViewById(R.id.gridView), 1);
        assertOpens(next(notebook), ShowWord.class, "1", "NON");

        // In Hungarian, Libro chapter 1 also skips the lesson grid.
        useLanguage("hu");
        ChapterSelection hungarian = open(ChapterSelection.class, "orientation", "foreign", "category", "Libro");
        tap(hungarian.findViewById(R.id.gridView), 2);
        assertOpens(next(hungarian), ShowWord.class, "1", "NON");
    }

    @Test
    public void chapterGridShowsAgGreysLearntChaptersAndFiltersFavourites() {
        useLanguage("en");
        GridView appendix = open(ChapterSelection.class, "orientation", "foreign",
                "category", "Appendice Grammaticale").findViewById(R.id.gridView);
        // The appendix grid labels position 2 as AG instead of a number.
        idle();
        assertEquals("AG", label(appendix, 2));

        // Libro chapter 2 is fully known, so position 3 is grey and starts nothing; chapter 0 at
        // position 1 stays enabled.
        sql("update words_en set f2i='known' where category='Libro' and chapter='2'");
        sql("update words_en set favorite=1 where italianWord='casa'");
        ChapterSelection screen = open(ChapterSelection.class, "orientation", "foreign", "category", "Libro");
        GridView grid = screen.findViewById(R.id.gridView);
        tap(grid, 3);
        assertNull(next(screen));
        assertEquals(Color.parseColor("#C0C0C0"), ((TextView) grid.getChildAt(3)).getCurrentTextColor());
        assertTrue(grid.getChildAt(1).isEnabled());

        // With the star on, chapter 0 holds no favourite and is disabled. Chapter 1, which holds
        // casa, opens its lessons with isFavoriteEnabled true.
        Button star = screen.findViewById(R.id.button6);
        star.performClick();
        assertEquals("★", star.getText().toString());
        tap(grid, 1);
        assertNull(next(screen));
        assertFalse(grid.getChildAt(1).isEnabled());
        tap(grid, 2);
        assertTrue(next(screen).getBooleanExtra("isFavoriteEnabled", false));

        // Turning the star off enables chapter 0 again and opens its quiz.
        star.performClick();
        assertEquals("☆", star.getText().toString());
        tap(grid, 1);
        assertOpens(next(screen), ShowWord.class, "0", "NON");
    }

    @Test
    public void lessonGridOpensTheQuizForTheTappedLesson() {
        useLanguage("en");
        LessonSelection screen = open(LessonSelection.class, "orientation", "italian",
                "category", "Libro", "chapter", "1", "isFavoriteEnabled", "false");
        GridView grid = screen.findViewById(R.id.gridView3);
        // Position 0 of the lesson grid is all lessons (Tutte), followed by A and B. Every tap
        // starts ShowWord and passes the category and orientation through.
        tap(grid, 0);
        assertEquals("A", label(grid, 1));
        assertEquals("B", label(grid, 2));
        assertOpens(next(screen), ShowWord.class, "1", "Tutte");
        tap(grid, 2);
        Intent intent = next(screen);
        assertOpens(intent, ShowWord.class, "1", "B");
        assertEquals("Libro", intent.getStringExtra("category"));
        assertEquals("italian", intent.getStringExtra("orientation"));

        // With favourites on and only casa (lesson A) marked, lesson B starts nothing, and lesson
        // A passes the filter on to the quiz.
        sql("update words_en set favorite=1 where italianWord='casa'");
        LessonSelection favourites = open(LessonSelection.class, "orientation", "italian",
                "category", "Libro", "chapter", "1", "isFavoriteEnabled", "true");
        GridView filtered = favourites.findViewById(R.id.gridView3);
        tap(filtered, 2);
        assertNull(next(favourites));
        tap(filtered, 1);
        intent = next(favourites);
        assertOpens(intent, ShowWord.class, "1", "A");
        assertTrue(intent.getBooleanExtra("isFavoriteEnabled", false));
    }
}
