/*
 * List adapter for news rows, built on the platform's two-line item layout.
 */
package cn.ixtatix.and.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.ixtatix.and.model.NewsArticle;

/**
 * NewsArticle rows: the title with the date below it.
 */
public class NewsListAdapter extends ArrayAdapter {

	public NewsListAdapter(Context context) {
		// Resource 0 is never inflated, since getView below builds every row itself.
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is. Both texts are set on every call, so no earlier
			// article stays visible.
			convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		NewsArticle news = (NewsArticle) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(news.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(news.getCreatedAt());
		return convertView;
	}
}
