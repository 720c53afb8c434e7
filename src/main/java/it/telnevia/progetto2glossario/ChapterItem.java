/*
 * Immutable pair of a chapter or lesson name and its enabled flag. The grid screens build lists of
 * these with "Tutte" at index 0, and they check isEnabled before acting on a tap.
 */
package it.telnevia.progetto2glossario;

/**
 * One cell of a chapter or lesson grid: the chapter or lesson name and whether a tap on it does
 * anything.
 */
public class ChapterItem {
    private final String name;
    private final boolean enabled;

    public ChapterItem(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    /**
     * The text shown in the grid, which is the name itself.
     */
    public String getLabel() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
