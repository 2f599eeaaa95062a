/*
 * Lists every Notification row with the newest mid first. A tapped notification is marked read and
 * saved, and the rows are then redrawn.
 */
package cn.ixtatix.and.ui.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.activeandroid.query.Select;

import java.util.List;

import cn.ixtatix.and.model.Notification;
import cn.ixtatix.and.widget.BaseListFragment;

public class NoticeFragment extends BaseListFragment {

	private NoticeAdapter noticeAdapter;

	@Override
	public List fetchData() {
		List list = null;
		try {
			// If the query throws, the list stays null and null is returned.
			list = new Select().from(Notification.class).orderBy("mid desc")
					.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List fetchMoreData() {
		return null;
	}

	@Override
	public ArrayAdapter createAdapter() {
		// Builds a new adapter on every call and stores it in the field, so onItemClick() notifies
		// the latest one.
		noticeAdapter = new NoticeAdapter(this.getActivity());
		return noticeAdapter;
	}

	@Override
	public void onItemClick(AdapterView view, View v, int position, long id) {
		try {
			Object object = view.getItemAtPosition(position);
			if (object != null) {
				Notification unit = (Notification) object;
				// The read flag is saved to the database first. notifyDataSetChanged() then
				// redraws the rows without running fetchData() again.
				unit.setRead(true);
				unit.save();
				noticeAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
