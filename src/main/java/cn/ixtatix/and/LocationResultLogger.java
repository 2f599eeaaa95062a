/*
 * Takes each BDLocation handed to its a() method and copies three values into MyApplication's
 * public latitude, longitude and city fields, overwriting them on every result. Fixed defaults
 * replace a zero coordinate or an empty city. It then logs the three values and a status
 * description picked by comparing f() against five fixed codes.
 */
package cn.ixtatix.and;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationResultLogger implements BDLocationListener {
	
	/**
	 * Set once in the constructor; every result overwrites this object's public location fields.
	 */
	final MyApplication application;
	
	public LocationResultLogger(MyApplication application) {
		this.application = application;
	}
	
	@Override
	public void a(BDLocation locationResult) {
		
		// Holds the status text logged at the end; when f() matches none of the five codes below,
		// it stays empty and an empty line is logged.
		StringBuffer sb = new StringBuffer( 256 );
	    
		// fall back to default coordinates and city when the result has none
		application.latitude = locationResult.b();
		// Zero counts as missing, so only an exact 0.0 is replaced by the fixed default; longitude
		// is handled the same way just below.
		if (application.latitude == 0) application.latitude = 31.340003;
		application.longitude = locationResult.c();
		if (application.longitude == 0) application.longitude = 120.781937;
		application.city = locationResult.j();
		
		if (!TextUtils.isEmpty(application.city)) {
			// Removes every 市 from the name, so 苏州市 is stored as 苏州; a name that was only 市 ends
			// up empty here.
			application.city = application.city.replace("市", "");
		} else {
			// A null or empty name takes a fixed city name instead.
			application.city = "苏州";
		}
		
		Log.d("applog", "[lat]" + application.latitude);
		Log.d("applog", "[lon]" + application.longitude);
		Log.d("applog", "[city]" + application.city);
		
	    // f() is called again in each branch. Only the first matching code appends text, and only
	    // the 61 branch appends no describe prefix.
	    if (locationResult.f() == 61){// GPS定位结果
	    	sb.append("gps定位成功");
	       
	    } else if (locationResult.f() == 161){// 网络定位结果
	    	sb.append("\ndescribe : ");
	        sb.append("网络定位成功");
	        
	    } else if (locationResult.f() == 167) {
	        sb.append("\ndescribe : ");
	        sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
	        
	    } else if (locationResult.f() == 63) {
	        sb.append("\ndescribe : ");
	        sb.append("网络不同导致定位失败，请检查网络是否通畅");
	        
	    } else if (locationResult.f() == 62) {
	        sb.append("\ndescribe : ");
	        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
	    }
	    Log.i("applog", sb.toString());
	}
}
