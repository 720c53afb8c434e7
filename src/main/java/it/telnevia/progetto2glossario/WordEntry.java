/*
 * Plain holder for one table row, filled by the repository and read by the quiz. Only the id, the
 * two texts, the view counters and the favourite flag have getters. The favourite flag is the only
 * field that can change, so the quiz can mirror a star toggle without reloading the row. The
 * answer getters are named by role rather than by language, so changing direction only changes
 * which getter is asked.
 */
package it.telnevia.progetto2glossario;

/**
 * One row of a words_<code> table, in column order: the translation ("word"), the Italian word,
 * the view counters and known/unknown states of both directions, the favourite flag and where the
 * word stands in the book.
 */
public class WordEntry {
    private int id;
    private String word;
    private String italianWord;
    private int foreignViews;
    private int italianViews;
    private String f2i;
    private String i2f;
    /**
     * 1 marks a favourite. ShowWord tests for == 1, so any other value counts as not a favourite.
     */
    private int favorite;
    private String category;
    private String chapter;
    private String lesson;

    /**
     * An empty entry with id 0, for when no row matches.
     */
    public WordEntry() {
    }

    /**
     * The parameters follow the column order given above. Swapping two arguments of the same type,
     * for example word and italianWord, still compiles but gives wrong answers.
     */
    public WordEntry(int id, String word, String italianWord, int foreignViews, int italianViews,
                     String f2i, String i2f, int favorite, String category, String chapter,
                     String lesson) {
        this.id = id;
        this.word = word;
        this.italianWord = italianWord;
        this.foreignViews = foreignViews;
        this.italianViews = italianViews;
        this.f2i = f2i;
        this.i2f = i2f;
        this.favorite = favorite;
        this.category = category;
        this.chapter = chapter;
        this.lesson = lesson;
    }

    public int getId() {
        return id;
    }

    public int getForeignViews() {
        return foreignViews;
    }

    public int getItalianViews() {
        return italianViews;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * Changes only this object. ShowWord pairs each call with the matching repository update.
     */
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * The Italian word: the right answer when the translation is shown.
     */
    public String getFirstAnswer() {
        // ShowWord reads this both as an answer and as the text to speak.
        return italianWord;
    }

    /**
     * The translation: the right answer when the Italian word is shown.
     */
    public String getSecondAnswer() {
        return word;
    }
}
