// Stand-in for the carrier billing SDK: it answers every purchase unpaid and shows plain dialogs.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onCancelExit();

		void onConfirmExit();
	}

	public static void initializeApp(Activity activity) {
	}

	// 2: failed; no one pays here
	public static void doBilling(Context context, int mode, int type, String billingIndex, String extra,
			IPayCallback callback) {
		callback.onResult(2, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		new AlertDialog.Builder(context).setMessage("更多游戏").setPositiveButton("确定", null).show();
	}
}
