package it.telnevia.progetto2glossario;

import android.content.Intent;
import android.view.View;

class NotebookCategoryClickListener implements View.OnClickListener {
    final CategorySelection categorySelection;

    NotebookCategoryClickListener(CategorySelection categorySelection) {
        this.categorySelection = categorySelection;
    }

    /**
     * Opens ChapterSelection for category "Quaderno" and passes on the caller's orientation.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(categorySelection.getApplicationContext(),
                ChapterSelection.class);
        intent.putExtra("orientation", categorySelection.getOrientation());
        intent.putExtra("category", "Quaderno");
        categorySelection.startActivity(intent);
    }
}
