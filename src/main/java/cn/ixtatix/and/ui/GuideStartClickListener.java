package cn.ixtatix.and.ui;

import android.content.Intent;
import android.view.View;

import com.common.library.storage.PreferenceUtil;

class GuideStartClickListener  implements View.OnClickListener{
	GuideStartClickListener(GuidePageFragment act){
		this.fragment = act;
	}
	private final GuidePageFragment fragment;
	
    /**
     * Order: start the main page, store has_guided as true, then finish the guide so it is not
     * left behind the main page.
     */
    @Override
    public void onClick(View v) {
        // once start button is clicked, redirect to the main page
        Intent intent = new Intent();
        intent.setClass(fragment.guideActivity, MainActivity.class);
        
        // start the main page from the fragment
         fragment.startActivity(intent);
        
        // write a variable into preference, stating it is not first time using the App
        PreferenceUtil.putBoolean(fragment.guideActivity.getApplicationContext(), "has_guided", true);
        
        // finish 
        fragment.guideActivity.finish();
    }

}
