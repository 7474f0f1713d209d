/*
 * Hosts the Cocos2d-x game as its main activity and connects it to the billing and push SDKs.
 * onCreate first registers itself with billing. It then stores itself in the static app and
 * mContext fields that static helpers such as viweMoreGame, rtnActivity and billing.pay rely on,
 * and initializes GameInterface and CCPush. Purchase state shared with billing lives in the static
 * buyResult and payMoneyAmont and in the instance fields mPaycode, mPaycodeId and JD_payID.
 */
package com.veldario.fkzc;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.cocos.CCPush;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class tank2_line1 extends Cocos2dxActivity {

	private ProgressDialog mProgressDialog;
	public int intCounter = 0;
	public static tank2_line1 app;
	public static Handler BillHandler;
	// 初始化常量 固定
	// 游戏在对应SDK 创建 获取
	public String channelName = "游乐天下";
	public String gameAppName = "简笔坦克";
	public String SDK_Name = "migu3网融合";
	public String AppVersion = "1.1";
	// migu 对应的用户组Id 产品Id
	private String mPaycode1 = "";
	private String mPaycode2 = "";
	private String mPaycode3 = "";
	private String mPaycode4 = "";
	private String mPaycode5 = "";
	private String mPaycode6 = "";
	private String mPaycode7 = "";
	private String mPaycode8 = "";
	private String mPaycode9 = "";
	private String mPaycode10 = "";
	private String mPaycode11 = "";

	private String mPaycodeId1 = "0";
	private String mPaycodeId2 = "1";
	private String mPaycodeId3 = "2";
	private String mPaycodeId4 = "3";
	private String mPaycodeId5 = "4";
	private String mPaycodeId6 = "5";
	private String mPaycodeId7 = "6";
	private String mPaycodeId8 = "7";
	private String mPaycodeId9 = "8";
	private String mPaycodeId10 = "9";
	private String mPaycodeId11 = "10";

	private int mProductNum = 0;

	String g_channelid = "";
	private static Context mContext;

	/**
	 * Stays -1 while a purchase is pending or after one fails; billing.paySuccessCallBack sets it
	 * to the bought item's index.
	 */
	public static int buyResult = -1;
	public static int g_buyIndex = 0;
	public static int g_paySDKSelect = 1 ;

	private static String resourceDBPath = "";

	// 购买金额，单位为元
	static float payMoneyAmont = 0.0f;

	public String mPaycodeId = null;
	public String mPaycode = null;

	public String UL_payID = null;
	public String JD_payID = null;

	private static Handler jniHandler;

	// 类型ID
	static protected final int YLTXSDK = 0;

	static protected final String YLTXSDKStr = "android_uletx";

	static protected final int XLYSDK = 1;

	// 消息ID
	static protected final int GUI_STOP_NOTIFIER = 0x108;

	static protected final int GUI_THREADING_NOTIFIER = 0x109;

	/**
	 * Always reports YLTXSDK (0), whatever g_paySDKSelect holds.
	 */
	public static int getSdkID() {
		return YLTXSDK;
	}

	public static String getXlyUserId() {
		return " ";
	}

	protected static final String XLYSDKStr = "android_xly";

	private static final int HANDLER_VIDEO_PLAY = 3;

	private static final int HANDLER_SD_WARNING = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any purchase, since billing keeps this activity in static fields used
		// by its handler and callbacks.
		new billing(this);
		mContext = this;
		app = this;

		init_JD_migu_SDK();
		init_coco_push();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565，深度 16，模板 8
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	static {
		// Runs when the class is first loaded, so the game library is present before onCreate.
		System.loadLibrary("cocos2dcpp");// 加载游戏动态库
	}

	public void init_JD_migu_SDK() {
		GameInterface.initializeApp(this);
	}

	// 初始化 Push
	public void init_coco_push(){
		CCPush.init(getApplicationContext());
	}

	public static Object rtnActivity() {
		return app;
	}

	private void exitGame() {
		// Only the confirm path ends the game: it calls nativeEndGame, finishes the activity and
		// then ends the process with System.exit(0). Cancelling leaves the game running.
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			public void onCancelExit() {
			}

			public void onConfirmExit() {
				billing.nativeEndGame();
				tank2_line1.this.finish();
				System.exit(0);
			}
		});

	}

	public static int isMusicEnabled() {
		// Converts the SDK's boolean into 1 or 0.
		if (GameInterface.isMusicEnabled()) {

			return 1;
		} else {
			return 0;
		}
	}

	public static int viweMoreGame() {
		// Uses the static mContext set in onCreate; always returns 0.
		GameInterface.viewMoreGames(mContext);
		return 0;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
