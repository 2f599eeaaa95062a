// Stand-in for the Baidu statistics base Activity: a plain Activity, nothing is tracked.
package com.baidu.a;

import android.app.Activity;

public class d extends Activity {
}
