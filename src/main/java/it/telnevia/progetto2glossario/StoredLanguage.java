/*
 * Stateless static helper. Each call rereads the preference, sets the JVM default locale, and
 * writes the locale into both the activity's resources and its base context's resources. Callers
 * run it before setContentView or before setting texts, because only resources read afterwards
 * follow the new locale.
 */
package it.telnevia.progetto2glossario;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language saved under "langSet" in "MyPrefsFile" to a screen's resources and its base
 * context, as every screen does before it shows text. With no saved language nothing changes.
 */
final class StoredLanguage
{

    /**
     * Private so the class is used only through apply.
     */
    private StoredLanguage()
    {
    }


    static void apply(Activity activity)
    {
        String language = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                .getString("langSet", null);

        if (language != null)
        {
            // The stored value is used as the language part alone, so the locale has no country.
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources res = activity.getResources();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
            // Both resource objects are updated, because the activity's resources and its base
            // context's resources may be separate objects.
            activity.getBaseContext().getResources().updateConfiguration(
                    conf,
                    activity.getBaseContext().getResources().getDisplayMetrics()
            );
        }
    }
}
