/*
 * Shared click handler for the home screen's entry views. It switches on the clicked view's id and
 * starts the matching activity from the HomeFragment: add organization, news list, news detail,
 * organization search or course search. Any other id is ignored.
 */
package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.ui.course.CourseActivity;
import cn.ixtatix.and.ui.news.NewsDetailActivity;
import cn.ixtatix.and.ui.news.NewsMainActivity;
import cn.ixtatix.and.ui.organization.OrganizationActivity;
import cn.ixtatix.and.ui.organization.OrganizationAddActivity;

import java.io.Serializable;

class HomeEntryClickListener implements View.OnClickListener {
	HomeEntryClickListener(HomeFragment f){
		this.owner = f;
	}
	final HomeFragment owner;
	
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.home_add_organization_button:
				owner.startActivity(new Intent(owner.context, OrganizationAddActivity.class));
				break;
			case R.id.home_news_icon_view:
				// news list
				owner.startActivity(new Intent(owner.context, NewsMainActivity.class));
				break;
			case R.id.home_news_title_view:
				// currently shown news title
				Intent intent = new Intent(owner.context, NewsDetailActivity.class);
				// With no news loaded, the detail screen still opens, just without a "news" extra;
				// otherwise newsIndex is wrapped by the list size, e.g. newsIndex 7 with 3
				// articles picks index 1.
				if (owner.newsList != null && owner.newsList.size() > 0) {
					// jump to corresponding news
					intent.putExtra("news", (Serializable) owner.newsList.get(owner.newsIndex % owner.newsList.size()));
				}
				owner.startActivity(intent);
				break;
			case R.id.home_organization_entry:
				// find an organization
				owner.startActivity(new Intent(owner.context, OrganizationActivity.class));
				break;
			case R.id.home_course_entry:
				// find course
				owner.startActivity(new Intent(owner.context, CourseActivity.class));
				break;
			default:
				break;
			}
	}
}
