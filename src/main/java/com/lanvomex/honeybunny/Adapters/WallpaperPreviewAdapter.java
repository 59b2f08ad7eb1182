/*
 * Backs a swipeable full-screen wallpaper pager. Each page Glide-loads one asset image and wires
 * three buttons: save it as a JPEG in an app folder on external storage, set it as the device
 * wallpaper through WallpaperManager, or share it through an ACTION_SEND chooser. All three read
 * the bitmap from the page's ImageView, so they work only once Glide has put a drawable there;
 * otherwise the error is caught and shown as a toast. The constructor creates the folder that
 * saveImage writes into. The page object returned by instantiateItem is the layout's
 * RelativeLayout root, and isViewFromObject and destroyItem rely on that.
 */
package com.lanvomex.honeybunny.Adapters;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanvomex.honeybunny.R;

import java.io.File;
import java.io.FileOutputStream;

public class WallpaperPreviewAdapter extends PagerAdapter{
    /**
     * Folder named after app_name at the external storage root. It is created in the constructor,
     * and saveImage writes into it.
     */
    File appDir;
    Typeface labelFont;

    /**
     * Reassigned on each instantiateItem, so these hold the most recently built page's buttons.
     * The listeners use the per-page final locals instead.
     */
    ImageButton downloadBtn, setAsWallpaperBtn, shareWallpaperBtn;
    AppCompatActivity _activity;
    private String[] wallpaperImgs;

    //Wallpaper Manager
    WallpaperManager wallpaperManager;
    LayoutInflater inflater;

    public WallpaperPreviewAdapter(AppCompatActivity activity, String[] wallpaperImgs) { //asset paths below "wallpapers"
        this._activity = activity;
        this.wallpaperImgs = wallpaperImgs;
        this.inflater = (LayoutInflater)_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.wallpaperManager = WallpaperManager.getInstance(activity);

        labelFont = Typeface.createFromAsset(activity.getAssets(), "Fonts/GE_SS_Two_Bold.otf");

        // If the folder cannot be created, the later FileOutputStream throws, and the button
        // handlers report failure by toast.
        appDir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
    }

    @Override
    public int getCount() {
        return wallpaperImgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison; the cast fails unless the page root in layout_full_screen_img is a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    /**
     * Affects only lint API-level checks; it adds no runtime version guard.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Not attached here because it is added explicitly with addView below.
        View viewLayout = inflater.inflate(R.layout.layout_full_screen_img, container, false);

        final ImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        downloadBtn = viewLayout.findViewById(R.id.download_btn);
        setAsWallpaperBtn = viewLayout.findViewById(R.id.set_wallpaper_btn);
        shareWallpaperBtn = viewLayout.findViewById(R.id.share_btn);

        ((TextView) viewLayout.findViewById(R.id.set_wallpaper_txt)).setTypeface(labelFont);
        ((TextView) viewLayout.findViewById(R.id.share_txt)).setTypeface(labelFont);

        // Glide loads asynchronously, so this catch sees only errors raised while setting up the
        // request, not failed loads.
        try {
            Glide.with(_activity).load(Uri.parse("file:///android_asset/wallpapers/" +
                    wallpaperImgs[position])).into(imgDisplay);
        } catch (Exception e) {
            Log.d("Response", "Err: " + e.toString());
            e.printStackTrace();
        }

        downloadBtn.setTag(wallpaperImgs[position]);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Before Glide finishes, getDrawable can be null; the resulting exception is
                    // caught and reported as a failed download.
                    Bitmap bitmap = ((BitmapDrawable) imgDisplay.getDrawable()).getBitmap();
                    // Named by page index, so page 3 saves as Image-3.jpg, and saving it again
                    // replaces that file.
                    File file = saveImage(bitmap, String.valueOf(position));

                    print("Downloaded at: " + file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    print("Failed to download image");
                }
            }
        });

        setAsWallpaperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap bitmap = ((BitmapDrawable) imgDisplay.getDrawable()).getBitmap();
                    // Replaces the system wallpaper; IO or permission exceptions fall into the
                    // catch and show a toast.
                    wallpaperManager.setBitmap(bitmap);
                    print("Wallpaper Changed");
                } catch (Exception e) {
                    e.printStackTrace();
                    print("Unable to set wallpaper");
                }
            }
        });

        shareWallpaperBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap bitmap = ((BitmapDrawable) imgDisplay.getDrawable()).getBitmap();
                    // Fixed name, so every share writes Image-wallpaper.jpg and replaces the
                    // previously shared copy.
                    File sharedImage = saveImage(bitmap, "wallpaper");
                    shareIt(sharedImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    print("Sorry something went wrong, please try later");
                }
            }
        });

        // Adding the view is required by the PagerAdapter contract; the returned view also serves
        // as the page key.
        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    /**
     * Builds "Image-<name>.jpg" in appDir, removes any existing file, and writes the bitmap as
     * JPEG at quality 90. IO errors propagate to the click handlers, which catch them.
     */
    private File saveImage(Bitmap bitmap, String name) throws Exception {

        String imgname = "Image-" + name + ".jpg";
        File imageFile = new File(appDir, imgname);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream fos = new FileOutputStream(imageFile);
        // PNG assets are re-encoded as JPEG, which has no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        fos.flush();
        fos.close();

        return imageFile;
    }

    private void shareIt(File imagePath) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
        _activity.startActivity(Intent.createChooser(share, "Share Image"));
    }

    private void print(String s) {
        Toast.makeText(_activity, s, Toast.LENGTH_SHORT).show();
    }
}
