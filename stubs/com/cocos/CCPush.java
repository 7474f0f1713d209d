// Stand-in for the push service: it keeps and sends nothing.
package com.cocos;

import android.content.Context;

public class CCPush {

	public static void init(Context context) {
	}
}
