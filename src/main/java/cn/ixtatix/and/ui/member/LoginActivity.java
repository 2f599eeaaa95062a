/*
 * Login screen with account/password login and third-party sign-in through ShareSDK platforms.
 * Each button gets its own listener object that holds this activity. authorize() registers this
 * activity as the platform's action listener and requests the user profile. The SDK callbacks
 * onCancel, onError and onComplete post Handler messages 1, 2 and 3. handleMessage() handles those
 * messages on the thread that built the Handler in onCreate() and shows a toast for each.
 */
package cn.ixtatix.and.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtatix.and.R;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.ui.BaseActivity;
import cn.ixtatix.and.ui.MainActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback,
		PlatformActionListener {

	EditText accountEdit;
	EditText passwordEdit;
	Button loginButton;
	Button resetPwdButton;
	TextView phoneHintView;
	TextView emailHintView;

	Button wechatButton;
	Button weiboButton;
	Button qqButton;

	/**
	 * Does nothing for a null activity. Otherwise it slides the login screen in from the right
	 * while the caller stays in place, which mirrors the exit animation in finish().
	 */
	public static void start(Activity activity) {
		if (activity != null) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.keep_current);
		}
	}

	/**
	 * Clears the cached user, then starts MainActivity with the flag_reLogin extra.
	 * FLAG_ACTIVITY_NEW_TASK lets any Context make this call, not only an Activity.
	 */
	public static void startMain(Context ctx) {
		if (ctx != null) {
			Intent intent = new Intent(ctx, MainActivity.class);
			intent.putExtra("flag_reLogin", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppCache.clearCachedUser();
			ctx.startActivity(intent);
		}
	}

	/**
	 * Built in onCreate() before any authorization can begin. The SDK callbacks post to it.
	 */
	private Handler handler;

	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 取消授权
			Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
		}
			break;
		case 2: {
			// 授权失败
			Toast.makeText(this, "授权操作遇到错误", Toast.LENGTH_SHORT).show();
		}
			break;
		case 3: {
			// 授权成功，跳转到登录
			Toast.makeText(this, "授权成功，正在跳转登录", Toast.LENGTH_SHORT).show();
		}
			break;
		}
		// Returning false lets the Handler's own handleMessage() run as well. That method is empty
		// here, because the Handler is not subclassed.
		return false;
	}

	public void onCancel(Platform platform, int action) {
		// The stored authorization is dropped here and in onError(). As a result, the next
		// authorize() call does not stop early on an old valid authorization.
		platform.removeAccount(true);
		Log.d("dev", "[onCancel]");
		handler.sendEmptyMessage(1);
	}

	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Log.d("dev", "[onComplete]ok");
		// Only the user-info action posts message 3. The platform name and the result map travel
		// in msg.obj as a two-element array.
		if (action == Platform.ACTION_USER_INFOR) {
			Log.d("dev", "action is ACTION_USER_INFOR");
			Message msg = new Message();
			msg.what = 3;
			msg.obj = new Object[] { platform.getName(), res };

			for (String key : res.keySet()) {
				Log.d("dev", "[key]" + key);
				Log.d("dev", "[val]" + res.get(key));
			}

			handler.sendMessage(msg);

		} else {
			Log.d("dev", "action not ACTION_USER_INFOR");
		}
	}

	public void onError(Platform platform, int action, Throwable t) {
		platform.removeAccount(true);
		Log.d("dev", "[onError]" + t);
		// Only the user-info action gets an error toast, but the account is removed and the trace
		// printed for every action.
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(2);
		}
		t.printStackTrace();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(this);
		// The SDK is initialised before the layout and listeners are set up, so it is ready once
		// the platform buttons can be clicked.
		ShareSDK.initSDK(this);
		this.setContentView(R.layout.activity_login);
		this.setTitleText("用户登录");
		this.initViews();
	}

	@Override
	public void finish() {
		super.finish();
		// Pairs with start(): the screen underneath stays in place while this one slides out to
		// the right.
		overridePendingTransition(R.anim.keep_current, R.anim.out_to_right);
	}

	private void initViews() {
		accountEdit = (EditText) this.findViewById(R.id.et_account);
		passwordEdit = (EditText) this.findViewById(R.id.et_password);
		loginButton = (Button) this.findViewById(R.id.btn_login);
		resetPwdButton = (Button) this.findViewById(R.id.btn_reset_pwd);
		phoneHintView = (TextView) this.findViewById(R.id.tv_not_phone_hint);
		emailHintView = (TextView) this.findViewById(R.id.tv_not_email_hint);

		wechatButton = (Button) this.findView(R.id.btn_wechat);
		weiboButton = (Button) this.findView(R.id.btn_weibo);
		qqButton = (Button) this.findView(R.id.btn_qq);

		this.getRightButton().setImageResource(R.drawable.ic_user);

		loginButton.setOnClickListener(new LoginClickListener(this));
		this.getRightButton().setOnClickListener(
				new OpenRegisterListener(this));
		resetPwdButton.setOnClickListener(new OpenResetPwdListener(this));
		wechatButton.setOnClickListener(new WechatLoginListener(this));
		weiboButton.setOnClickListener(new WeiboLoginListener(this));
		qqButton.setOnClickListener(new QqLoginListener(this));
	}

	/**
	 * Returns without doing anything for a null platform, or when a valid authorization already
	 * has a stored user id. In every other case this activity is registered for callbacks before
	 * showUser(), so the outcome arrives in onComplete(), onError() or onCancel().
	 */
	void authorize(Platform plat) {
		if (plat == null) {
			return;
		}
		if (plat.isAuthValid()) {
			String userId = plat.getDb().getUserId();
			if (userId != null) {
				return;
			}
		}
		plat.setPlatformActionListener(this);
		// true此处不使用SSO授权，改成客户端授权
		plat.SSOSetting(true);
		// 获取用户资料
		plat.showUser(null);
	}

}
