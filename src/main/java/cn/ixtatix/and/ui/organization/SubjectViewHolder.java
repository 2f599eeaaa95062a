/*
 * Caches a subject row's name label so recycled rows skip the lookup.
 */
package cn.ixtatix.and.ui.organization;

import android.widget.TextView;

class SubjectViewHolder {
    final SubjectAdapter adapter;
    TextView nameView;

    SubjectViewHolder(SubjectAdapter adapter) {
        this.adapter = adapter;
    }
}
