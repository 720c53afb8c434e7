/*
 * Tests the quiz screen ShowWord on the English sample data. It shows a word in one language with
 * three distinct answers in the other, colours the tapped answer, plays a buzzer, speaks the
 * Italian word and records progress in the direction's columns. The view count rises as soon as a
 * word is shown, but the known mark is written only when Next is pressed after a right pick. The
 * media player, speech engine and current word are read through the activity's fields.
 */
package it.telnevia.progetto2glossario;

import static it.telnevia.progetto2glossario.Screens.idle;
import static it.telnevia.progetto2glossario.Screens.intent;
import static it.telnevia.progetto2glossario.Screens.open;
import static it.telnevia.progetto2glossario.Screens.sql;
import static it.telnevia.progetto2glossario.Screens.tap;
import static it.telnevia.progetto2glossario.Screens.useLanguage;
import static it.telnevia.progetto2glossario.Screens.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** The quiz. */
@RunWith(RobolectricTestRunner.class)
public class ShowWordTest {

    /**
     * Expected backgrounds: GREEN for the right answer, RED for a wrong pick.
     */
    private static final int GREEN = 0xFF339900;
    private static final int RED = 0xFFFF0000;

    @Before
    public void setUp() {
        useLanguage("en");
        // ShadowMediaPlayer needs media info for every data source it is given; 200 ms of length
        // and no prepare delay let each buzzer load.
        for (int sound : new int[] {R.raw.correct_buzzer_sound_effect, R.raw.wrong_buzzer_sound_effect}) {
            ShadowMediaPlayer.addMediaInfo(source(sound), new MediaInfo(200, 0));
        }
    }

