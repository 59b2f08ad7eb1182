/*
 * Static tables of wallpaper asset paths, relative to assets/wallpapers, with one array per
 * category page. Pages 1 and 2 list eight images each; pages 3 to 5 list six each. Each path is a
 * plain String, matching the String[] the adapters take.
 */
package com.lanvomex.honeybunny.Entities;

public class Images {

    public static final String[] Page1_Wallpapers = {
            "Page1/11.png",
            "Page1/22.png",
            "Page1/33.png",
            "Page1/44.png",
            "Page1/55.png",
            "Page1/66.png",
            "Page1/77.png",
            "Page1/88.png"};

    public static final String[] Page2_Wallpapers = {
            "Page2/11.png",
            "Page2/22.png",
            "Page2/33.png",
            "Page2/44.png",
            "Page2/55.png",
            "Page2/66.png",
            "Page2/77.png",
            "Page2/88.png"};

    public static final String[] Page3_Wallpapers = {
            "Page3/11.png",
            "Page3/22.png",
            "Page3/33.png",
            "Page3/44.png",
            "Page3/55.png",
            "Page3/66.png"};

    public static final String[] Page4_Wallpapers = {
            "Page4/11.png",
            "Page4/22.png",
            "Page4/33.png",
            "Page4/44.png",
            "Page4/55.png",
            "Page4/66.png"};

    public static final String[] Page5_Wallpapers = {
            "Page5/11.png",
            "Page5/22.png",
            "Page5/33.png",
            "Page5/44.png",
            "Page5/55.png",
            "Page5/66.png"};
}
