/*
 * Grid item listener owned by HomeFragment. It builds the intent with the fragment's context field
 * and starts OrganizationActivity through the fragment itself.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.ui.organization.OrganizationActivity;

/**
 * Opens the organization list for a tapped course category, passing the category along as the
 * "subject" extra.
 */
class SubjectGridItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    SubjectGridItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
            long id) {
        Object obj = adapterView.getItemAtPosition(position);
        // Items that resolve to null are ignored, so tapping them opens nothing.
        if (obj != null) {
            // The grid adapter must hold CourseCategory items, or this cast throws.
            CourseCategory category = (CourseCategory) obj;
            Intent intent = new Intent(fragment.context,
                    OrganizationActivity.class);
            // putExtra only accepts the category if CourseCategory is Serializable or Parcelable.
            intent.putExtra("subject", category);
            fragment.startActivity(intent);
        }
    }
}
