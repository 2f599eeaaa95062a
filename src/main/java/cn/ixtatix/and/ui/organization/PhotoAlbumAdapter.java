/*
 * Shows each OrganizationPhoto as a single image. The image is loaded through ImageLoader from the
 * full URL that UrlBuilder builds from the photo's icon path. Item views are recycled through a
 * PhotoAlbumViewHolder stored in the view's tag.
 */
package cn.ixtatix.and.ui.organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.OrganizationPhoto;
import cn.ixtatix.and.network.UrlBuilder;

import com.nostra13.universalimageloader.core.ImageLoader;

class PhotoAlbumAdapter extends ArrayAdapter<OrganizationPhoto> {

    final PhotoAlbumListActivity activity;
    private Context context;

    public PhotoAlbumAdapter(PhotoAlbumListActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoAlbumViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but without attaching lets the item layout's own layout
            // parameters apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_photo_list_item, parent, false);
            holder = new PhotoAlbumViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_image_view);
            convertView.setTag(holder);
        } else {
            holder = (PhotoAlbumViewHolder) convertView.getTag();
        }
        OrganizationPhoto photo = getItem(position);
        // Each bind requests the image again for this view, so a recycled view is pointed at the
        // current photo.
        ImageLoader.getInstance().displayImage(UrlBuilder.getFullUrl(photo.getImageIcon()), holder.imageView);
        return convertView;
    }

}
