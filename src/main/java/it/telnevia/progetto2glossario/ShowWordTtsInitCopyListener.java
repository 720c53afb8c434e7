/*
 * Once the text-to-speech engine reports a successful start, sets it to Locale.ITALY and prints
 * whether that locale is available.
 */
package it.telnevia.progetto2glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class ShowWordTtsInitCopyListener
        implements TextToSpeech.OnInitListener
{

    final ShowWord showWord;


    ShowWordTtsInitCopyListener(ShowWord showWord)
    {

        this.showWord = showWord;
    }


    @Override
    public void onInit(int status)
    {

        // showWord.textToSpeech must already be assigned when the engine calls back.
        if (status != TextToSpeech.ERROR)
        {

            showWord.textToSpeech.setLanguage(Locale.ITALY);
            // isLanguageAvailable returns an int status code, which is printed to standard output.
            System.out.println(
                    showWord.textToSpeech.isLanguageAvailable(Locale.ITALY)
            );
        }
    }
}
