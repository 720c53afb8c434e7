/*
 * Grades a tap in ShowWord's first answer list. It first notifies ShowWord through
 * onFirstAnswerSelected, then compares the tapped text with currentWord's first answer. A match
 * colours the row, plays the correct sound and clears showWord.started. A miss marks the right row
 * among the first three visible rows, colours the tapped row and plays the wrong sound. Either way
 * the list is disabled, so each word gets one answer from this list.
 */
package it.telnevia.progetto2glossario;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

class ShowWordFirstAnswerClickListener
        implements AdapterView.OnItemClickListener
{

    /**
     * Shared with ShowWord: this listener writes its mediaPlayer and started fields.
     */
    final ShowWord showWord;
    /**
     * The list this listener serves; its visible rows are searched for the right answer.
     */
    final ListView listView;


    ShowWordFirstAnswerClickListener(ShowWord showWord, ListView listView)
    {

        this.showWord = showWord;
        this.listView = listView;
    }


    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    )
    {
        // Every row view is expected to be a TextView for this cast.
        TextView selectedView = (TextView) view;
        String selected = selectedView.getText().toString();
        showWord.onFirstAnswerSelected();
        // The grading match uses equals, so it is exact and case-sensitive, while the rows are
        // searched below ignoring case.
        if (showWord.currentWord.getFirstAnswer().equals(selected))
        {
            // parseInt of six hex digits gives a value below 0x01000000, and adding 0xFF000000
            // fills the top byte, giving an opaque ARGB int. Example: 0x339900 + 0xFF000000 =
            // 0xFF339900.
            selectedView.setBackgroundColor(
                    Integer.parseInt("339900", 16) +
                            0xFF000000
            );
            selectedView.setTextColor(
                    Integer.parseInt("FFFFFF", 16) +
                            0xFF000000
            );

            // Each graded tap creates a new player and overwrites showWord.mediaPlayer.
            showWord.mediaPlayer = MediaPlayer.create(
                    showWord.getBaseContext(),
                    R.raw.correct_buzzer_sound_effect
            );
            showWord.mediaPlayer.start();

            // Only a correct first answer clears started; a miss leaves it unchanged.
            showWord.started = false;
        }
        else
        {
            // highlight the correct answer among the three choices
            if (((TextView) listView.getChildAt(0)).getText()
                    .toString().equalsIgnoreCase(showWord.currentWord.getFirstAnswer()))
            {
                ((TextView) listView.getChildAt(0)).setTextColor(
                        Integer.parseInt(
                                "FFFFFF",
                                16
                        ) +
                                0xFF000000
                );
                ((TextView) listView.getChildAt(0)).setBackgroundColor(
                        Integer.parseInt(
                                "339900",
                                16
                        ) +
                                0xFF000000
                );
            }
            else
            {
                // getChildAt counts visible rows only, so a row is compared only where it is on
                // screen, and none is marked when the right one is not.
                if (listView.getChildCount() > 1 && ((TextView) listView.getChildAt(1)).getText()
                        .toString().equalsIgnoreCase(showWord.currentWord.getFirstAnswer()))
                {
                    ((TextView) listView.getChildAt(1)).setTextColor(
                            Integer.parseInt(
                                    "FFFFFF",
                                    16
                            ) +
                                    0xFF000000
                    );
                    ((TextView) listView.getChildAt(1)).setBackgroundColor(
                            Integer.parseInt(
                                    "339900",
                                    16
                            ) +
                                    0xFF000000
                    );
                }
                else if (listView.getChildCount() > 2 && ((TextView) listView.getChildAt(2)).getText()
                        .toString().equalsIgnoreCase(showWord.currentWord.getFirstAnswer()))
                {
                    ((TextView) listView.getChildAt(2)).setTextColor(
                            Integer.parseInt(
                                    "FFFFFF",
                                    16
                            ) +
                                    0xFF000000
                    );
                    ((TextView) listView.getChildAt(2)).setBackgroundColor(
                            Integer.parseInt(
                                    "339900",
                                    16
                            ) +
                                    0xFF000000
                    );
                }
            }

            // The tapped row is coloured after the search. If the search matched that same row
            // ignoring case, the colour set here is what remains.
            selectedView.setBackgroundColor(
                    Integer.parseInt("ff0000", 16) +
                            0xFF000000
            );
            selectedView.setTextColor(
                    Integer.parseInt("FFFFFF", 16) +
                            0xFF000000
            );

            showWord.mediaPlayer = MediaPlayer.create(
                    showWord.getBaseContext(),
                    R.raw.wrong_buzzer_sound_effect
            );
            showWord.mediaPlayer.start();
        }
        // Disabling the whole list stops further taps, so the graded answer cannot be changed; row
        // colours stay as set.
        listView.setEnabled(false);
    }
}
