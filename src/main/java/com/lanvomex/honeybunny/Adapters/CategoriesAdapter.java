/*
 * Supplies a fixed list of category rows to an AdapterView. Each row pairs a label from one array
 * with a cover image from a second array, matched by position. The label uses a bold font loaded
 * once from assets, and Glide loads the cover from the assets "wallpapers" folder. Rows reuse
 * recycled views, so every bind resets the font, text and visibility.
 */
package com.lanvomex.honeybunny.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvomex.honeybunny.R;

public class CategoriesAdapter extends BaseAdapter {

    Context context;
    /**
     * Parsed once in the constructor and shared by every row, so getView never re-reads the font
     * file.
     */
    Typeface labelFont;

    public CategoriesAdapter(Context context) {
        this.context = context;
        labelFont = Typeface.createFromAsset(context.getAssets(), "Fonts/GE_SS_Two_Bold.otf");
    }

    /*
    * Categories
    * Note:- These files should be in "wallpapers" location of assets folder
    */
    private final String[] categorieNames = {
            "",
            "",
            "",
            "",
            ""
    };

    private final String[] categorieCoverImgs = {
            "Page1/cover.png",
            "Page2/cover.png",
            "Page3/cover.png",
            "Page4/cover.png",
            "Page5/cover.png" };

    @Override
    public int getCount() {
        // The count comes from the names array, so the cover array must be at least as long, or
        // getView throws ArrayIndexOutOfBoundsException. Both arrays hold five entries.
        return categorieNames.length;
    }

    @Override
    public Object getItem(int position) {
        return categorieNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when the list has no recycled view to hand back.
        if(convertView == null) {
            // attachToRoot is false because the AdapterView attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.category_list_item, parent, false);
        }

        TextView tvCategorieName = convertView.findViewById(R.id.categoryname);
        ImageView ivCategoryThumbnail = convertView.findViewById(R.id.categoryimage);
        tvCategorieName.setTypeface(labelFont);

        tvCategorieName.setText(categorieNames[position]);
        // Set on every bind so the label shows whatever state the recycled row was left in.
        tvCategorieName.setVisibility(View.VISIBLE);

        Glide.with(context).load(Uri.parse("file:///android_asset/wallpapers/" + categorieCoverImgs[position])).into(ivCategoryThumbnail);

        return convertView;
    }
}
