/*
 * Twin of the communicative appendix listener for the grammar appendix button. Only the category
 * string differs, and ChapterSelection receives it unchanged as its "category" extra.
 */
package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;

class GrammarAppendixCategoryClickListener implements View.OnClickListener {
    /**
     * Source of the orientation at click time and the activity that starts the next screen.
     */
    final CategorySelection categorySelection;

    GrammarAppendixCategoryClickListener(CategorySelection categorySelection) {
        this.categorySelection = categorySelection;
    }

    /**
     * Opens ChapterSelection for category "Appendice Grammaticale", keeping the caller's
     * orientation.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categorySelection.getApplicationContext(),
                ChapterSelection.class);
        intent.putExtra("orientation", categorySelection.getOrientation());
        intent.putExtra("category","Appendice Grammaticale");
        categorySelection.startActivity(intent);
    }
}
