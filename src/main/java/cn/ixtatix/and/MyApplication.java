/*
 * Sets up process-wide services when the application starts: ActiveAndroid storage, the universal
 * image loader with its disk cache and default display options, and a LocationClient given a
 * LocationResultLogger. That logger writes into this object's public latitude, longitude and city
 * fields, which stay at 0 and null until it gets a result. The adapters'
 * ImageLoader.getInstance().displayImage calls rely on the init done here.
 */
package cn.ixtatix.and;

import com.a.a.b_2;
import com.activeandroid.ActiveAndroid;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class MyApplication extends com.a.a.a_2 {

	public double latitude, longitude;
	public String city;
	
	/**
	 * Created in onCreate, so it is null before that method runs.
	 */
	public LocationClient locationClient;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// This must run before any ActiveAndroid Model, such as ChatMessage, is saved or queried.
		ActiveAndroid.initialize(this);
		
		b_2.a(".coursehub");
		b_2.a(true);
		
		// The directory StorageUtils returns backs the unlimited disk cache configured below.
		File cacheDir = StorageUtils.getCacheDirectory(this);
		
		// default image display options
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		
		// LIFO ordering serves the most recently requested image first.
		// denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.diskCacheFileCount(100)
			.diskCache(new UnlimitedDiskCache(cacheDir))
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.defaultDisplayImageOptions(options)
			.build();
		
		// Must run before any ImageLoader.getInstance().displayImage call, such as those in the
		// list adapters.
		ImageLoader.getInstance().init(config);
		
		// Built on the application context, so the client is not bound to any single activity.
		locationClient = new LocationClient(getApplicationContext());
	    LocationClientOption option = new LocationClientOption();
	    option.a(true);
	    locationClient.a(option);
	    
	    // The logger keeps a reference to this application to fill its location fields.
	    locationClient.b(new LocationResultLogger(this));
	}
}
