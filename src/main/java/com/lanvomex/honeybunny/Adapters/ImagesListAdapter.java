/*
 * Binds an array of wallpaper asset paths to RecyclerView items, each showing one Glide-loaded
 * thumbnail. The constructor builds a single preview Intent that already carries the whole array.
 * Each tap writes the tapped index into that shared Intent and starts WallpaperPreviewActivity, so
 * the preview receives both the list and where to start.
 */
package com.lanvomex.honeybunny.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvomex.honeybunny.Activites.WallpaperPreviewActivity;
import com.lanvomex.honeybunny.R;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.View_Holder> {

    private String[] wallpaperImgs;
    private Context context;
    LayoutInflater layoutInflater;
    /**
     * Shared by every item. Only "selected_index" changes between clicks, and each click
     * overwrites the value from the previous one.
     */
    Intent previewIntent;

    public ImagesListAdapter(String[] wallpaperImgs, Context context) {
        this.wallpaperImgs = wallpaperImgs;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        previewIntent = new Intent(context, WallpaperPreviewActivity.class);
        previewIntent.putExtra("wallpapersList", wallpaperImgs);
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Reuses the category row layout; only its categoryimage view is looked up and used.
        View v = layoutInflater.inflate(R.layout.category_list_item, viewGroup, false);
        return new View_Holder(v);
    }

    @Override
    public void onBindViewHolder(View_Holder view_holder, final int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/wallpapers/" + wallpaperImgs[position]))
            .into(view_holder.wallpaperImgView);

        // A new listener replaces the old one on every bind, so a recycled holder opens the
        // position it is currently bound to.
        view_holder.wallpaperImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewIntent.putExtra("selected_index", position);
                context.startActivity(previewIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallpaperImgs.length;
    }

    /**
     * Caches the image view so binding does not call findViewById each time.
     */
    class View_Holder extends RecyclerView.ViewHolder {
        ImageView wallpaperImgView;

        View_Holder(View view) {
            super(view);
            wallpaperImgView = view.findViewById(R.id.categoryimage);
        }
    }
}
