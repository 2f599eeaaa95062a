/*
 * Binds Organization items to list rows. Each row shows the name, a logo, the address or a
 * fallback text, and two counts with text suffixes. Rows are recycled through a view holder kept
 * in the row's tag, so findViewById runs only when a new row is inflated.
 */
package cn.ixtatix.and.ui.organization;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.Organization;

import com.nostra13.universalimageloader.core.ImageLoader;

public class OrganizationAdapter extends ArrayAdapter<Organization> {

    public OrganizationAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationViewHolder holder;
        // A null convertView means no row can be reused, so one is inflated and its views are
        // looked up once and cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_organization_list_item, null);
            holder = new OrganizationViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.organization_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.organization_description);
            holder.logoView = (ImageView) convertView.findViewById(R.id.organization_logo);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.organization_member_count);
            holder.teacherCountView = (TextView) convertView.findViewById(R.id.organization_post_count);
            convertView.setTag(holder);
        } else {
            holder = (OrganizationViewHolder) convertView.getTag();
        }
        Organization organization = getItem(position);
        holder.nameView.setText(organization.getName());
        // The placeholder is set first so a recycled row does not keep the previous item's logo
        // when this item has no icon.
        holder.logoView.setImageResource(R.drawable.bnj_push_icon);
        // A null or empty icon string skips ImageLoader and leaves the placeholder.
        if (!TextUtils.isEmpty(organization.getImageIcon())) {
            ImageLoader.getInstance().displayImage(organization.getImageIcon(), holder.logoView);
        }
        if (TextUtils.isEmpty(organization.getAddress())) {
            holder.addressView.setText(getContext().getString(R.string.text_no_address));
        } else {
            holder.addressView.setText(organization.getAddress());
        }
        // The number is put in front of a localized suffix. For example, 12 comments gives "12"
        // followed by the text_comment_count string.
        holder.commentCountView.setText(String.valueOf(organization.getCommentsCount()) + getContext().getString(R.string.text_comment_count));
        holder.teacherCountView.setText(String.valueOf(organization.getTeachersCount()) + getContext().getString(R.string.text_teacher_count));

        return convertView;
    }

}
