/*
 * Backs the effect-thumbnail strip. Each entry is an image filename inside the assets folder set
 * by setpath, loaded through the shared ImageLoader into an item_fx_editor row. addList copies the
 * names in and refreshes the view, and setSel moves the single highlighted row and refreshes. path
 * is read on every getView, so it must be set before rows are bound.
 */
package soni.beauty.plus.photo.effects.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import soni.beauty.plus.photo.effects.R;
import soni.beauty.plus.photo.effects.constants.Constants;

public class FxAdapter extends BaseAdapter {

    Context context;
    int pos;
    int drawableId;
    private List<String> items;
    String path;
    private ImageLoader imageLoader;
    /**
     * Display settings shared with the other asset adapters through Constants.
     */
    DisplayImageOptions options = Constants.optionsadapter;

    private LayoutInflater inflater;

    public FxAdapter(Context context) {
        super();

        this.context = context;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        drawableId = R.drawable.original_icon;
    }

    @Override
    public int getCount() {
        // items must be set by addList first.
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
        // A row is inflated only when the view offers nothing to recycle; its two ImageViews are
        // cached in the holder.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fx_editor, null);
            holder.image = convertView
                    .findViewById(R.id.iv_back_item);
            holder.select = convertView.findViewById(R.id.iv_back_select);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options);
        // The image view's tag holds the filename of the row currently bound.
        holder.image.setTag(items.get(position));

        // pos defaults to 0, so row 0 is highlighted until setSel is called. The else branch
        // clears the frame of a recycled row.
        if (pos == position) {
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
        } else {
            holder.select.setImageDrawable(null);
        }
        return convertView;

    }

    /**
     * Clears in place; anyone holding the list from getList sees it emptied.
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
     * The incoming list is copied into items rather than kept, so later changes to the caller's
     * list do not show here.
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
     * Rebinding all rows after the change moves the highlight from the old row to the new one.
     */
    public void setSel(int position) {
        pos = position;
        this.notifyDataSetChanged();
    }

    static class ViewHolder {

        public ImageView image, select;
    }

    /**
     * Returns the live backing list.
     */
    public List<String> getList() {
        return items;
    }
}
