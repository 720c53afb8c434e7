/*
 * Resets an enabled chapter of RestoreChapterSelection when tapped, confirms with a toast and
 * rebuilds the grid; taps on disabled chapters do nothing.
 */
package it.telnevia.progetto2glossario;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RestoreChapterClickListener
        implements AdapterView.OnItemClickListener
{

    final RestoreChapterSelection activity;


    RestoreChapterClickListener(RestoreChapterSelection activity)
    {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes activity.chapters, which must be in adapter order for the right chapter
        // to be reset.
        ChapterItem selectedChapter = activity.chapters.get(position);

        if (selectedChapter.isEnabled())
        {
            activity.repository.resetChapter(activity.category, selectedChapter.getName());
            Toast.makeText(activity.getBaseContext(), R.string
                    .restore_confirmed, Toast.LENGTH_LONG).show();
            activity.setupGrid();
        }
    }
}
