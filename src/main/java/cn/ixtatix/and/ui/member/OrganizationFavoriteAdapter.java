/*
 * Renders one favorited organization per list row. The first time, it inflates a row and caches
 * its views in an OrganizationViewHolder tag; after that it refills recycled rows from the
 * Organization at that position. Each call sets the name, logo, description and both counts again,
 * so nothing from a previously shown organization remains after recycling.
 */
package cn.ixtatix.and.ui.member;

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

public class OrganizationFavoriteAdapter extends ArrayAdapter {
    public OrganizationFavoriteAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        OrganizationViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.organization_favorite_item, null);

            holder = new OrganizationViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.organization_title);
            holder.descriptionView = (TextView) convertView
                    .findViewById(R.id.organization_description);
            holder.logoView = (ImageView) convertView.findViewById(R.id.organization_logo);
            holder.studentCountView = (TextView) convertView.findViewById(R.id.organization_student_count);
            holder.lessonCountView = (TextView) convertView.findViewById(R.id.organization_lesson_count);


            convertView.setTag(holder);
        } else {
            holder = (OrganizationViewHolder) convertView.getTag();
        }

        Organization organization = (Organization) getItem(position);


        holder.nameView.setText(organization.getName());

        // Hidden and reset to the placeholder first. Only an icon string other than an exact empty
        // string makes it visible again and starts a load, so null counts as non-empty.
        holder.logoView.setVisibility(View.GONE);
        holder.logoView.setImageResource(R.drawable.course_empty_round);

        if (!"".equals(organization.getImageIcon())) {
            holder.logoView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(organization.getImageIcon(), holder.logoView);
        }

        // A null or empty address shows the text_advise_organization_undefined string instead.
        if (TextUtils.isEmpty(organization.getAddress())) {
            holder.descriptionView.setText(getContext().getString(R.string.text_advise_organization_undefined));
        } else {
            holder.descriptionView.setText(organization.getAddress());
        }

        // Each count is joined with the text_people string: a comments count of 12 shows as 12
        // followed by that text, and the lesson view shows the teachers count in the same way.
        holder.studentCountView.setText(organization.getCommentsCount() + getContext().getString(R.string
                .text_people));
        holder.lessonCountView
                .setText(organization.getTeachersCount() + getContext().getString(R.string
                        .text_people));
        return convertView;
    }
}
