/*
 * Opens a DatabaseHelper for the orientation it was passed, then on every resume restyles the
 * category buttons according to whether each category's "Tutte" scope is known. Libro and Quaderno
 * open RestoreChapterSelection through openChapters. The two appendix buttons use listener objects
 * that receive this screen, which is why getOrientation is public. The stored language decides
 * whether the appendix buttons are restyled at all.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Category menu of the restore path. A category is white and opens its chapters when it has known
 * words in this direction, and grey and inert otherwise.
 */
public class RestoreCategorySelection
        extends ToolbarActivity
{

    /**
     * Read once from the intent in onCreate and passed on unchanged to every chapter screen.
     */
    private String orientation;
    private DatabaseHelper repository;
    /**
     * Loaded once in onCreate and reused on every restyle.
     */
    private Typeface regularFont;


    public String getOrientation()
    {
        return orientation;
    }


    public void openChapters(String category)
    {
        Intent intent = new Intent(getApplicationContext(), RestoreChapterSelection.class);
        intent.putExtra("orientation", orientation);
        intent.putExtra("category", category);
        startActivity(intent);
    }


    /**
     * For "hu" the two appendix buttons keep whatever the layout gives them, as in
     * CategorySelection.
     */
    public void updateButtons()
    {
        // Read on each refresh, so a language changed in Settings takes effect at the next resume.
        String language = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
                .getString("langSet", null);

        updateButton(R.id.libro, "Libro", view -> openChapters("Libro"));
        updateButton(R.id.quaderno, "Quaderno", view -> openChapters("Quaderno"));

        // The comparison ignores case, so "HU" matches too.
        if (!language.equalsIgnoreCase("hu"))
        {
            updateButton(
                    R.id.grammaticale,
                    "Appendice Grammaticale",
                    new GrammarAppendixClickListener(this)
            );
            updateButton(
                    R.id.comunicato,
                    "Appendice Comunicativa",
                    new CommunicativeAppendixClickListener(this)
            );
        }
    }


    private void updateButton(int buttonId, String category, View.OnClickListener listener)
    {
        Button button = (Button) findViewById(buttonId);
        button.setTypeface(regularFont);

        // The "Tutte" chapter stands for the whole category, so this single check decides both the
        // style and the action.
        if (repository.isChapterKnown(category, "Tutte"))
        {
            button.setBackgroundResource(R.drawable.button_roundtips_white_stroke);
            button.setTextColor(Color.parseColor("#FFFFFF"));
            button.setOnClickListener(listener);
        }
        else
        {
            button.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
            button.setTextColor(Color.parseColor("#505050"));
            // Clearing the listener is what makes a grey button inert. Without it, a listener set
            // while the button was white would survive the refresh.
            button.setOnClickListener(null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupScreen(R.layout.activity_category_selection);
        // Created once here rather than in updateButton, which runs on every resume.
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Regular.ttf");

        orientation = getIntent().getStringExtra("orientation");
        // Bound to the orientation, so every known-state check reads this direction.
        repository = new DatabaseHelper(this, orientation);
    }


    /**
     * Runs after onCreate and on every return, so resets made meanwhile grey the buttons.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        StoredLanguage.apply(this);
        titleView.setText(R.string.restore);
        updateButtons();
    }
}
