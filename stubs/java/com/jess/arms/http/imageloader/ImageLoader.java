// Stand-in for MVPArms' ImageLoader (library not served here): only the members this app calls.
package com.jess.arms.http.imageloader;

/** Passed around as a type only; the app loads images with Glide and Picasso directly. */
public class ImageLoader {
}
