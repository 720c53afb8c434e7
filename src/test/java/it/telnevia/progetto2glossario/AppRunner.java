/*
 * Drives real activities through Robolectric controllers. start builds and fully sets up the
 * activity named by an intent, follow starts the intent a screen has just fired, and tapGrid
 * clicks a grid cell and follows only if that fired something. The walk goes through the splash,
 * the foreign direction, Libro, chapter cell 2, lesson cell 1, one answer and next. It then opens
 * Settings and the language grid, and checks the result by resuming the Settings controller it
 * kept.
 */
package it.telnevia.progetto2glossario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as a phone does and walks one path through its screens,
 * printing each screen's activity and the texts it shows. A runner, not a test: it checks nothing.
 * Run: mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    /**
     * Replaced by every start, so run copies it into settings before later starts overwrite it.
     */
    private ActivityController<? extends Activity> controller;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The quiz's buzzer sounds must be registered with Robolectric's shadow media player
        // before they can be prepared. Each is given a 200 ms duration and no preparation delay.
        for (int sound : new int[] {R.raw.correct_buzzer_sound_effect, R.raw.wrong_buzzer_sound_effect}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + sound), new MediaInfo(200, 0));
        }
        // The launch intent resolves to the manifest's launcher activity, so the walk starts where
        // a phone would.
        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // follow expects the launched screen to have started another activity during its setup.
        screen = follow(screen);
        // Advancing the paused main looper's clock by the splash delay runs the posted splash
        // runnable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Intro.SPLASH_MILLIS));
        print(screen, "after the splash");
        screen.findViewById(R.id.foreign).performClick();
        screen = follow(screen);
        screen.findViewById(R.id.libro).performClick();
        screen = follow(screen);
        screen = tapGrid(screen, R.id.gridView, 2);
        // Position 1 is the first real lesson, because LessonSelection puts "Tutte" at 0.
        screen = tapGrid(screen, R.id.gridView3, 1);
        AdapterView<?> answers = screen.findViewById(R.id.answers);
        // Picks the top row. The answers are shuffled, so this pick may be right or wrong.
        answers.performItemClick(answers.getChildAt(0), 0, 0);
        print(screen, "after picking the first answer");
        screen.findViewById(R.id.next).performClick();
        print(screen, "next word");
        // Opens Settings through the menu item that ToolbarActivity handles.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        screen = follow(screen);
        // Kept because the next start replaces controller, and Settings must be resumed later to
        // show the change.
        ActivityController<? extends Activity> settings = controller;
        screen.findViewById(R.id.selectLang).performClick();
        screen = follow(screen);
        // Settings is moved to the background by hand, as the system would do when the language
        // grid covers it.
        settings.pause().stop();
        // A language tap finishes the grid and starts nothing, so tapGrid returns the same screen
        // and its result is ignored.
        tapGrid(screen, R.id.gridView3, 1);
        // Restarting, starting and resuming replays the return to Settings, so its resume code
        // reads the new language.
        settings.restart().start().resume();
        print(settings.get(), "back after choosing DEUTSCH");
    }

    private Activity tapGrid(Activity screen, int gridId, int position) throws Exception {
        AdapterView<?> grid = screen.findViewById(gridId);
        // Idling lets the grid lay out its children, which getChildAt needs.
        shadowOf(Looper.getMainLooper()).idle();
        // Position and id are both the index, and the listeners here use only the position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // peek leaves the intent queued so follow can take it. Null means the tap started nothing,
        // as with a grey cell.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        return next == null ? screen : follow(screen);
    }

    private Activity follow(Activity screen) throws Exception {
        return start(shadowOf(screen).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and making it visible, so the
        // screen is fully shown before it is printed.
        controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        print(controller.get(), "opened");
        return controller.get();
    }

    private void print(Activity screen, String when) {
        // Idling first lets posted updates appear in the printed texts.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + when + "): "
                + String.join(" | ", texts));
    }

    private void collect(View view, List<String> texts) {
        // Hidden branches are skipped entirely, so the end-of-quiz state prints no answers or
        // buttons.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped so blank labels add no separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
