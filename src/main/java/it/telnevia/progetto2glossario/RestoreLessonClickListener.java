/*
 * Resets progress from RestoreLessonSelection. Tapping the "Tutte" entry resets the whole chapter,
 * and any other enabled entry resets only that lesson. Both paths end with a toast and a rebuilt
 * grid.
 */
package it.telnevia.progetto2glossario;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RestoreLessonClickListener
        implements AdapterView.OnItemClickListener
{

    final RestoreLessonSelection activity;


    RestoreLessonClickListener(RestoreLessonSelection activity)
    {

        this.activity = activity;
    }


    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    )
    {
        ChapterItem selectedLesson = activity.items.get(position);
        String lesson = selectedLesson.getName();

        if (selectedLesson.isEnabled())
        {
            // Matched ignoring case, so "tutte" also takes the whole-chapter path; resetChapter
            // never receives the lesson name.
            if (selectedLesson.getName().equalsIgnoreCase("Tutte"))
            {
                activity.lessonRepository.resetChapter(
                        activity.category,
                        activity.chapter
                );
            }
            else
            {
                activity.lessonRepository.resetLesson(
                        activity.category,
                        activity.chapter,
                        lesson
                );
            }

            Toast.makeText(activity.getBaseContext(), R.string
                    .restore_confirmed, Toast.LENGTH_LONG).show();
            // setupGrid queries again, so the reset entries show their new enabled state.
            activity.setupGrid();
        }
    }
}
