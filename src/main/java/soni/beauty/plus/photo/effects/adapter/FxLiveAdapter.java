/*
 * Backs the live-effect picker. Rows load an asset image from path plus filename, carry a
 * generated label, and change look when selected. addList fills the names and setpath the folder
 * before display. setSel moves pos and refreshes, and getView restyles every row against pos. Row
 * 0 is treated specially: its label is Original, and it never shows the icon even when selected.
 */
package soni.beauty.plus.photo.effects.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import soni.beauty.plus.photo.effects.R;
import soni.beauty.plus.photo.effects.constants.Constants;

public class FxLiveAdapter extends BaseAdapter {

    Context context;
    int pos;
    int drawableId;
    private List<String> items;
    String path;
    private ImageLoader imageLoader;
    /**
     * Shared image display options from Constants.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    private LayoutInflater inflater;

    public FxLiveAdapter(Context context) {
        super();

        this.context = context;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        drawableId = R.drawable.original_icon;
    }

    @Override
    public int getCount() {
        return items.size();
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
        // A new row is inflated only when none is recycled; all four child views are cached in the
        // holder for later binds.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fx_live, null);
            holder.image = convertView
                    .findViewById(R.id.iv_back_item);
            holder.select = convertView.findViewById(R.id.iv_back_select);
            holder.icon = convertView.findViewById(R.id.iv_back_icon);
            holder.text = convertView.findViewById(R.id.iv_back_text);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options);
        holder.image.setTag(items.get(position));

        // Labels come from the position, not the filename: row 0 reads Original and row 3 reads
        // F3.
        if (position == 0) {
            holder.text.setText("Original");
        } else {
            holder.text.setText("F" + position);
        }

        // Both branches set the icon visibility, text color and frame, so a recycled row never
        // keeps another row's selected look.
        if (pos == position) {
            // A selected row shows its icon, except row 0.
            if (position == 0) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
            }
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
        } else {
            holder.select.setImageDrawable(null);
            holder.icon.setVisibility(View.GONE);
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        return convertView;

    }

    /**
     * Empties the list in place, which also affects a list obtained from getList.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        this.notifyDataSetChanged();
    }

    /**
     * Clears and reuses a non-empty list, or starts a new ArrayList otherwise; the caller's list
     * is copied in either case.
     */
    public void addList(List<String> list) {

        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<String>();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    /**
     * The refresh restyles all visible rows, so exactly one takes the accent color and frame.
     */
    public void setSel(int position) {
        pos = position;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the label, thumbnail, selection frame and icon looked up once per inflated row.
     */
    static class ViewHolder {
        public TextView text;
        public ImageView image, select, icon;
    }

    public List<String> getList() {
        return items;
    }
}
