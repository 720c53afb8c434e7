/*
 * Opens RestoreChapterSelection for the grammar appendix from a tap in RestoreCategorySelection,
 * carrying the orientation along.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;

class GrammarAppendixClickListener
        implements View.OnClickListener
{

    final RestoreCategorySelection activity;


    GrammarAppendixClickListener(RestoreCategorySelection activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {

        // The Intent is built with the application context but launched from the activity.
        Intent intent = new Intent(activity.getApplicationContext(),
                RestoreChapterSelection.class);

        intent.putExtra("orientation", activity.getOrientation());
        // CategorySelection passes this same literal to hasUnknownInChapter for this category.
        intent.putExtra("category", "Appendice Grammaticale");

        activity.startActivity(intent);
    }
}
