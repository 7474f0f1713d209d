/*
 * Robolectric tests that start the app's launcher activity and then make the calls the native game
 * would make, reaching private methods through reflection. The NativeGame shadow turns billing's
 * native callbacks into name entries in the shared static calls list, which is cleared before
 * every test. Per-test shadows (PaidSdk, MusicOffSdk) replace the GameInterface stub's answers.
 * After each driven call the main looper is idled, so toasts and dialogs posted to it exist before
 * the assertions run.
 */
package com.veldario.fkzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Each test plays the native game's part: it calls what the native code calls.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobsTest.NativeGame.class)
public class JobsTest {

	// billing's native callbacks, as the native game would receive them
	static final List<String> calls = new ArrayList<>();

	@Implements(billing.class)
	public static class NativeGame {
		@Implementation
		protected static void success3() {
			calls.add("success3");
		}

		@Implementation
		protected static void fail11() {
			calls.add("fail11");
		}

		@Implementation
		protected static void nativeEndGame() {
			calls.add("nativeEndGame");
		}
	}

	/**
	 * Answers every purchase at once with result code 1 and the same billingIndex.
	 * paidItemSucceeds expects this code to end in success3 and the success toast.
	 */
	@Implements(GameInterface.class)
	public static class PaidSdk {
		@Implementation
		protected static void doBilling(Context context, int mode, int type, String billingIndex, String extra,
				GameInterface.IPayCallback callback) {
			callback.onResult(1, billingIndex, null);
		}
	}

	/**
	 * Shadows only isMusicEnabled; the other GameInterface methods keep the stub's behaviour.
	 */
	@Implements(GameInterface.class)
	public static class MusicOffSdk {
		@Implementation
		protected static boolean isMusicEnabled() {
			return false;
		}
	}

	tank2_line1 activity;

	@Before
	public void start() throws Exception {
		calls.clear();
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, so the test follows whichever activity
		// the manifest marks as launcher; a package without one gives a null intent and fails
		// here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.veldario.fkzc");
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() drives create, start and resume; the cast throws if the launcher activity is not
		// tank2_line1.
		activity = (tank2_line1) Robolectric.buildActivity(type, launch).setup().get();
	}

	/**
	 * Every parameter type is set to int, so only methods whose parameters are all int resolve;
	 * invoke unboxes the Integer arguments. Pass a null target for static methods.
	 */
	static Object callPrivate(Class<?> owner, Object target, String name, Object... args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++)
			types[i] = int.class;
		Method method = owner.getDeclaredMethod(name, types);
		method.setAccessible(true);
		Object result = method.invoke(target, args);
		// Runs the work the call posted to the main thread, such as toasts and dialogs, before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	@Test
	public void startShowsTheGameViewUnderTheApplication() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, tank2_line1.app);
		assertSame(activity, tank2_line1.rtnActivity());
	}

	@Test
	public void unpaidItemWithItsOwnCodeFails() throws Exception {
		// The default stub answers code 2, so item 11 traces to paycode "019", amount 10,
		// buyResult -1, the failure toast and a single fail11.
		callPrivate(billing.class, null, "show_java_dialog", 11);
		assertEquals("019", activity.mPaycodeId);
		assertEquals(10f, tank2_line1.payMoneyAmont, 0f);
		assertEquals(-1, tank2_line1.buyResult);
		assertEquals("装备领取失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("fail11"), calls);
	}

	@Test
	@Config(shadows = PaidSdk.class)
	public void paidItemSucceeds() throws Exception {
		// With PaidSdk, item 3 traces to paycode "004", amount 10, buyResult 3 and a single
		// success3.
		callPrivate(billing.class, null, "show_java_dialog", 3);
		assertEquals("004", activity.mPaycodeId);
		assertEquals(10f, tank2_line1.payMoneyAmont, 0f);
		assertEquals(3, tank2_line1.buyResult);
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("success3"), calls);
	}

	@Test
	public void cancelledExitLeavesTheGameRunning() throws Exception {
		// No arguments, so the lookup asks for a no-parameter exitGame.
		callPrivate(tank2_line1.class, tank2_line1.rtnActivity(), "exitGame");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button is the stub's cancel button, which calls onCancelExit; the test
		// expects no native callback and an activity that keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void musicIsOnWhenTheSdkSaysSo() {
		// The default stub reports music on, which the method turns into 1.
		assertEquals(1, tank2_line1.isMusicEnabled());
	}

	@Test
	@Config(shadows = MusicOffSdk.class)
	public void musicIsOffWhenTheSdkSaysSo() {
		assertEquals(0, tank2_line1.isMusicEnabled());
	}

	@Test
	public void moreGamesShowsTheSdkPage() {
		billing.moreGame();
		// Idling lets any work posted by moreGame run before the test checks the latest dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
