/*
 * Shared helpers for the tests. They store the language in the preferences the app reads, build
 * screens from Intents the way the app starts them, and run the main looper so adapter views have
 * children. They read or change the word database through a new DatabaseHelper. The foreign
 * orientation is used only to get a database handle; the SQL names its own table and columns.
 */
package it.telnevia.progetto2glossario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the stored language, screens opened as the app opens them, taps and the sample data. */
final class Screens {

    private Screens() {
    }

    /** Stores the language as the first start does. */
    static void useLanguage(String code) {
        // Writes the three keys the start screen writes; commit makes them visible before the next
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit()
                .putBoolean("isLangSupported", true)
                .putString("langSet", code)
                .putString("tableWords", "words_" + code)
                .commit();
    }

    /** Opens a screen with extras given as name, value pairs (a "true" or "false" value is a boolean). */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        return Robolectric.buildActivity(type, intent(type, extras)).setup().get();
    }

    /**
     * Extras come as name, value pairs, so an odd count throws on the last name. "true" and
     * "false" become boolean extras so getBooleanExtra finds them; any other value, such as
     * "Tutte" or "1", stays a String.
     */
    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1].equals("true") || extras[i + 1].equals("false")) {
                intent.putExtra(extras[i], Boolean.parseBoolean(extras[i + 1]));
            } else {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        return intent;
    }

    /** Lets the main looper run, which lays out lists and grids. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of a laid-out list or grid as a user does. */
    static void tap(AdapterView<?> view, int position) {
        // Idling first makes sure the child at the position exists; idling afterwards lets work
        // the click posted to the main looper run.
        idle();
        view.performItemClick(view.getChildAt(position), position, position);
        idle();
    }

    /** Whether the screen's toolbar shows the up arrow. */
    static boolean showsUp(AppCompatActivity screen) {
        return (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first column of the first row that a query gives on the app's copy of the word data. */
    static String query(String sql, String... args) {
        // The query must give at least one row, since the result of moveToFirst is not checked;
        // the cursor is closed after reading.
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication(), "foreign")
                .getReadableDatabase().rawQuery(sql, args);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /** A column of the English table's row for this Italian word. */
    static String value(String column, String italianWord) {
        return query("select " + column + " from words_en where italianWord=?", italianWord);
    }

    /** Runs SQL on the app's copy of the word data, as it is after the first start. */
    static void sql(String statement, Object... args) {
        // Building the helper first makes sure the database copy exists before the statement runs.
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "foreign")
                .getWritableDatabase().execSQL(statement, args);
    }
}
