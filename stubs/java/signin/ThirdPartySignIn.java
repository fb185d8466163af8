/*
 * Stand-in for a third-party sign-in SDK, which is not served. It never signs in: signIn() opens
 * nothing and onActivityResult() never brings a user back.
 */
package signin;

import android.content.Intent;

public class ThirdPartySignIn {
	public void signIn() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
