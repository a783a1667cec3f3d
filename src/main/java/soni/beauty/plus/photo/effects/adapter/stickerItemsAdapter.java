package soni.beauty.plus.photo.effects.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import soni.beauty.plus.photo.effects.R;
import soni.beauty.plus.photo.effects.constants.Constants;

public class stickerItemsAdapter extends BaseAdapter {

    private List<String> items;
    Context context;
    int pos;
    String path;
    private ImageLoader imageLoader;
    /**
     * Shared ImageLoader display options from Constants.
     */
    DisplayImageOptions options = Constants.optionsadapter;

    private LayoutInflater inflater;

    public stickerItemsAdapter(Context context) {
        super();

        this.context = context;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // Returns 0 until addList has run, so the view can be attached before any names arrive.
        if (items != null)
            return items.size();
        return 0;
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
        // A new row is inflated only when none is recycled; the ImageView is cached in the holder
        // tag.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sticker_item, null);
            holder.image = convertView
                    .findViewById(R.id.ivSticker);

            convertView.setTag(holder);
        }
        // Logs the URI at error level on every bind, including rebinds of recycled rows.
        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
        ViewHolder holder = (ViewHolder) convertView.getTag();
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
        // The tag keeps the filename of the row currently bound.
        holder.image.setTag(items.get(position));

        return convertView;

    }

    /**
     * Clears in place; a list obtained from getList is the same object.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    /**
     * A non-empty list is cleared and reused, otherwise a new ArrayList is made; in both cases the
     * incoming names are copied and the view is refreshed.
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
     * Stores the position only; no refresh is triggered.
     */
    public void setSel(int position) {
        pos = position;
    }

    static class ViewHolder {

        public ImageView image;

    }

    public List<String> getList() {
        return items;
    }
}
