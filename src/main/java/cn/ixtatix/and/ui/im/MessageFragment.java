/*
 * Shows one row per organization_id group from the ChatMessage table, ordered by mid descending,
 * and sets on each row the count of that organization's unread messages before the base list
 * fragment shows it. Every refresh goes through reload(), which calls the base loadData().
 * Refreshes happen when the fragment becomes visible, when it resumes, or when MessageReceiver
 * gets one of the two local broadcasts registered in onActivityCreated(). Tapping a row opens
 * ChatActivity for that organization.
 */
package cn.ixtatix.and.ui.im;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.activeandroid.query.Select;
import com.common.base.log.ErrorLogger;

import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.widget.BaseListFragment;

import java.util.List;

/**
 * List of organizations for instant messages, each carrying its unread count as a badge; reloads
 * on visibility, on onResume() and on the two message broadcasts.
 */
public class MessageFragment extends BaseListFragment {

	/**
	 * The query runs in two stages. The grouped select gives one ChatMessage per organization_id.
	 * Then, for each of those, a second select fetches the rows with that id and is_read = 0, and
	 * their number becomes the badge. For example, three unread rows give a badge of 3. An
	 * exception in either stage returns null rather than a partly counted list.
	 */
	@Override
	public List fetchData() {
		List list = null;
		try {
			list = new Select().from(ChatMessage.class).groupBy("organization_id")
					.orderBy("mid desc").execute();
			if (list != null) {
				// count the unread messages of each organization
				for (Object object : list) {
					ChatMessage m = (ChatMessage) object;
					String organizationId = m.getOrganizationId();
					List tempList = new Select().from(ChatMessage.class)
							.where("organization_id = ? and is_read = 0", organizationId)
							.execute();
					int sizeUnread = tempList.size();
					m.setBadgeCount(sizeUnread);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	@Override
	public List fetchMoreData() {
		// Returns null, so fetchData() is the only source of rows.
		return null;
	}

	OrganizationAdapter organizationAdapter;

	@Override
	public ArrayAdapter createAdapter() {
		// The adapter is built once and reused, so repeated createAdapter() calls hand back the
		// same instance.
		if (null == organizationAdapter) {
			organizationAdapter = new OrganizationAdapter(this.getActivity());
		}
		return organizationAdapter;
	}

	@Override
	public void onItemClick(AdapterView view, View v, int position, long id) {
		try {
			// The item is one of the ChatMessage rows built by fetchData(). Its organization id
			// and name go to ChatActivity as extras.
			Object object = view.getItemAtPosition(position);
			if (object != null) {
				ChatMessage unit = (ChatMessage) object;
				Intent intent = new Intent(this.getActivity(), ChatActivity.class);
				intent.putExtra("organization_id", unit.getOrganizationId());
				intent.putExtra("organization_name", unit.getOrganizationName());
				this.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is the single entry point for the visibility, resume and broadcast refreshes.
	 * Exceptions from loadData() are printed and swallowed, so they never reach those callers.
	 */
	final void reload() {
		try {
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		ErrorLogger.log("", "-- MessageFragment.onHiddenChanged --" + hidden);
		// Only becoming visible triggers a reload. Hiding just logs.
		if (!hidden) {
			reload();
		}
	}

	/**
	 * Built together with the fragment and holding a back-reference to it. Its onReceive() calls
	 * reload().
	 */
	BroadcastReceiver receiver = new MessageReceiver(this);

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.ixtatix.and.message_change");
		filter.addAction("cn.ixtatix.and.message_state_change");
		// Pairs with the call in onDestroy(), which passes this same receiver instance.
		android.support.v4.content.LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.receiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		reload();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Once unregistered, the broadcasts can no longer reach reload() on this destroyed
		// fragment.
		android.support.v4.content.LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(receiver);
	}

}
