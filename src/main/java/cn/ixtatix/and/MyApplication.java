package cn.ixtatix.and;

import com.a.a.b_2;
import com.activeandroid.ActiveAndroid;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.c.a.c.h;

import java.io.File;

public class MyApplication extends com.a.a.a_2 {

	/**
	 * These stay 0 and null until LocationResultLogger receives the first location result.
	 */
	public double latitude, longitude;
	public String city;
	
	public LocationClient locationClient;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// This must run before any ActiveAndroid Model, such as Message2, is saved or queried.
		ActiveAndroid.initialize(this);
		
		b_2.a(".coursehub");
		b_2.a(true);
		
		File cacheDir = h.a(this);
		
		// default image display options
		d_2 options = new f_2()
				.a(true)
				.b(true)
				.a();
		
		com.c.a.b.h config = new com.c.a.b.j(getApplicationContext())
			.a()
			.a(new com.c.a.a.a.b.b_2())
			.a(100)
			.a(new com.c.a.a.a.a.b_2(cacheDir))
			.a(com.c.a.b.a.h.LIFO)
			.a(options)
			.b();
		
		g_2.a().a(config);
		
		locationClient = new LocationClient(getApplicationContext());
	    LocationClientOption option = new LocationClientOption();
	    option.a(true);
	    locationClient.a(option);
	    
	    // The option is applied before the listener is registered, so the first result already
	    // uses it.
	    locationClient.b(new LocationResultLogger(this));
	}
}
