/*
 * Checks that Settings shows its texts in the stored language and links to Restore and
 * LanguageSelection. It also checks that choosing a language in LanguageSelection stores it and
 * changes the texts of screens shown afterwards, both a Settings screen that was already open and
 * a new quiz. The language comes from the shared preferences, not from the device locale.
 */
package it.telnevia.progetto2glossario;

import static it.telnevia.progetto2glossario.Screens.next;
import static it.telnevia.progetto2glossario.Screens.open;
import static it.telnevia.progetto2glossario.Screens.showsUp;
import static it.telnevia.progetto2glossario.Screens.tap;
import static it.telnevia.progetto2glossario.Screens.useLanguage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

/** Settings and changing the language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguageTest {

    private static String text(Settings settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsItsTextsInTheStoredLanguageAndOpensBothScreens() {
        // German is stored before the screen is built, and German strings are expected without
        // changing the device locale.
        useLanguage("de");
        Settings settings = open(Settings.class);
        assertEquals("Einstellungen", text(settings, R.id.textView6));
        assertEquals("Fortschritt zurücksetzen", text(settings, R.id.restore));
        assertEquals("Sprache wählen", text(settings, R.id.selectLang));
        assertTrue(showsUp(settings));

        ((Button) settings.findViewById(R.id.restore)).performClick();
        assertEquals(Restore.class.getName(), next(settings).getComponent().getClassName());
        ((Button) settings.findViewById(R.id.selectLang)).performClick();
        assertEquals(LanguageSelection.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void tappingALanguageStoresItAndEveryScreenFollows() {
        useLanguage("en");
        // The controller is kept so the same Settings instance can be stopped now and brought back
        // after the language change.
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
        assertEquals("Settings", text(settings.get(), R.id.textView6));
        settings.pause().stop();

        LanguageSelection languages = open(LanguageSelection.class);
        GridView grid = languages.findViewById(R.id.gridView3);
        Set<Integer> flags = new HashSet<>();
        // Collects each item's flag resource; 13 distinct values show that no two languages share
        // a flag.
        for (int i = 0; i < grid.getCount(); i++) {
            flags.add(((LanguageItem) grid.getAdapter().getItem(i)).getImageResource());
        }
        assertEquals(13, flags.size());
        // Position 4 is French; the tap must store fr and words_fr and finish the selection
        // screen.
        tap(grid, 4);
        assertEquals("FRANÇAIS", ((TextView) grid.getChildAt(4).findViewById(R.id.textView7)).getText());

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
        assertEquals("fr", prefs.getString("langSet", null));
        assertEquals("words_fr", prefs.getString("tableWords", null));
        assertTrue(languages.isFinishing());

        // The stopped Settings, when restarted, must show French texts, so it refreshes them on
        // return.
        settings.restart().start().resume();
        assertEquals("Paramètres", text(settings.get(), R.id.textView6));
        assertEquals("Choisir la langue", text(settings.get(), R.id.selectLang));

        // A new quiz on Libro 1 A shows one of that lesson's two words in French, and its own
        // strings are in French too.
        ShowWord quiz = open(ShowWord.class, "orientation", "foreign",
                "category", "Libro", "chapter", "1", "lesson", "A");
        String shown = ((TextView) quiz.findViewById(R.id.word)).getText().toString();
        assertTrue(shown, shown.equals("maison") || shown.equals("livre"));
        assertEquals(quiz.getString(R.string.next), "Suivant");
    }
}
