/*
 * Routes taps on the list screen's two header labels: the subject label opens the subject popup,
 * the sort label opens the sort popup, and any other view id is ignored.
 */
package cn.ixtatix.and.ui.organization;

import android.view.View;

import cn.ixtatix.and.R;

class OrganizationClickListener implements View.OnClickListener {
    final OrganizationActivity activity;

    OrganizationClickListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.txt_subject: {
                activity.showSubjectPopup();
            } break;
            case R.id.txt_org_sort: {
                activity.showSortPopup();
            } break;
        }
    }
}
