/*
 * Routes in-game purchases through the cmgame GameInterface billing API and reports each result to
 * native code. show_java_dialog stores an item index in g_index and posts a message. The
 * main-thread handler looks that index up in the parallel item tables, fills the purchase fields
 * on the activity and calls pay, which starts doBilling. The SDK callback reads g_index again and
 * calls the native successN or failN for it. All state is static, so the constructor must run with
 * the tank2_line1 activity before any purchase.
 */
package com.veldario.fkzc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class billing {
	public static final String payTpye = "0000";
	private static tank2_line1 context;
 
	/**
	 * Any Context other than tank2_line1 throws ClassCastException. tank2_line1.onCreate passes
	 * itself, which also triggers this class's static initialization on the main thread.
	 */
	public billing(Context context) {
		mContext = context;
		this.context = (tank2_line1) context;
        ContextTxt = context;
 	} 
	
	public final static String[] payId = new String[] { "0","1", "2",
			"3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
			"15", "16", "17", "18" };
	
/*1	购买金币400   0
  2	购买金币840   1
  3	购买金币3300  2
  4	金币大礼包   3
  5	购买重生红心  4
  6	购买生命     5
  7	钛金防御 6
  8	绝命双发解锁 7
  9	神鬼魅影解锁 8
  10	限时抢购   9
  11	购买坦克无敌 10
  12	超值生命包   11
  13	获取空中支援 12
  14	地雷补给    13
  15	激光战车套装 14
  16	陆战之王套装 15
  17	关卡激活    16
  18	新手礼包    17
  19	坦克礼包  18*/
	public final static String[] JD_payId = new String[] { "001",
			"002", "003", "004", "005", "006", "007", "008", "009", "010",
			"011", "012", "013", "014", "015", "016", "017", "018", "019" };
	
	public final static String[] YL_payId = new String[] { "0",
		"1", "2", "3", "4", "5", "6", "7", "8", "9",
		"10", "11", "12", "13", "14", "15", "16", "17", "18" };
	

    /**
     * Display names indexed by g_index 0 to 18, parallel to JD_payId and payPrice; the handler
     * replaces the name for indexes 11, 16 and 17.
     */
    public final static String[] payName = new String[] { "购买金币400", "购买金币840", "购买金币3300", "金币大礼包", "购买重生红心", "购买生命"
            , "钛金防御", "绝命双发解锁", "神鬼魅影解锁", "限时抢购",  "购买坦克无敌","超值生命包", "获取空中支援", "地雷补给",  "激光战车套装","陆战之王套装",
            "关卡激活","新手礼包","坦克礼包"};
	/**
	 * Prices in hundredths of a yuan, aligned by index with payName; pay divides by 100, so entry
	 * 2 (2000) becomes 20.0.
	 */
	public final static int[] payPrice = new int[] { 400,800,2000,1000,600,200,200,200,200,400,
            200,1000,600,600,600,800,400,1000,1000 };
	public static final String ext = null;
	private static Context mContext;
	/**
	 * With no Looper argument it binds to the thread that initializes this class, which is the
	 * main thread when tank2_line1.onCreate constructs billing.
	 */
	static Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			System.out.println("-------------------handleMessage:1");
			// Reads g_index when the message is handled, not msg.what, so the value most recently
			// stored by show_java_dialog decides the item.
			context.mPaycode = payName[g_index];
			// Most indexes take their billing code from JD_payId; for example g_index 3 gives code
			// 004, name 金币大礼包 and price 1000. Indexes 11, 16 and 17 get fixed codes and names
			// instead.
			switch (g_index) {
			case 11:
				context.JD_payID = "019";
				context.mPaycode = "获取生命包";
				break;
			case 16:
				context.JD_payID = "020";
				context.mPaycode = "关卡激活";
				break;
			case 17:
				context.JD_payID = "021";
				context.mPaycode = "新手大礼包";
				break;
			default:
				context.JD_payID = JD_payId[g_index];
				context.mPaycode = payName[g_index];
				break;
			}
			pay(context.JD_payID, context.mPaycode, payPrice[g_index], payTpye,
					ext);
			System.out.println("-------------------handleMessage:2");
		};
	};

	// 充值
	public static String pay(String itemId, String itemName, int payprice,
			String payTpye, String ext) {
		// Always returned unchanged; it does not reflect the billing outcome, which arrives later
		// in the callback.
		String resultcode = "0000";
		 System.out.println("-------------------String pay(...)1");
		Log.e("冲值参数", "String pay(...)");
		 System.out.println("-------------------String pay(...)2");
		// 记录购买项的转态
		tank2_line1.buyResult = -1; 
		// 将价格单位转成元
		tank2_line1.payMoneyAmont = payprice / 100f;
		
		context.mPaycodeId = itemId;
		Log.e("冲值参数", "价格：" + tank2_line1.payMoneyAmont + "商品名称" + itemName
				+ "购买项" + context.mPaycodeId);

			 GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
				 
					@Override
				public void onResult(int resultCode, String billingIndex, Object obj) {
					// Only result code 1 counts as success; 2 and every other code, including
					// cancel, take the failure path. Both paths use g_index, not billingIndex, to
					// pick the native function.
					switch (resultCode) {
					case 1: // 成功
						 paySuccessCallBack(g_index);
						break;
					case 2: // 失败
						 payFailCallBack(g_index);
						break;
					default: // 取消
						 payFailCallBack(g_index);
						break;
					}
				 
				}
	 
		 
		};
		
		// Starts the SDK purchase with the activity held in tank2_line1.app, so onCreate must have
		// run first; the result is delivered to billingCallback.
		GameInterface.doBilling(tank2_line1.app, 2, 2, context.mPaycodeId, "0123456789123456",billingCallback);

		
	 
		return resultcode;
	}

	/**
	 * Current item index, 0 to 18, written by show_java_dialog and read by the handler and the SDK
	 * callback.
	 */
	public static int g_index = 0;

	/**
	 * Shows a failure toast through ContextTxt, then calls the native failN for the index; an
	 * index outside 0 to 18 gets the toast only.
	 */
	static void payFailCallBack(int index) {
		// 计费失败回调 整数 index 为功能号
		Toast.makeText(ContextTxt, "装备领取失败！", Toast.LENGTH_SHORT).show();
		switch (index) {
		case 0:
			fail0();
			break;
		case 1:
			fail1();
			break;
		case 2:
			fail2();
			break;
		case 3:
			fail3();
			break;
		case 4:
			fail4();
			break;
		case 5:
			fail5();
			break;
		case 6:
			fail6();
			break;
		case 7:
			fail7();
			break;
		case 8:
			fail8();
			break;
		case 9:
			fail9();
			break;
		case 10:
			fail10();
			break;
		case 11:
			fail11();
			break;
		case 12:
			fail12();
			break;
		case 13:
			fail13();
			break;
		case 14:
			fail14();
			break;
		case 15:
			fail15();
			break;
		case 16:
			fail16();
			break;
		case 17:
			fail17();
			break;
		case 18:
			fail18();
			break;
		}
	}
	 
	static void paySuccessCallBack(int index) {
		// Replaces the -1 set by pay with the purchased index, where the activity's buyResult can
		// be read.
		tank2_line1.buyResult = index;
		// 购买成功
		System.out.println("-------------------计费成功index:" + index);
		Toast.makeText(ContextTxt, "购买成功！", Toast.LENGTH_SHORT).show(); 
		switch (index) {
		case 0:
			success0();
			break;
		case 1:
			success1();
			break;
		case 2:
			success2();
			break;
		case 3:
			success3();
			break;
		case 4:
			success4();
			break;
		case 5:
			success5();
			break;
		case 6:
			success6();
			break;
		case 7:
			success7();
			break;
		case 8:
			success8();
			break;
		case 9:
			success9();
			break;
		case 10:
			success10();
			break;
		case 11:
			success11();
			break;
		case 12:
			success12();
			break;
		case 13:
			success13();
			break;
		case 14:
			success14();
			break;
		case 15:
			success15();
			break;
		case 16:
			success16();
			break;
		case 17:
			success17();
			break;
		case 18:
			success18();
			break;
		}

	}

	public  static  void moreGame(){
		tank2_line1.viweMoreGame();
	}
	private static int show_java_dialog(int index){
		System.out.println("-------------------mouseMobile:"+index);
		// Set before sending because the handler reads g_index, not msg.what; returns 1 before the
		// purchase has started.
		g_index = index;
		Message msg = Message.obtain();// 获取一个Message
		msg.what = index;
		mHandler.sendMessage(msg);
		System.out.println("-------------------=mouseMobile:"+g_index);
 
		
		return 1;
 
	} 
	// Global java_c++ method
	public static native void nativeEndGame();

	public static native void success0();

	public static native void success1();

	public static native void success2();

	public static native void success3();

	public static native void success4();

	public static native void success5();

	public static native void success6();

	public static native void success7();

	public static native void success8();

	public static native void success9();

	public static native void success10();

	public static native void success11();

	public static native void success12();

	public static native void success13();

	public static native void success14();

	public static native void success15();

	public static native void success16();

	public static native void success17();

	public static native void success18();

	public static native void fail0();

	public static native void fail1();

	public static native void fail2();

	public static native void fail3();

	public static native void fail4();

	public static native void fail5();

	public static native void fail6();

	public static native void fail7();

	public static native void fail8();

	public static native void fail9();

	public static native void fail10();

	public static native void fail11();

	public static native void fail12();

	public static native void fail13();

	public static native void fail14();

	public static native void fail15();

	public static native void fail16();

	public static native void fail17();

	public static native void fail18();

	private static Context ContextTxt;

}
