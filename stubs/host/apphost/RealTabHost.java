/*
 * Host stand-in: lets Robolectric run the real TabHost and TabSpec (its own shadows draw no tab
 * bar). Use both: shadows = {RealTabHost.class, RealTabHost.Spec.class}.
 */
package apphost;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
