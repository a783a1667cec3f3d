/*
 * Supplies one row per font filename, each showing the same sample string drawn in the typeface
 * loaded from that asset file. getView inflates custom_font_view only when no recycled row is
 * offered and caches its TextView in a ViewHolder tag. It then rebinds the text, typeface and tag
 * for the current position.
 */
package soni.beauty.plus.photo.effects.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import soni.beauty.plus.photo.effects.R;

public class FontAdapter extends BaseAdapter {

    /**
     * Static, so each new FontAdapter replaces the Activity that every instance uses for strings
     * and assets.
     */
    static Activity context;
    private String[] items;
    int pos;

    private LayoutInflater inflater;

    public FontAdapter(Activity context, String[] items) {
        super();

        FontAdapter.context = context;
        this.items = items;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // Inflated with a null parent; the holder stored as the view's tag lets recycled rows
            // skip findViewById.
            convertView = inflater.inflate(R.layout.custom_font_view, null);
            ViewHolder holder = new ViewHolder();
            holder.txt = convertView.findViewById(R.id.itemfont);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // A failure such as a missing or unreadable font file is caught and printed. The row is
        // still returned, and a recycled row keeps the typeface it last had.
        try {
            holder.txt.setText(context.getResources().getString(R.string.font));
            // The asset path is the fontfilepath string, a slash, then the filename; for example,
            // folder fonts and item a.ttf give fonts/a.ttf.
            holder.txt.setTypeface(Typeface.createFromAsset(
                    context.getAssets(), context.getString(R.string.fontfilepath) + "/"
                            + items[position]));
            holder.txt.setTag(items[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;

    }

    /**
     * Stores the position without calling notifyDataSetChanged.
     */
    public void setSel(int position) {
        pos = position;
    }

    static class ViewHolder {
        TextView txt;
    }
}
