/*
 * Click listener that a CategorySelection screen attaches to its communicative appendix button. It
 * reads the screen's orientation when the click happens, so the new ChapterSelection gets whatever
 * direction the screen holds at that moment.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;

class CommunicativeAppendixCategoryClickListener implements View.OnClickListener {
    /**
     * Kept so the intent can be built from this screen's application context and started from the
     * screen itself.
     */
    final CategorySelection categorySelection;

    CommunicativeAppendixCategoryClickListener(CategorySelection categorySelection) {
        this.categorySelection = categorySelection;
    }

    /**
     * Opens ChapterSelection for category "Appendice Comunicativa", keeping the caller's
     * orientation.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categorySelection.getApplicationContext(),
                ChapterSelection.class);
        intent.putExtra("orientation", categorySelection.getOrientation());
        intent.putExtra("category", "Appendice Comunicativa");
        categorySelection.startActivity(intent);
    }
}
