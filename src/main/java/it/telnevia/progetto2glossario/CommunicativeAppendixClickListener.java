/*
 * Opens RestoreChapterSelection for the communicative appendix when its button in
 * RestoreCategorySelection is tapped, forwarding that screen's orientation.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;

class CommunicativeAppendixClickListener
        implements View.OnClickListener
{

    final RestoreCategorySelection activity;


    CommunicativeAppendixClickListener(RestoreCategorySelection activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The application context only names the target class; startActivity runs on the activity
        // itself.
        Intent intent = new Intent(activity.getApplicationContext(),
                RestoreChapterSelection.class);

        intent.putExtra("orientation", activity.getOrientation());
        // CategorySelection passes this same literal to hasUnknownInChapter for this category.
        intent.putExtra("category", "Appendice Comunicativa");

        activity.startActivity(intent);
    }
}
