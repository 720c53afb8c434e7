/*
 * Handles a tap on a chapter in RestoreChapterSelection. Disabled items are ignored, and chapters
 * of "Libro" other than "Tutte" and "0" open RestoreLessonSelection. Any other enabled item is
 * reset at once and the grid is rebuilt.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ChapterNavigationClickListener
        implements AdapterView.OnItemClickListener
{

    final RestoreChapterSelection activity;


    ChapterNavigationClickListener(RestoreChapterSelection activity)
    {

        this.activity = activity;
    }


    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View itemClicked,
            int position,
            long id
    )
    {
        System.out.println(position);

        // position indexes activity.chapters directly, so that list must be in the same order as
        // the grid adapter.
        ChapterItem selectedChapter = activity.chapters.get(position);
        String chapter = selectedChapter.getName();

        if (selectedChapter.isEnabled())
        {
            // Example: category "libro" with chapter "3" opens the lesson screen, while category
            // "Quaderno" or chapter "0" resets instead. Matching ignores case.
            if ((activity.getCategory().equalsIgnoreCase("Libro")) &&
                    (!selectedChapter.getName().equalsIgnoreCase("Tutte")) &&
                    (!chapter.equalsIgnoreCase("0")))
            {
                Intent intent = new Intent(activity.getApplicationContext(),
                        RestoreLessonSelection.class);

                intent.putExtra("orientation", activity.getOrientation());
                intent.putExtra("chapter", chapter);
                intent.putExtra("category", activity.getCategory());

                activity.startActivity(intent);
            }
            else
            {
                activity.repository.resetChapter(activity.category, selectedChapter.getName());
                Toast.makeText(activity.getBaseContext(), R.string
                        .restore_confirmed, Toast.LENGTH_LONG).show();
                activity.setupGrid();
            }
        }
    }
}
