/*
 * Robolectric end-to-end tests that reach every screen only through the app's own entry points.
 * Each test resolves the launcher intent, builds MainActivity, clicks through the grid and list,
 * and uses follow to build the activity that each click recorded. Shown images are checked by
 * colour: assetColour decodes the bundled asset, and shownColour waits for Glide to fill the view
 * and then samples it. The fixed screen qualifiers keep every cell laid out, native graphics mode
 * gives real pixels, and Glide is reset after each test.
 */
package com.lanvomex.honeybunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvomex.honeybunny.Activites.ImagesListActivity;
import com.lanvomex.honeybunny.Activites.MainActivity;
import com.lanvomex.honeybunny.Activites.MoreAppsActivity;
import com.lanvomex.honeybunny.Activites.RateAppActivity;
import com.lanvomex.honeybunny.Activites.SetAsWallpaper;
import com.lanvomex.honeybunny.Activites.WallpaperPreviewActivity;
import com.lanvomex.honeybunny.Entities.Images;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Each job started the way a user starts it: from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperAppTest {

    /**
     * The application context supplies the package manager, assets, strings and WallpaperManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance with caches and threads, so it is torn down here and
        // each test starts with a fresh one.
        Glide.tearDown();
    }

    @Test
    public void launcherShowsFiveCategoryCovers() throws Exception {
        GridView grid = launch().findViewById(R.id.categoriesGrid);

        // getChildCount counts only views that are laid out, so this check relies on the fixed
        // screen size showing all five cells.
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(assetColour("Page" + (i + 1) + "/cover.png"), shownColour(grid.getChildAt(i)));
        }
    }

    @Test
    public void categoryShowsItsWallpapers() throws Exception {
        assertShowsAll(openCategory(launch(), 0), Images.Page1_Wallpapers);
        // Each category gets a fresh launch, because openCategory consumes the started intent
        // recorded on that MainActivity.
        assertShowsAll(openCategory(launch(), 2), Images.Page3_Wallpapers);
    }

    @Test
    public void wallpaperOpensPreviewAtItsIndex() throws Exception {
        WallpaperPreviewActivity preview = openPreview(1, 3);
        ViewPager pager = preview.findViewById(R.id.wallpaperPager);

        // Index 3 of category 1 is expected to be the asset Page2/44.png, so the pager must open
        // at it and not at 0.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(assetColour("Page2/44.png"), shownColour(page(preview, "Page2/44.png")));
        // page() locates the neighbouring page by its tag, so the pager must already have created
        // page 4.
        pager.setCurrentItem(4);
        assertEquals(assetColour("Page2/55.png"), shownColour(page(preview, "Page2/55.png")));
    }

    @Test
    public void downloadSavesShownWallpaperUnderItsIndex() throws Exception {
        // Category 0, index 2: the download is expected as Image-2.jpg, named after the index.
        View page = shownPage(0, 2);

        page.findViewById(R.id.download_btn).performClick();

        File saved = savedImage("2");
        assertTrue(saved.length() > 0);
        // The toast must give exactly the saved file's path.
        assertEquals("Downloaded at: " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperHandsShownBitmapToWallpaperManager() throws Exception {
        View page = shownPage(3, 0);

        page.findViewById(R.id.set_wallpaper_btn).performClick();

        // Robolectric's ShadowWallpaperManager keeps the bitmap set for FLAG_SYSTEM, so it can be
        // read back here.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Category 3, index 0 is the asset Page4/11.png, and the set bitmap's top-left pixel must
        // match the asset's.
        assertEquals(assetColour("Page4/11.png"), wallpaper.getPixel(0, 0));
        assertEquals("Wallpaper Changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsSavedJpegThroughChooser() throws Exception {
        View page = shownPage(4, 5);

        page.findViewById(R.id.share_btn).performClick();

        // The chooser is started from the preview activity, which is the page's context, and its
        // EXTRA_INTENT carries the actual ACTION_SEND.
        Intent chooser = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing writes to the fixed name Image-wallpaper.jpg, whatever the index.
        File shared = savedImage("wallpaper");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shared.length() > 0);
    }

    @Test
    public void buttonsReportFailureWithoutBitmap() throws Exception {
        View page = shownPage(0, 0);
        // Clearing Glide's request empties imgDisplay, so each button finds no bitmap and must
        // show its failure toast.
        Glide.with(page).clear((View) page.findViewById(R.id.imgDisplay));

        page.findViewById(R.id.download_btn).performClick();
        assertEquals("Failed to download image", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.set_wallpaper_btn).performClick();
        assertEquals("Unable to set wallpaper", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.share_btn).performClick();
        assertEquals("Sorry something went wrong, please try later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensMoreAppsAndRateApp() {
        MainActivity main = launch();

        shadowOf(main).clickMenuItem(R.id.more_apps);
        // follow also builds the started activity, so its creation is exercised as well as its
        // routing.
        follow(main, MoreAppsActivity.class);
        shadowOf(main).clickMenuItem(R.id.rate_app);
        follow(main, RateAppActivity.class);
    }

    @Test
    public void systemWallpaperPickOpensSetAsWallpaper() {
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER);

        // The manifest must route ACTION_SET_WALLPAPER to SetAsWallpaper. setup then only has to
        // create, start and resume it without throwing.
        assertEquals(SetAsWallpaper.class.getName(), context.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        Robolectric.buildActivity(SetAsWallpaper.class, pick).setup();
    }

    private MainActivity launch() {
        // Resolving the package's launch intent checks that the manifest marks MainActivity as the
        // launcher, instead of building the activity by class alone.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private ImagesListActivity openCategory(MainActivity main, int category) {
        GridView grid = main.findViewById(R.id.categoriesGrid);
        // The position also serves as the id, and the child view is passed as the clicked view.
        grid.performItemClick(grid.getChildAt(category), category, category);
        return follow(main, ImagesListActivity.class);
    }

    private WallpaperPreviewActivity openPreview(int category, int index) {
        ImagesListActivity list = openCategory(launch(), category);
        RecyclerView images = list.findViewById(R.id.imagesList);
        // The index counts laid-out RecyclerView children, and the click goes to the cell's
        // categoryimage view rather than the cell itself.
        images.getChildAt(index).findViewById(R.id.categoryimage).performClick();
        return follow(list, WallpaperPreviewActivity.class);
    }

    /** The preview page of a category's wallpaper, opened from the launcher, once its image shows. */
    private View shownPage(int category, int index) throws Exception {
        WallpaperPreviewActivity preview = openPreview(category, index);
        // The intent's array entry at index is the tag that page() searches for.
        View page = page(preview, preview.getIntent().getStringArrayExtra("wallpapersList")[index]);
        // This is called only to wait until the image shows; the colour is discarded, so the
        // buttons act on a loaded bitmap.
        shownColour(page);
        return page;
    }

    private <T extends Activity> T follow(Activity from, Class<T> next) {
        // getNextStartedActivity removes the intent it returns, so each call follows one start.
        // With nothing recorded it returns null, and the next line throws NullPointerException.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(next, started).setup().get();
    }

    private void assertShowsAll(ImagesListActivity list, String[] wallpapers) throws Exception {
        RecyclerView images = list.findViewById(R.id.imagesList);
        // The count comes from the adapter, but colours come only from laid-out children, so every
        // wallpaper must fit on screen at this size.
        assertEquals(wallpapers.length, images.getAdapter().getItemCount());
        for (int i = 0; i < wallpapers.length; i++) {
            assertEquals(assetColour(wallpapers[i]), shownColour(images.getChildAt(i)));
        }
    }

    private File savedImage(String name) {
        // The expected file is app_name/Image-<name>.jpg under external storage.
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/Image-" + name + ".jpg");
    }

    /** The preview page whose download button is tagged with the given wallpaper. */
    private static View page(Activity preview, String wallpaper) {
        View pager = preview.findViewById(R.id.wallpaperPager);
        // findViewWithTag finds the tagged button, and the loop climbs until it reaches the
        // pager's direct child, which is the page root. An unknown tag gives null, and the loop
        // then throws.
        View page = pager.findViewWithTag(wallpaper);
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        return page;
    }

    private int assetColour(String wallpaper) throws Exception {
        // Samples the top-left pixel of the file under assets/wallpapers.
        return BitmapFactory.decodeStream(context.getAssets().open("wallpapers/" + wallpaper)).getPixel(0, 0);
    }

    /** Waits, bounded, for Glide to show a bitmap in the cell's or page's image, and returns its colour. */
    private static int shownColour(View cell) throws InterruptedException {
        // Preview pages hold imgDisplay, while grid and list cells hold categoryimage.
        ImageView image = cell.findViewById(cell.findViewById(R.id.imgDisplay) != null ? R.id.imgDisplay : R.id.categoryimage);
        // The loop runs at most 500 rounds of 10 ms idle plus 10 ms sleep, about 5 s of wall time.
        // Idling runs main-looper callbacks, and sleeping gives Glide's background threads time to
        // decode. If no bitmap arrives in time, the cast below throws.
        for (int i = 0; i < 500 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The pixel is taken from the centre: a 100x80 bitmap is sampled at (50, 40).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
