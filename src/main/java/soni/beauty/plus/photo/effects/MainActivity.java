/*
 * Builds the start screen out of asset folders. onCreate initialises the shared Universal Image
 * Loader once, inflates the layout, and for each strip lists a folder through assetNames, hands
 * the names to an adapter and binds it with show. Each click listener passes the clicked position
 * to that adapter's setSel. The sticker strip alone depends on another: the category strip's
 * listener calls showStickers with the clicked row's thumbnail tag. So the stickers adapter is
 * created first and filled from the first category before any click.
 */
package soni.beauty.plus.photo.effects;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import soni.beauty.plus.photo.effects.adapter.FontAdapter;
import soni.beauty.plus.photo.effects.adapter.FrameAdapter;
import soni.beauty.plus.photo.effects.adapter.FxAdapter;
import soni.beauty.plus.photo.effects.adapter.FxLiveAdapter;
import soni.beauty.plus.photo.effects.adapter.LightAdapter;
import soni.beauty.plus.photo.effects.adapter.OverlayAdapter;
import soni.beauty.plus.photo.effects.adapter.StickerCatAdapter;
import soni.beauty.plus.photo.effects.adapter.stickerItemsAdapter;

/**
 * The start: shows a strip for each adapter over the app's assets. A click on a row picks it, and a
 * picked sticker category fills the stickers strip.
 */
public class MainActivity extends Activity {

    /**
     * Folder names under the assets root. They are package-private so the tests can list the same
     * folders.
     */
    static final String FRAMES = "frames";
    /**
     * Only the frames adapter uses this, as its path. Its rows still come from FRAMES.
     */
    static final String FRAME_THUMBS = "frame_thumbs";
    static final String EFFECTS = "effects";
    static final String LIVE_FILTERS = "live_filters";
    static final String LIGHT_TEXTURES = "light_textures";
    static final String OVERLAYS = "overlays";
    static final String STICKER_CATEGORIES = "sticker_categories";
    static final String STICKERS = "stickers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is a process-wide singleton, so the guard limits init to one call even when
        // the activity is created again in the same process.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        setContentView(R.layout.activity_main);

        // The font folder comes from a string resource rather than a constant here. FontAdapter
        // takes the names as an array.
        final FontAdapter fontAdapter = new FontAdapter(this,
                assetNames(getString(R.string.fontfilepath)).toArray(new String[0]));
        show(R.id.fonts, fontAdapter, (parent, view, position, id) -> fontAdapter.setSel(position));

        final FrameAdapter frameAdapter = new FrameAdapter(this);
        // Thumbnails are read from FRAME_THUMBS while the row names come from FRAMES. The other
        // thumbnail strips use one folder for both.
        frameAdapter.setpath(FRAME_THUMBS);
        frameAdapter.addList(assetNames(FRAMES));
        show(R.id.frames, frameAdapter, (parent, view, position, id) -> frameAdapter.setSel(position));

        final FxAdapter fxAdapter = new FxAdapter(this);
        fxAdapter.setpath(EFFECTS);
        fxAdapter.addList(assetNames(EFFECTS));
        show(R.id.effects, fxAdapter, (parent, view, position, id) -> fxAdapter.setSel(position));

        final FxLiveAdapter fxLiveAdapter = new FxLiveAdapter(this);
        fxLiveAdapter.setpath(LIVE_FILTERS);
        fxLiveAdapter.addList(assetNames(LIVE_FILTERS));
        show(R.id.live_filters, fxLiveAdapter, (parent, view, position, id) -> fxLiveAdapter.setSel(position));

        final LightAdapter lightAdapter = new LightAdapter(this);
        lightAdapter.setpath(LIGHT_TEXTURES);
        lightAdapter.addList(assetNames(LIGHT_TEXTURES));
        show(R.id.light_textures, lightAdapter, (parent, view, position, id) -> lightAdapter.setSel(position));

        final OverlayAdapter overlayAdapter = new OverlayAdapter(this);
        overlayAdapter.setpath(OVERLAYS);
        overlayAdapter.addList(assetNames(OVERLAYS));
        show(R.id.overlays, overlayAdapter, (parent, view, position, id) -> overlayAdapter.setSel(position));

        final stickerItemsAdapter stickerAdapter = new stickerItemsAdapter(this);
        // Arrays.asList returns a fixed-size list, so the names are copied into a resizable
        // ArrayList for the adapter. An empty folder makes categories.get(0) below throw
        // IndexOutOfBoundsException.
        List<String> categories = new ArrayList<String>(assetNames(STICKER_CATEGORIES));
        // The accent colour borders the picked category. The tests expect a transparent border on
        // every other category.
        final StickerCatAdapter stickerCatAdapter = new StickerCatAdapter(this, categories, STICKER_CATEGORIES,
                ContextCompat.getColor(this, R.color.colorAccent));
        // The first category is picked until another is clicked.
        showStickers(stickerAdapter, categories.get(0));
        // The stickers folder is taken from the clicked row's view, not from the position.
        show(R.id.sticker_categories, stickerCatAdapter, (parent, view, position, id) -> {
            stickerCatAdapter.setSel(position);
            // The tag on iv_back_item is the category's asset file name, which the tests check.
            // For example "a.png" leads to the folder stickers/a.
            showStickers(stickerAdapter, (String) view.findViewById(R.id.iv_back_item).getTag());
        });
        show(R.id.stickers, stickerAdapter, (parent, view, position, id) -> stickerAdapter.setSel(position));
    }

    /**
     * viewId must name an AbsListView in activity_main, or the assignment fails with
     * ClassCastException.
     */
    private void show(int viewId, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        AbsListView view = findViewById(viewId);
        view.setAdapter(adapter);
        view.setOnItemClickListener(listener);
    }

    /**
     * The stickers of a category stand in the folder named as its thumbnail, less the extension.
     */
    private void showStickers(stickerItemsAdapter adapter, String categoryThumbnail) {
        // Everything from the last dot on is cut: "a.b.png" gives stickers/a.b. A name with no dot
        // gives lastIndexOf -1, and substring then throws StringIndexOutOfBoundsException.
        String path = STICKERS + "/" + categoryThumbnail.substring(0, categoryThumbnail.lastIndexOf('.'));
        adapter.setpath(path);
        // Runs on every category click. The tests check that the strip then holds exactly the new
        // folder's stickers.
        adapter.addList(assetNames(path));
    }

    /**
     * Wraps the checked IOException so that onCreate and the lambdas can call this without a
     * throws clause. The list is a fixed-size view of the array.
     */
    private List<String> assetNames(String folder) {
        try {
            return Arrays.asList(getAssets().list(folder));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot list assets in " + folder, e);
        }
    }
}
