package it.telnevia.progetto2glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Switches the speech engine to Italian once initialisation reports anything but ERROR.
 */
class ShowWordTtsInitListener
        implements TextToSpeech.OnInitListener
{

    final ShowWord word;


    ShowWordTtsInitListener(ShowWord word)
    {

        this.word = word;
    }


    @Override
    public void onInit(int status)
    {

        // word.textToSpeech has to be assigned before this callback runs, because it is used here.
        if (status != TextToSpeech.ERROR)
        {

            word.textToSpeech.setLanguage(Locale.ITALY);
            System.out.println(
                    word.textToSpeech.isLanguageAvailable(Locale.ITALY)
            );
        }
    }
}
