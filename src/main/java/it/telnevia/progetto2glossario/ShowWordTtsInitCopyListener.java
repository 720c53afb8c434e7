package it.telnevia.progetto2glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Sets the speech language to Italian unless initialisation reports ERROR, in the same way as
 * ShowWordTtsInitListener.
 */
class ShowWordTtsInitCopyListener
        implements TextToSpeech.OnInitListener
{

    final ShowWord word;


    ShowWordTtsInitCopyListener(ShowWord word)
    {

        this.word = word;
    }


    @Override
    public void onInit(int status)
    {

        // word.textToSpeech must already be assigned when the engine calls back.
        if (status != TextToSpeech.ERROR)
        {

            word.textToSpeech.setLanguage(Locale.ITALY);
            System.out.println(
                    word.textToSpeech.isLanguageAvailable(Locale.ITALY)
            );
        }
    }
}
