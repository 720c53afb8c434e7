package it.telnevia.progetto2glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Switches the speech engine to Italian once initialisation reports anything but ERROR.
 */
class ShowWordTtsInitListener
        implements TextToSpeech.OnInitListener
{

    final ShowWord showWord;


    ShowWordTtsInitListener(ShowWord showWord)
    {

        this.showWord = showWord;
    }


    @Override
    public void onInit(int status)
    {

        // showWord.textToSpeech has to be assigned before this callback runs, because it is used
        // here.
        if (status != TextToSpeech.ERROR)
        {

            showWord.textToSpeech.setLanguage(Locale.ITALY);
            System.out.println(
                    showWord.textToSpeech.isLanguageAvailable(Locale.ITALY)
            );
        }
    }
}
