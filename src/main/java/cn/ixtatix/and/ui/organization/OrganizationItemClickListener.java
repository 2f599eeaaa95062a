/*
 * Opens the detail screen for a tapped organization row, passing the row's organization as the
 * "organization" extra that the detail screen reads. Any exception, such as an item of another
 * type, is logged and nothing opens.
 */
package cn.ixtatix.and.ui.organization;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.Organization;
import com.common.base.log.ErrorLogger;

class OrganizationItemClickListener implements AdapterView.OnItemClickListener {
    final OrganizationActivity activity;

    OrganizationItemClickListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            Organization organization = (Organization) adapterView.getItemAtPosition(i);
            Intent intent = new Intent(activity, OrganizationDetailActivity.class);
            intent.putExtra("organization", organization);
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
    }
}
