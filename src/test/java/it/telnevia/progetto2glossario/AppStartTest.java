/*
 * Robolectric tests of the first launch. AppPreparation reads the default locale. When there is a
 * word table for that language, it stores the language in the shared preferences and moves
 * straight on to Intro. Otherwise it shows a language list and waits for a tap. Each test sets the
 * locale before building the activity, so setup sees it. The keys checked here are the same ones
 * Screens.useLanguage writes for every other screen.
 */
package it.telnevia.progetto2glossario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

/** The first start and the intro. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Opens the same private preferences file (mode 0) that the app writes, so the assertions read
     * what the activity stored.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    }

    @Test
    public void deviceLanguageWithTableGoesStraightToIntro() {
        Locale.setDefault(Locale.GERMANY);
        AppPreparation activity = Robolectric.buildActivity(AppPreparation.class).setup().get();

        assertEquals("de", prefs().getString("langSet", null));
        assertEquals("words_de", prefs().getString("tableWords", null));
        assertTrue(prefs().getBoolean("isLangSupported", false));
        // Intro must be the next started activity, and the preparation screen must be finishing,
        // so it hands off and closes itself.
        assertEquals(Intro.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherDeviceLanguageShowsListAndTapPicksLanguage() {
        Locale.setDefault(Locale.ITALY);
        AppPreparation activity = Robolectric.buildActivity(AppPreparation.class).setup().get();
        ListView list = activity.findViewById(R.id.listView4);

        // With Italian as the device language, the test expects the list instead of the hand-off:
        // 13 entries, no next activity, and no stored language until a tap.
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("MAGYAR", list.getAdapter().getItem(6));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(prefs().getString("langSet", null));

        // Clicking position 6 ("MAGYAR") must store hu and words_hu and apply the locale to the
        // base context, which the Hungarian settings string confirms.
        list.performItemClick(null, 6, 6);

        assertEquals("hu", prefs().getString("langSet", null));
        assertEquals("words_hu", prefs().getString("tableWords", null));
        assertTrue(prefs().getBoolean("isLangSupported", false));
        assertEquals("Beállítások", activity.getBaseContext().getString(R.string.settings));
        assertEquals(Intro.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a later start no longer asks
        AppPreparation again = Robolectric.buildActivity(AppPreparation.class).setup().get();
        // A second AppPreparation goes straight to Intro because langSet is now stored, even
        // though the default locale is still Italian.
        assertEquals(Intro.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introOffersBothDirectionsAfterSplash() {
        // Intro reads the stored language, so the write happens before the activity is built;
        // commit makes the write synchronous.
        prefs().edit().putString("langSet", "en").putString("tableWords", "words_en").commit();
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        // During the splash the direction buttons are not in the layout yet; the paused main
        // looper must be advanced by Intro.SPLASH_MILLIS before they exist.
        assertNull(intro.findViewById(R.id.foreign));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Intro.SPLASH_MILLIS));

        // Each button must start CategorySelection with its own orientation extra, "foreign" or
        // "italian", which is the value later screens receive.
        for (String orientation : new String[] {"foreign", "italian"}) {
            Button button = intro.findViewById(orientation.equals("foreign") ? R.id.foreign : R.id.italian);
            assertTrue(button.performClick());
            Intent next = shadowOf(intro).getNextStartedActivity();
            assertEquals(CategorySelection.class.getName(), next.getComponent().getClassName());
            assertEquals(orientation, next.getStringExtra("orientation"));
        }
    }
}
