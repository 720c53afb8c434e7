/*
 * Opens the word list for a tapped chapter: for enabled items only, it starts ShowWord with lesson
 * "NON" plus the orientation, category and favorite flag of the host ChapterSelection. Unlike
 * ChapterLessonClickListener, it never goes through LessonSelection, whatever the category.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChapterWordsClickListener implements AdapterView.OnItemClickListener {
    final ChapterSelection chapterSelection;

    ChapterWordsClickListener(ChapterSelection chapterSelection) {
        this.chapterSelection = chapterSelection;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // Position indexes chapters directly, so the list must follow the grid's order.
        ChapterItem item = chapterSelection.chapters.get(position);
        String chapter = item.getName();
        if (item.isEnabled()) {
            Intent intent = new Intent(chapterSelection.getApplicationContext(), ShowWord.class);
            intent.putExtra("orientation", chapterSelection.getOrientation());
            intent.putExtra("chapter", chapter);
            intent.putExtra("lesson", "NON");
            intent.putExtra("category", chapterSelection.getCategory());
            intent.putExtra("isFavoriteEnabled", chapterSelection.isFavorite());
            chapterSelection.startActivity(intent);
        }
    }
}
