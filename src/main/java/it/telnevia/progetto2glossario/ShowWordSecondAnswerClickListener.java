/*
 * Grades a tap in ShowWord's second answer list against currentWord's second answer. On a match it
 * colours the tapped row, plays the correct sound and clears showWord.started. On a miss it looks
 * for the right answer among up to three visible rows and colours it, colours the tapped row as
 * wrong and plays the wrong sound. The list is then disabled, so the choice is final.
 */
package it.telnevia.progetto2glossario;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

class ShowWordSecondAnswerClickListener
        implements AdapterView.OnItemClickListener
{

    /**
     * Receives the player and the started flag set below.
     */
    final ShowWord showWord;
    /**
     * The second answer list; its visible rows are scanned on a wrong answer.
     */
    final ListView listView;


    ShowWordSecondAnswerClickListener(ShowWord showWord, ListView listView)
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
        // Every row is expected to be a TextView.
        TextView selectedView = (TextView) view;
        String selected = selectedView.getText().toString();

        // Unlike the first list, no callback on showWord runs before this check. The match here
        // is exact and case-sensitive.
        if (showWord.currentWord.getSecondAnswer().equals(selected))
        {
            // Adding 0xFF000000 to the parsed six-digit value sets full alpha. Example: 0x339900
            // becomes 0xFF339900, the int form setBackgroundColor takes.
            selectedView.setBackgroundColor(
                    Integer.parseInt("339900", 16) +
                            0xFF000000
            );
            selectedView.setTextColor(
                    Integer.parseInt("FFFFFF", 16) +
                            0xFF000000
            );

            // A new player is created for every graded tap and stored on showWord, replacing the
            // previous reference.
            showWord.mediaPlayer = MediaPlayer.create(
                    showWord.getBaseContext(),
                    R.raw.correct_buzzer_sound_effect
            );
            showWord.mediaPlayer.start();

            // started is cleared only here, on a correct second answer.
            showWord.started = false;
        }
        else
        {
            // Row 0 needs no count check: the tapped row is itself a child of the list, so at
            // least one child exists.
            if (((TextView) listView.getChildAt(0)).getText().toString()
                    .equalsIgnoreCase(showWord.currentWord.getSecondAnswer()))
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
                        .toString().equalsIgnoreCase(showWord.currentWord.getSecondAnswer()))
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
                        .toString().equalsIgnoreCase(showWord.currentWord.getSecondAnswer()))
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

            // Coloured after the search, so this wrong-answer colour is final on the tapped row
            // even if the search marked that row.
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
        // Applies on both paths, so one tap settles the second answer for the current word.
        listView.setEnabled(false);
    }
}
