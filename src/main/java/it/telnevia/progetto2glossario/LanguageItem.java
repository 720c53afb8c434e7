/*
 * Value object for one language cell. LanguageSelection builds one per language code and looks up
 * the flag id by name at runtime, so the id is 0 when no drawable matches.
 */
package it.telnevia.progetto2glossario;

/**
 * One cell of the language grid: the language's name and its flag drawable.
 */
public class LanguageItem {
    private final String name;
    private final int imageResource;

    public LanguageItem(String name, int imageResource) {
        this.name = name;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }
}
