/*
 * Fills a grid with one text cell per chapter-style item, giving disabled items a different text
 * color and turning their cells off. getView inflates grid_row only when no recycled view is
 * passed, sizes its text view at that point, and stores a ViewHolder as the view's tag. Later
 * calls reuse that holder and only rebind the text and state. The bold typeface is loaded once in
 * the constructor and handed to each new holder.
 */
package it.telnevia.progetto2glossario;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ChapterAdapter extends ArrayAdapter<String> {
    private ArrayList<ChapterItem> items;
    private Context context;
    private Typeface typeface;
    /**
     * itemWidth and itemHeight only switch resizing on or off: when either is 0, the layout's own
     * size is kept.
     */
    private int itemWidth;
    private int itemHeight;
    private String category;

    public ChapterAdapter(Context context, ArrayList items, String category, int itemWidth, int itemHeight) {
        super(context, 0, items);
        this.items = items;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.category = category;


        // Loaded once here, so every inflated cell shares one Typeface instead of reading the
        // asset for each row.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PFHighwaySansPro-Bold.ttf");

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

       ViewHolder viewHolder = null;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_row, parent, false);

            TextView textView = (TextView) convertView.findViewById(R.id.textView5);

            // Sizing happens only when a view is inflated; a recycled view keeps the size it was
            // given when it was created.
            if(itemWidth != 0 && itemHeight != 0) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // square cell sized by the width
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
                textView.setLayoutParams(layoutParams);
            }

            viewHolder = new ViewHolder(convertView, typeface);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on fresh and recycled views alike, so each call overwrites the label, color
        // and enabled state left behind by the previous item.
        viewHolder.bind(items.get(position), position, category);

        return convertView;
    }

    static class ViewHolder{
        TextView label = null;
        View root = null;

        public ViewHolder(View root, Typeface typeface){
            this.label = (TextView) root.findViewById(R.id.textView5);
            this.label.setTypeface(typeface);
            this.root = root;
        }

        void bind(final ChapterItem item, int position, String category){

            // A label of "12" in any letter case is shown as "AG"; every other label is shown
            // unchanged.
            if(item.getLabel().equalsIgnoreCase("12")) this.label.setText("AG");
            else this.label.setText(item.getLabel());

                // The root's enabled state follows the item's flag, so a disabled cell both looks
                // different and is switched off.
                if(!item.isEnabled()) {
                    this.label.setTextColor(Color.parseColor("#C0C0C0"));
                    root.setEnabled(false);
                }
                else{
                    this.label.setTextColor(Color.parseColor("#001f3b"));
                    root.setEnabled(true);
                }
        }
    }
}
