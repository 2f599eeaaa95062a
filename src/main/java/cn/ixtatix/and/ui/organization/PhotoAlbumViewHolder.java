package cn.ixtatix.and.ui.organization;

import android.widget.ImageView;

/**
 * Holds the cell's image view so recycled cells skip findViewById.
 */
class PhotoAlbumViewHolder {

    final PhotoAlbumAdapter adapter;

    ImageView imageView;

    PhotoAlbumViewHolder(PhotoAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
