/*
 * Not a test: the host stand-in that runs the app under Robolectric. It asserts nothing. It starts
 * the stub server, launches LoadingActivity with the seed user's stored login, follows it to
 * ContainerActivity and each of its four tabs, saves a PNG of every screen under target/screens/
 * and prints the screen's texts.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.telsario.fs.cus.TestSupport;
import com.telsario.fs.cus.activity.ContainerActivity;
import com.telsario.fs.cus.activity.LoadingActivity;
import com.telsario.fs.cus.service.MasterReplyService;
import com.telsario.fs.cus.util.UserInfoParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class AppStart {
	@Test
	public void run() throws Exception {
		StubServer server = TestSupport.startServer();
		Application app = RuntimeEnvironment.getApplication();
		UserInfoParser.saveLoginInfo(app, "13800000001", "abc12345", "t1");
		// binds the main screen to the reply service, as the system would
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MasterReplyService.class), Robolectric.setupService(MasterReplyService.class).onBind(null));
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shot("splash", splash);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("splash closed: " + splash.isFinishing());
		ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
		for (int i = 0; i < 4; i++) {
			((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(i);
			for (int n = 0; n < 100; n++) { // lets the page load
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
			shot("tab" + i, main);
		}
		server.stop();
	}

	static void shot(String name, Activity a) throws Exception {
		View v = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		new File("target/screens").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== " + name + " (" + a.getClass().getSimpleName() + ") target/screens/" + name + ".png");
		texts(v);
	}

	static void texts(View v) {
		if (v instanceof TextView && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i));
		}
	}
}
