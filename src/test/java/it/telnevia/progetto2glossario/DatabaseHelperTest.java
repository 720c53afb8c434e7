/*
 * Exercises DatabaseHelper on the word data as the app sees it. The first helper copies the
 * nuovo2.db asset into the app's database path, and every later helper and every Screens.sql or
 * value call works on that same copy. Each test stores English first and seeds or alters rows with
 * plain SQL before checking the helper's reads and writes. The orientation passed to the
 * constructor picks the columns: foreign uses fviews and f2i, italian uses iviews and i2f.
 */
package it.telnevia.progetto2glossario;

import static it.telnevia.progetto2glossario.Screens.sql;
import static it.telnevia.progetto2glossario.Screens.useLanguage;
import static it.telnevia.progetto2glossario.Screens.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The word database, through DatabaseHelper as the app creates it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Stores English before any helper is built, so every helper and query in these tests
        // works on words_en.
        useLanguage("en");
    }

    private DatabaseHelper helper(String orientation) {
        return new DatabaseHelper(app, orientation);
    }

    /**
     * Finds a row by scanning all words for its Italian word (getFirstAnswer in the foreign
     * direction); an absent word fails the test with that word as the message.
     */
    private WordEntry word(String italianWord) {
        for (WordEntry entry : helper("foreign").getAllWords()) {
            if (entry.getFirstAnswer().equals(italianWord)) {
                return entry;
            }
        }
        throw new AssertionError(italianWord);
    }

    /**
     * Reduces entries to their Italian words so whole result lists can be compared in order.
     */
    private static List<String> italian(List<WordEntry> entries) {
        List<String> words = new ArrayList<>();
        for (WordEntry entry : entries) {
            words.add(entry.getFirstAnswer());
        }
        return words;
    }

    @Test
    public void firstUseCopiesTheAssetAndLaterHelpersKeepTheCopy() {
        // The copy must be absent before the first helper and present right after its constructor.
        // The mark made here is still seen by the later value and helper calls, so later helpers
        // do not replace the copy.
        assertFalse(app.getDatabasePath("nuovo2.db").exists());
        DatabaseHelper first = helper("foreign");
        assertTrue(app.getDatabasePath("nuovo2.db").exists());
        assertTrue(first.tableExists("zh"));
        assertFalse(first.tableExists("it"));
        first.markKnown(word("casa"));

        assertEquals("known", value("f2i", "casa"));
        // The English sample table has 14 rows, and the italian direction sees all of them.
        assertEquals(14, helper("italian").getAllWords().size());
    }

    @Test
    public void eachDirectionKeepsToItsOwnColumns() {
        // Only the italian columns change: incrementCount and markKnown touch iviews and i2f, and
        // resetChapter clears i2f for Libro chapter 2. The f2i set by raw SQL survives, so
        // isChapterKnown differs by direction.
        DatabaseHelper italian = helper("italian");
        italian.incrementCount(word("cane"));
        italian.markKnown(word("cane"));
        sql("update words_en set f2i='known' where italianWord='cane'");
        italian.resetChapter("Libro", "2");

        assertEquals("1", value("iviews", "cane"));
        assertEquals("0", value("fviews", "cane"));
        assertEquals("unknown", value("i2f", "cane"));
        assertEquals("known", value("f2i", "cane"));
        assertTrue(helper("foreign").isChapterKnown("Libro", "2"));
        assertFalse(italian.isChapterKnown("Libro", "2"));
    }

    @Test
    public void searchMatchesEitherWordsPrefixHonoursFavouritesAndGroups() {
        // Row 15 is added, and the search must match a prefix of either the Italian or the foreign
        // word: "ca" gives three Italian words in order, and "ho" matches only through a foreign
        // word.
        sql("insert into words_en values (15, 'home', 'casa', 0, 0, 'unknown', 'unknown', 0, 'Quaderno', '1', 'NON')");
        DatabaseHelper db = helper("foreign");
        assertEquals(List.of("cane", "casa", "gatto"), italian(db.searchWords("ca", false)));
        assertEquals(List.of("casa"), italian(db.searchWords("ho", false)));

        // With the favourites flag true, only favourite rows are searched; once gatto is unmarked,
        // nothing matches.
        db.markFavorite(word("gatto"));
        assertEquals(List.of("gatto"), italian(db.searchWords("ca", true)));
        db.unmarkFavorite(word("gatto"));
        assertTrue(db.searchWords("ca", true).isEmpty());
    }

    @Test
    public void allWordsAreOrderedByTheItalianWordWithoutRegardToCase() {
        // A capitalised Banana checks that ordering ignores case. A plain character order would
        // put "B" before "acqua", but the test expects it between arrivederci and buongiorno.
        sql("insert into words_en values (15, 'banana', 'Banana', 0, 0, 'unknown', 'unknown', 0, 'Quaderno', '1', 'NON')");
        List<String> words = italian(helper("italian").getAllWords());
        assertEquals(15, words.size());
        assertEquals(List.of("acqua", "amico", "arrivederci", "Banana", "buongiorno"), words.subList(0, 5));
    }

    @Test
    public void resetViewCountsZeroesTheDirectionsViewsOnlyInItsScope() {
        // All view counts start at 5 and acqua and scuola are favourites, so each call's scope
        // shows in which fviews drop to 0 while iviews stays 5.
        sql("update words_en set fviews=5, iviews=5");
        sql("update words_en set favorite=1 where italianWord in ('acqua', 'scuola')");
        DatabaseHelper db = helper("foreign");

        // Libro 1 A zeroes casa but not acqua, which lies outside lesson A.
        assertTrue(db.resetViewCounts("Libro", "1", "A", false));
        assertEquals("0", value("fviews", "casa"));
        assertEquals("5", value("iviews", "casa"));
        assertEquals("5", value("fviews", "acqua"));

        // Tutte for chapter and lesson covers the whole category. With the favourites flag, only
        // the favourite acqua is reset and pane keeps 5. Scuola, though a favourite, lies outside
        // Libro and also keeps 5.
        assertTrue(db.resetViewCounts("Libro", "Tutte", "Tutte", true));
        assertEquals("0", value("fviews", "acqua"));
        assertEquals("5", value("fviews", "pane"));
        assertEquals("5", value("fviews", "scuola"));

        // Quaderno 2 with lesson Tutte resets amico and again leaves scuola alone.
        assertTrue(db.resetViewCounts("Quaderno", "2", "Tutte", false));
        assertEquals("0", value("fviews", "amico"));
        assertEquals("5", value("fviews", "scuola"));
    }

    @Test
    public void resetsAndEmptyScopesGiveTheirDefaults() {
        DatabaseHelper db = helper("foreign");
        // resetWord puts f2i back to unknown. resetLesson is expected to return true for lesson B
        // and false for lesson Tutte.
        db.markKnown(word("pane"));
        assertTrue(db.resetWord(word("pane")));
        assertEquals("unknown", value("f2i", "pane"));
        assertTrue(db.resetLesson("Libro", "1", "B"));
        assertFalse(db.resetLesson("Libro", "1", "Tutte"));

        // While unknown words exist, the random pick is one of them. Once every f2i is known, the
        // helper gives entries with id 0, a lowest view count of -1, and a random word whose first
        // answer is "nav".
        assertEquals("unknown", value("f2i", db.getRandomUnknownWord().getFirstAnswer()));
        sql("update words_en set f2i='known'");
        assertEquals(0, db.getRandomUnknownWord().getId());
        assertEquals(-1, db.getLowestViewCount("Libro", "1", "A", false));
        WordEntry none = db.getRandomWord(0, "Libro", "1", "A", false);
        assertEquals(0, none.getId());
        assertEquals("nav", none.getFirstAnswer());
        // The foreign direction has no unknowns left, while the italian direction still does
        // because its i2f column was never changed.
        assertFalse(db.hasUnknownInChapter("Libro", "Tutte", false));
        assertTrue(helper("italian").hasUnknownInLesson("Libro", "1", "Tutte", false));
    }
}