    /**
     * Builds the android.resource URI from package and resource id; it must equal the source the
     * screen sets for the assertions to match.
     */
    private static DataSource source(int sound) {
        return DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound);
    }

    /**
     * Always opens a Libro quiz; favourites is passed as "true" or "false" so Screens.intent
     * stores it as a boolean extra.
     */
    private static ShowWord quiz(String orientation, String chapter, String lesson, String favourites) {
        return open(ShowWord.class, "orientation", orientation, "category", "Libro",
                "chapter", chapter, "lesson", lesson, "isFavoriteEnabled", favourites);
    }

    /**
     * Idles first so the answer list has laid out its rows; only laid-out children are read, and
     * with three answers that is all of them.
     */
    private static List<String> rows(ShowWord quiz) {
        ListView list = quiz.findViewById(R.id.answers);
        idle();
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        return Arrays.asList(texts);
    }

    private static int background(ShowWord quiz, int row) {
        ListView list = quiz.findViewById(R.id.answers);
        return ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
    }

    private static String shown(ShowWord quiz) {
        return ((TextView) quiz.findViewById(R.id.word)).getText().toString();
    }

    @Test
    public void rightPickInForeignTurnsGreenSpeaksAndIsLearntOnNext() {
        // Lesson 1 A holds casa and libro. In the foreign direction the shown text is the second
        // answer and the answers are Italian. Showing the word already counts one fview.
        ShowWord quiz = quiz("foreign", "1", "A", "false");
        String italian = quiz.currentWord.getFirstAnswer();
        assertTrue(italian.equals("casa") || italian.equals("libro"));
        assertEquals(quiz.currentWord.getSecondAnswer(), shown(quiz));
        assertEquals("1", value("fviews", italian));
        assertEquals("0", value("iviews", italian));

        List<String> answers = rows(quiz);
        assertEquals(3, new HashSet<>(answers).size());
        int right = answers.indexOf(italian);
        // The right row is found by its text, so the order of the answers does not matter.
        tap(quiz.findViewById(R.id.answers), right);

        // A right pick turns green, plays the correct buzzer, speaks the Italian word and disables
        // the list so only one pick counts; f2i stays unknown until Next.
        assertEquals(GREEN, background(quiz, right));
        assertEquals(source(R.raw.correct_buzzer_sound_effect), shadowOf(quiz.mediaPlayer).getDataSource());
        assertEquals(italian, shadowOf(quiz.textToSpeech).getLastSpokenText());
        assertFalse(quiz.findViewById(R.id.answers).isEnabled());
        assertEquals("unknown", value("f2i", italian));

        // Next marks the word known in f2i only and shows a different word.
        quiz.findViewById(R.id.next).performClick();
        assertEquals("known", value("f2i", italian));
        assertEquals("unknown", value("i2f", italian));
        assertNotEquals(italian, quiz.currentWord.getFirstAnswer());
    }

    @Test
    public void wrongPickInItalianTurnsRedMarksTheRightRowAndStaysUnknown() {
        // In the italian direction the Italian word is shown and spoken at once, and the answers
        // are foreign words.
        ShowWord quiz = quiz("italian", "1", "B", "false");
        String italian = quiz.currentWord.getFirstAnswer();
        assertTrue(italian.equals("acqua") || italian.equals("pane"));
        assertEquals(italian, shown(quiz));
        assertEquals(italian, shadowOf(quiz.textToSpeech).getLastSpokenText());

        List<String> answers = rows(quiz);
        assertEquals(3, new HashSet<>(answers).size());
        int right = answers.indexOf(quiz.currentWord.getSecondAnswer());
        // (right + 1) % 3 picks another of the three rows; for example, a right answer at 2 gives
        // wrong row 0.
        int wrong = (right + 1) % 3;
        tap(quiz.findViewById(R.id.answers), wrong);

        // A wrong pick colours the tapped row red and the right row green, plays the wrong buzzer
        // and leaves i2f unknown after Next.
        assertEquals(RED, background(quiz, wrong));
        assertEquals(GREEN, background(quiz, right));
        assertEquals(source(R.raw.wrong_buzzer_sound_effect), shadowOf(quiz.mediaPlayer).getDataSource());
        assertFalse(quiz.findViewById(R.id.answers).isEnabled());

        quiz.findViewById(R.id.next).performClick();
        assertEquals("unknown", value("i2f", italian));
    }

    @Test
    public void starTogglesTheStoredFavouriteAndTheFilterHolds() {
        ShowWord quiz = quiz("foreign", "1", "A", "false");
        String italian = quiz.currentWord.getFirstAnswer();
        TextView star = quiz.findViewById(R.id.favorite);
        // Each tap flips the stored favourite between 1 and 0, and the star glyph with it.
        star.performClick();
        assertEquals("1", value("favorite", italian));
        assertEquals("★", star.getText().toString());
        star.performClick();
        assertEquals("0", value("favorite", italian));
        assertEquals("☆", star.getText().toString());

        // Only pane is a favourite, so the filtered quiz over all chapters and lessons keeps
        // showing pane even after Next, still with three distinct answers.
        sql("update words_en set favorite=1 where italianWord='pane'");
        ShowWord favourites = quiz("foreign", "Tutte", "Tutte", "true");
        assertEquals("pane", favourites.currentWord.getFirstAnswer());
        favourites.findViewById(R.id.next).performClick();
        assertEquals("pane", favourites.currentWord.getFirstAnswer());
        assertEquals(3, new HashSet<>(rows(favourites)).size());
    }

    @Test
    public void endMessageWhenNothingIsLeftToLearn() {
        // With every chapter 0 word known, the screen shows the no_words_left text in the word
        // field and hides the answer list.
        sql("update words_en set f2i='known' where chapter='0'");
        ShowWord quiz = quiz("foreign", "0", "NON", "false");
        assertEquals(quiz.getString(R.string.no_words_left), shown(quiz));
        assertEquals(View.GONE, quiz.findViewById(R.id.answers).getVisibility());
    }

    @Test
    public void speechIsMadeAgainAfterTheScreenWasAway() {
        // The controller keeps one activity instance across stop and restart.
        ActivityController<ShowWord> controller = Robolectric.buildActivity(ShowWord.class,
                intent(ShowWord.class, "orientation", "foreign", "category", "Libro",
                        "chapter", "1", "lesson", "A")).setup();
        TextToSpeech first = controller.get().textToSpeech;
        assertTrue(shadowOf(first).getOnInitListener() instanceof ShowWordTtsInitListener);

        // Stopping must shut down the first speech engine. Coming back creates a new one with
        // ShowWordTtsInitCopyListener, whose successful init sets Locale.ITALY as the speech
        // language.
        controller.pause().stop();
        assertTrue(shadowOf(first).isShutdown());
        controller.restart().start().resume();

        TextToSpeech again = controller.get().textToSpeech;
        assertTrue(shadowOf(again).getOnInitListener() instanceof ShowWordTtsInitCopyListener);
        shadowOf(again).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.ITALY, shadowOf(again).getCurrentLanguage());
    }
}
