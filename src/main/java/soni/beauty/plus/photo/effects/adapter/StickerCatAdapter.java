/*
 * Shows sticker category thumbnails as circular images. Each name in the given list is loaded from
 * the assets folder passed as selFolderName. The selected category, held in pos and moved by
 * setSel, gets an accent border, while every other row gets a transparent one. The constructor
 * keeps the caller's list rather than copying it, so the rows reflect that list.
 */
package soni.beauty.plus.photo.effects.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import soni.beauty.plus.photo.effects.R;
import soni.beauty.plus.photo.effects.constants.Constants;

public class StickerCatAdapter extends BaseAdapter {

    private List<String> list;
    Context context;
    int pos;
    String path;
    int selectedTextColor;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;
    String selFolderName;
    String[] text;
    private LayoutInflater inflater;

    /**
     * Also reads the stickerText string array from resources when the adapter is created.
     */
    public StickerCatAdapter(Context context, List<String> list, String selFolderName, int selectedTextColor) {
        this.context = context;
        this.list = list;
        this.selFolderName = selFolderName;
        this.selectedTextColor = selectedTextColor;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        text = context.getResources().getStringArray(R.array.stickerText);
    }

    @Override
    public int getCount() {
        // Counts the caller's list directly, so it must not be null.
        return list.size();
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
        // A new row is inflated only when the view has none to recycle; the CircleImageView is
        // cached in the holder.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_stickers_editor, null);
            holder.image = convertView
                    .findViewById(R.id.iv_back_item);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + selFolderName + "/" + list.get(position), holder.image, options);
        holder.image.setTag(list.get(position));

        // pos defaults to 0, so the first category starts with the accent border. The transparent
        // else branch clears the border on recycled rows.
        if (pos == position) {
            holder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.image.setBorderColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        return convertView;


    }

    /**
     * Empties the caller's own list, because the constructor kept that reference.
     */
    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }

    /**
     * The refresh rebinds all rows so only the new position keeps the border.
     */
    public void setSel(int position) {
        pos = position;
        this.notifyDataSetChanged();
    }

    static class ViewHolder {

        public CircleImageView image;
    }

}
