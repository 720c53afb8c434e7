/*
 * Stores the tapped language in AppPreparation's preferences and then applies it. The position
 * indexes languageCodes, so a code "xx" yields langSet "xx" and tableWords "words_xx", and
 * isLangSupported is set to true.
 */
package it.telnevia.progetto2glossario;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final AppPreparation appPreparation;

    LanguageItemClickListener(AppPreparation appPreparation) {
        this.appPreparation = appPreparation;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        SharedPreferences.Editor editor = appPreparation.prefs.edit();
        editor.putBoolean("isLangSupported", true);
        editor.putString("langSet", appPreparation.languageCodes[position]);
        editor.putString("tableWords", "words_" + appPreparation.languageCodes[position]);
        // commit writes synchronously, so the values are saved before applyLanguage runs.
        editor.commit();
        appPreparation.applyLanguage(appPreparation.languageCodes[position]);
    }
}
