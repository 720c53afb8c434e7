/*
 * Fills a grid with one cell per LanguageItem, showing its name in a light typeface together with
 * its image. getView inflates grid_row_lang only when no recycled view is passed, and squares the
 * image view at that point. Label, typeface and image are set on every call, so a recycled cell
 * always shows the current item.
 */
package it.telnevia.progetto2glossario;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LanguageAdapter extends ArrayAdapter<String> {
    private ArrayList<LanguageItem> items;
    private Context context;
    /**
     * A width or height of 0 leaves the layout's own image size untouched.
     */
    private int itemWidth;
    private int itemHeight;




    public LanguageAdapter(Context context, ArrayList items, int itemWidth, int itemHeight) {
        super(context, 0, items);
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        LanguageItem item = items.get(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_row_lang, parent, false);

            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView2);

            // Runs only on inflation; recycled views keep the size they were given earlier.
            if(itemWidth != 0 && itemHeight != 0) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                // square cell sized by the width
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;

                imageView.setLayoutParams(layoutParams);
            }
        }


        // The font is read from assets on every getView call, unlike ChapterAdapter, which loads
        // its font once.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/PFHighwaySansPro-Light.ttf");

        TextView label = (TextView) convertView.findViewById(R.id.textView7);
        label.setTypeface(typeface);
        label.setText(item.getName());

        // Looked up again because the earlier reference exists only inside the inflation branch.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView2);
        imageView.setImageResource(item.getImageResource());

        return convertView;
    }
}
