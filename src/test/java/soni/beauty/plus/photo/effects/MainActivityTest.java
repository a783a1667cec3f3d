/*
 * Robolectric tests that build MainActivity and check every strip against the asset folders it
 * lists. Thumbnails load on the image loader's threads, so setUp and each click first wait,
 * through waitForThumbnails, until every thumbnail holds a drawable. Only then are row counts,
 * tags, selection overlays, labels and borders read. waitForThumbnails is static so StartApp can
 * reuse it. The two adapter tests build adapters directly and need no waiting.
 */
package soni.beauty.plus.photo.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soni.beauty.plus.photo.effects.adapter.FontAdapter;
import soni.beauty.plus.photo.effects.adapter.stickerItemsAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh activity is built before each test, so no selection carries over from one test to
     * the next.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // setup() drives the activity through create, start and resume, so the strips have laid
        // out their rows before the wait.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForThumbnails(activity);
    }

    /**
     * Idles the main looper, where Universal Image Loader posts what it decoded, until every
     * thumbnail on screen holds a drawable.
     */
    static void waitForThumbnails(Activity activity) throws Exception {
        // Gives the loader a 10-second deadline. Each pass runs the posted results, checks the
        // tree, then sleeps 20 ms so the loader threads can decode more.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (allLoaded(activity.getWindow().getDecorView())) {
                return;
            }
            // The loop ends either by returning or by this assertion failing once the deadline has
            // passed.
            assertTrue("thumbnails not loaded in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static boolean allLoaded(View view) {
        // Only the two thumbnail ids are checked. The cast assumes both ids are ImageViews.
        if (view.getId() == R.id.iv_back_item || view.getId() == R.id.ivSticker) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!allLoaded(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        // A leaf without a thumbnail id counts as loaded, so a tree with no thumbnails passes at
        // once.
        return true;
    }

    private AdapterView<?> strip(int id) {
        return activity.findViewById(id);
    }

    private List<String> assets(String folder) throws Exception {
        return Arrays.asList(activity.getAssets().list(folder));
    }

    /**
     * Clicks a row as a person would, then lets the strip lay out again.
     */
    private void click(AdapterView<?> strip, int position) throws Exception {
        // The child view is passed on, so MainActivity's listener reads the tag from it. This
        // assumes row position equals child index, which holds while every row is laid out.
        strip.performItemClick(strip.getChildAt(position), position, 0);
        // A click rebinds the rows, and their thumbnails load again.
        waitForThumbnails(activity);
    }

    /**
     * Every asset of the folder is a row whose thumbnail is tagged with its name, and only the
     * clicked row carries the selection overlay.
     */
    private void checkThumbnailStrip(int id, String folder) throws Exception {
        AdapterView<?> strip = strip(id);
        List<String> names = assets(folder);
        // At least two rows are needed so that row 1 exists and an unpicked row is checked too.
        assertTrue(names.size() >= 2);
        assertEquals(names.size(), strip.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), strip.getChildAt(i).findViewById(R.id.iv_back_item).getTag());
        }
        click(strip, 1);
        for (int i = 0; i < names.size(); i++) {
            ImageView select = strip.getChildAt(i).findViewById(R.id.iv_back_select);
            // A drawable on iv_back_select marks the picked row. Only row 1 may have one.
            assertEquals(i == 1, select.getDrawable() != null);
        }
    }

    @Test
    public void fontsShowTheSampleTextEachInItsOwnFont() throws Exception {
        AdapterView<?> fonts = strip(R.id.fonts);
        List<String> names = assets(activity.getString(R.string.fontfilepath));
        assertEquals(2, names.size());
        assertEquals(names.size(), fonts.getChildCount());
        TextView first = fonts.getChildAt(0).findViewById(R.id.itemfont);
        TextView second = fonts.getChildAt(1).findViewById(R.id.itemfont);
        assertEquals(activity.getString(R.string.font), first.getText().toString());
        assertEquals(activity.getString(R.string.font), second.getText().toString());
        assertEquals(names.get(0), first.getTag());
        assertEquals(names.get(1), second.getTag());
        // A non-default typeface shows the font file actually loaded. The next check shows the two
        // fonts differ.
        assertNotEquals(Typeface.DEFAULT, first.getTypeface());
        assertNotEquals(first.getTypeface(), second.getTypeface());
    }

    @Test
    public void fontAdapterKeepsGoingOverANameThatIsNoFont() {
        // "missing.ttf" is not in the font folder. The row must still show the sample text, and
        // the tag stays null because no font was set.
        FontAdapter adapter = new FontAdapter(activity, new String[] {"missing.ttf"});
        View row = adapter.getView(0, null, new FrameLayout(activity));
        TextView text = row.findViewById(R.id.itemfont);
        assertEquals(activity.getString(R.string.font), text.getText().toString());
        assertNull(text.getTag());
    }

    @Test
    public void framesShowTheirThumbnails() throws Exception {
        // Each thumbnail loads from frame_thumbs as the frame's name less "Frames_", or the wait fails.
        checkThumbnailStrip(R.id.frames, MainActivity.FRAMES);
    }

    @Test
    public void effectsShowEveryEffectInTheirFolder() throws Exception {
        assertEquals(3, assets(MainActivity.EFFECTS).size());
        checkThumbnailStrip(R.id.effects, MainActivity.EFFECTS);
    }

    @Test
    public void lightTexturesShowTheirThumbnails() throws Exception {
        checkThumbnailStrip(R.id.light_textures, MainActivity.LIGHT_TEXTURES);
    }

    @Test
    public void overlaysShowTheirThumbnails() throws Exception {
        checkThumbnailStrip(R.id.overlays, MainActivity.OVERLAYS);
    }

    @Test
    public void liveFiltersLabelRowsAndMarkOnlyThePickedOne() throws Exception {
        checkThumbnailStrip(R.id.live_filters, MainActivity.LIVE_FILTERS);
        AdapterView<?> strip = strip(R.id.live_filters);
        int accent = activity.getColor(R.color.colorAccent);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View row = strip.getChildAt(i);
            TextView label = row.findViewById(R.id.iv_back_text);
            // Row 0 reads "Original" and row i reads "F" plus i; for example, row 2 reads "F2".
            assertEquals(i == 0 ? "Original" : "F" + i, label.getText().toString());
            // After checkThumbnailStrip clicked row 1, only that row has the accent colour and the
            // visible icon.
            assertEquals(i == 1 ? accent : Color.WHITE, label.getCurrentTextColor());
            assertEquals(i == 1, row.findViewById(R.id.iv_back_icon).getVisibility() == View.VISIBLE);
        }
        // The picked first row shows no icon.
        click(strip, 0);
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.iv_back_icon).getVisibility());
        assertNotNull(((ImageView) strip.getChildAt(0).findViewById(R.id.iv_back_select)).getDrawable());
    }

    @Test
    public void stickerCategoriesBorderOnlyThePickedOneAndStickersFollowIt() throws Exception {
        AdapterView<?> categories = strip(R.id.sticker_categories);
        AdapterView<?> stickers = strip(R.id.stickers);
        List<String> names = assets(MainActivity.STICKER_CATEGORIES);
        assertEquals(names.size(), categories.getChildCount());
        int accent = activity.getColor(R.color.colorAccent);
        // Clicks each category in asset order, so every step switches away from the category
        // picked before.
        for (int picked = 0; picked < names.size(); picked++) {
            click(categories, picked);
            for (int i = 0; i < names.size(); i++) {
                CircleImageView image = categories.getChildAt(i).findViewById(R.id.iv_back_item);
                assertEquals(i == picked ? accent : Color.TRANSPARENT, image.getBorderColor());
            }
            // The test drops ".png" by replace, while MainActivity cuts at the last dot. The two
            // agree for names with a single .png extension.
            String folder = MainActivity.STICKERS + "/" + names.get(picked).replace(".png", "");
            List<String> expected = assets(folder);
            assertTrue(expected.size() >= 2);
            assertEquals(expected.size(), stickers.getChildCount());
            for (int i = 0; i < expected.size(); i++) {
                assertEquals(expected.get(i), stickers.getChildAt(i).findViewById(R.id.ivSticker).getTag());
            }
        }
    }

    @Test
    public void stickerItemsAdapterCountsNoRowsBeforeItsList() {
        // The adapter holds no rows until a list is added, so the sticker strip stays empty until
        // showStickers runs.
        assertEquals(0, new stickerItemsAdapter(activity).getCount());
    }
}
