/*
 * Launcher screen that applies the stored language, shows the splash layout and posts an
 * IntroRunnable on the main looper to run SPLASH_MILLIS later. proceed replaces the splash with
 * the shared direction layout, and its buttons call chooseDirection, which passes the tapped
 * button's tag on as the orientation.
 */
package it.telnevia.progetto2glossario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * A short splash, then the choice of direction. Each direction opens CategorySelection with its
 * orientation: "foreign" shows the translation and asks the Italian word, "italian" the reverse.
 */
public class Intro
        extends Activity
{

    /**
     * Splash delay in milliseconds. AppRunner idles the main looper for exactly this long to get
     * past the splash.
     */
    static final long SPLASH_MILLIS = 1500;


    public void proceed()
    {
        // activity_direction is shared with Restore, so the common title view is filled with the
        // app name here.
        setContentView(R.layout.activity_direction);
        ((TextView) findViewById(R.id.textView6)).setText(R.string.app_name);
    }


    /**
     * Click handler of both direction buttons; each button's tag is its orientation.
     */
    public void chooseDirection(View view)
    {
        Intent intent = new Intent(this, CategorySelection.class);
        intent.putExtra("orientation", (String) view.getTag());
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Applied before setContentView so the splash inflates with the stored language's strings.
        StoredLanguage.apply(this);
        setContentView(R.layout.activity_intro);
        // Posting to the main looper keeps the later layout change on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new IntroRunnable(this), SPLASH_MILLIS);
    }
}
