/*
 * Runs the quiz loop for one scope taken from the intent: category, chapter, lesson and the
 * favourite filter. showNextWord drives everything. It credits the previous word when started was
 * cleared, asks the repository for the lowest view count in the scope, draws a random word with
 * that count, increments its counter and builds the answer list. The next button calls
 * showNextWord again, and the answer listeners receive this screen. The speech engine exists only
 * between start and stop, so all speech goes through speak.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The quiz: one unknown word of the chosen category, chapter and lesson at a time, with three
 * answers to pick from. In "foreign" the translation is shown and the answers are Italian words;
 * otherwise the Italian word is shown and spoken and the answers are translations.
 */
public class ShowWord
        extends ToolbarActivity
{

    /**
     * Null once the scope runs out. At that point the star is hidden, so its handler is not
     * reached.
     */
    WordEntry currentWord;
    MediaPlayer mediaPlayer;
    /**
     * Set when a word is shown; the answer listeners clear it on a right pick.
     */
    boolean started;
    /**
     * Null between onStop and onRestart. Every call in this class goes through speak, which checks
     * for that.
     */
    TextToSpeech textToSpeech;
    private DatabaseHelper repository;
    private String orientation;
    private String category;
    private String chapter;
    private String lesson;
    /**
     * Passed together with category, chapter and lesson to every scope query of the repository.
     */
    private boolean favorite;
    private TextView wordView;
    private ListView answersView;
    private Button favoriteButton;
    private Button nextButton;


    public boolean isForeign()
    {
        // Compared ignoring case. Any value other than "foreign" counts as the direction that
        // shows the Italian word.
        return orientation.equalsIgnoreCase("foreign");
    }


    /**
     * Called by the first answer list on every pick: speaks the right Italian word.
     */
    public void onFirstAnswerSelected()
    {
        speak(currentWord.getFirstAnswer());
    }


    public void speak(String text)
    {
        if (textToSpeech != null)
        {
            // QUEUE_FLUSH drops anything still being spoken, so tapping next quickly does not pile
            // words up.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }


    /**
     * Click handler of the next button.
     */
    public void next(View view)
    {
        showNextWord();
    }


    /**
     * Marks the word shown before as known when it was answered right, then shows the least viewed
     * unknown word of the scope, or the end message when there is none.
     */
    public void showNextWord()
    {
        // started is still true when the word was skipped or answered wrongly, so only a right
        // pick credits it. On the first call currentWord is null and nothing is marked.
        if (currentWord != null && !started)
        {
            repository.markKnown(currentWord);
        }

        // -1 means no unknown word is left in the scope.
        int views = repository.getLowestViewCount(category, chapter, lesson, favorite);

        if (views == -1)
        {
            currentWord = null;
            wordView.setText(R.string.no_words_left);
            answersView.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            return;
        }

        // Drawing only among the words with the lowest count spreads practice evenly. For example,
        // with counts 0, 0 and 2, one of the two unseen words comes next.
        currentWord = repository.getRandomWord(views, category, chapter, lesson, favorite);
        // Counted as soon as it is shown, whatever the answer, so a skipped word moves behind the
        // others.
        repository.incrementCount(currentWord);
        started = true;

        String rightAnswer = isForeign() ? currentWord.getFirstAnswer() : currentWord.getSecondAnswer();
        wordView.setText(isForeign() ? currentWord.getSecondAnswer() : currentWord.getFirstAnswer());

        // The two wrong answers come from the whole table, so there are always three distinct rows.
        ArrayList<String> answers = new ArrayList<>();
        answers.add(rightAnswer);
        ArrayList<WordEntry> others = repository.getAllWords();
        Collections.shuffle(others);
        // The loop visits every row but stops adding at three answers. Texts equal to one already
        // chosen are skipped, so two rows sharing a text never give the same choice twice. If the
        // table has fewer than three distinct texts, the list is shorter.
        for (WordEntry other : others)
        {
            String answer = isForeign() ? other.getFirstAnswer() : other.getSecondAnswer();
            if (answers.size() < 3 && !answers.contains(answer))
            {
                answers.add(answer);
            }
        }
        // Shuffled again because the right answer was added first and would otherwise always be
        // the top row.
        Collections.shuffle(answers);

        answersView.setAdapter(new ArrayAdapter<>(this, R.layout.answer_row, answers));
        // Re-enabled for each new word, whatever state the previous word left the list in.
        answersView.setEnabled(true);
        if (isForeign())
        {
            answersView.setOnItemClickListener(
                    new ShowWordFirstAnswerClickListener(this, answersView)
            );
        }
        else
        {
            answersView.setOnItemClickListener(
                    new ShowWordSecondAnswerClickListener(this, answersView)
            );
            // Only this direction speaks when the word appears. In foreign the Italian word is the
            // answer, so it is spoken after a pick through onFirstAnswerSelected.
            speak(currentWord.getFirstAnswer());
        }
        // Run for every word because the star must show the new word's flag.
        updateFavoriteButton();
    }


    /**
     * Click handler of the star: marks or unmarks the current word as favourite.
     */
    public void toggleFavorite(View view)
    {
        // Updates the table and then the in-memory copy, so the star redraws from the new value
        // without reloading the row.
        if (currentWord.getFavorite() == 1)
        {
            repository.unmarkFavorite(currentWord);
            currentWord.setFavorite(0);
        }
        else
        {
            repository.markFavorite(currentWord);
            currentWord.setFavorite(1);
        }
        updateFavoriteButton();
    }


    public void updateFavoriteButton()
    {
        if (currentWord.getFavorite() == 1)
        {
            favoriteButton.setText(R.string.star);
            favoriteButton.setTextColor(Color.parseColor("#CCCC00"));
        }
        else
        {
            favoriteButton.setText(R.string.staro);
            favoriteButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setupScreen(R.layout.activity_show_word);

        Intent intent = getIntent();
        orientation = intent.getStringExtra("orientation");
        category = intent.getStringExtra("category");
        chapter = intent.getStringExtra("chapter");
        lesson = intent.getStringExtra("lesson");
        favorite = intent.getBooleanExtra("isFavoriteEnabled", false);
        repository = new DatabaseHelper(this, orientation);

        titleView.setText(category);
        wordView = (TextView) findViewById(R.id.word);
        wordView.setTypeface(
                Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Regular.ttf")
        );
        answersView = (ListView) findViewById(R.id.answers);
        nextButton = (Button) findViewById(R.id.next);
        favoriteButton = (Button) findViewById(R.id.favorite);
        favoriteButton.setTypeface(
                Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf")
        );

        // The engine starts asynchronously, so it may not be ready yet when the first word below
        // is shown.
        textToSpeech = new TextToSpeech(this, new ShowWordTtsInitListener(this));
        // The first word is drawn here, not in onResume, so returning to the screen keeps the
        // current word.
        showNextWord();
    }


    /**
     * The speech engine shut down in onStop is made again on return.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        textToSpeech = new TextToSpeech(this, new ShowWordTtsInitCopyListener(this));
    }


    @Override
    protected void onStop()
    {
        if (textToSpeech != null)
        {
            // Released while the screen is hidden. The null makes speak skip output until
            // onRestart creates a new engine.
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onStop();
    }


    @Override
    protected void onDestroy()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
