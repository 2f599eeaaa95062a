/*
 * Shows zone entries in list rows of a title (the zone name) and a subtitle (its address). Rows
 * are recycled through a holder kept in the view tag. The adapter starts empty, and the school
 * list task fills it.
 */
package cn.ixtatix.and.ui.organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.model.OrganizationZone;

class SchoolListAdapter extends ArrayAdapter {
    final SchoolListActivity activity;

    /**
     * The adapter has no items at first; the context goes in its own field because getView
     * inflates rows with it.
     */
    public SchoolListAdapter(SchoolListActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SchoolViewHolder holder;
        if (convertView == null) {
            holder = new SchoolViewHolder(this);
            // Inflating against the parent without attaching it lets the row keep the layout
            // params from its own layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.school_list_item, viewGroup, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.txt_sbtitle);
            convertView.setTag(holder);
        } else {
            holder = (SchoolViewHolder) convertView.getTag();
        }
        OrganizationZone zone = (OrganizationZone) getItem(i);
        // A null item skips binding, so a recycled row keeps the text it showed before.
        if (zone != null) {
            holder.titleView.setText(zone.getName());
            holder.subtitleView.setText(zone.getAddress());
        }
        return convertView;
    }

    /**
     * Set once in the constructor and used for inflation.
     */
    private Context context;
}
