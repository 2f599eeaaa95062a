/*
 * Opens the organization detail screen for a tapped list row. It reads the row's item from the
 * adapter, casts it to Organization, and starts OrganizationDetailActivity with it under the
 * "organization" extra.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.ui.organization.OrganizationDetailActivity;

class OrganizationDetailItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    OrganizationDetailItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object obj = adapterView.getItemAtPosition(position);
        // Rows whose item is null start nothing; a non-null item of another type would throw
        // ClassCastException at the cast below.
        if (obj != null) {
            Organization organization = (Organization) obj;
            Intent intent = new Intent(fragment.context, OrganizationDetailActivity.class);
            intent.putExtra("organization", organization);
            fragment.startActivity(intent);
        }
    }
}
