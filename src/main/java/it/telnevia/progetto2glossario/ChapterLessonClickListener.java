/*
 * Decides which screen a tap on a chapter cell opens, using the tapped ChapterItem from the host
 * ChapterSelection's chapters list, and ignores disabled items. In the "Libro" category the
 * "Tutte" entry opens ShowWord with lesson "Tutte", chapter "0" opens ShowWord with lesson "NON",
 * and any other chapter opens LessonSelection. Every other category opens ShowWord with lesson
 * "NON". Each intent also carries the host's orientation, the chapter name, the category and the
 * favorite flag.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChapterLessonClickListener implements AdapterView.OnItemClickListener {
    final ChapterSelection chapterSelection;

    ChapterLessonClickListener(ChapterSelection chapterSelection) {
        this.chapterSelection = chapterSelection;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // The adapter position is used directly as an index, so chapters must be in the same order
        // as the cells the grid shows.
        ChapterItem item = chapterSelection.chapters.get(position);
        String chapter = item.getName();
        if (item.isEnabled()) {
            Intent intent;
            if (chapterSelection.getCategory().equalsIgnoreCase("Libro")) {
                // Tested before the "0" check, so an item named "Tutte" always gets the
                // all-lessons view.
                if (item.getName().equalsIgnoreCase("Tutte")) {
                    intent = new Intent(chapterSelection.getApplicationContext(), ShowWord.class);
                    intent.putExtra("orientation", chapterSelection.getOrientation());
                    intent.putExtra("chapter", chapter);
                    intent.putExtra("lesson", "Tutte");
                    intent.putExtra("category", chapterSelection.getCategory());
                } else if (!chapter.equalsIgnoreCase("0")) {
                    intent = new Intent(chapterSelection.getApplicationContext(), LessonSelection.class);
                    intent.putExtra("orientation", chapterSelection.getOrientation());
                    intent.putExtra("chapter", chapter);
                    intent.putExtra("category", chapterSelection.getCategory());
                    intent.putExtra("isFavoriteEnabled", chapterSelection.isFavorite());
                } else {
                    intent = new Intent(chapterSelection.getApplicationContext(), ShowWord.class);
                    intent.putExtra("orientation", chapterSelection.getOrientation());
                    intent.putExtra("chapter", chapter);
                    intent.putExtra("lesson", "NON");
                    intent.putExtra("category", chapterSelection.getCategory());
                }
            } else {
                intent = new Intent(chapterSelection.getApplicationContext(), ShowWord.class);
                intent.putExtra("orientation", chapterSelection.getOrientation());
                intent.putExtra("chapter", chapter);
                intent.putExtra("lesson", "NON");
                intent.putExtra("category", chapterSelection.getCategory());
            }
            // Added after the branches so every target receives the flag; for LessonSelection it
            // overwrites the identical value put above.
            intent.putExtra("isFavoriteEnabled", chapterSelection.isFavorite());
            chapterSelection.startActivity(intent);
        }
    }
}
