/*
 * Direction screen without a splash. It reuses activity_direction, gives it the restore title, and
 * chooseDirection starts the restore path with the tapped button's tag as the orientation.
 */
package it.telnevia.progetto2glossario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Opened from Settings: the choice of the direction whose progress is to be restored. Each
 * direction opens RestoreCategorySelection with its orientation.
 */
public class Restore
        extends Activity
{

    /**
     * Click handler of both direction buttons; each button's tag is its orientation.
     */
    public void chooseDirection(View view)
    {
        Intent intent = new Intent(this, RestoreCategorySelection.class);
        intent.putExtra("orientation", (String) view.getTag());
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout and its title use the stored language.
        StoredLanguage.apply(this);
        setContentView(R.layout.activity_direction);
        ((TextView) findViewById(R.id.textView6)).setText(R.string.restore);
    }
}
