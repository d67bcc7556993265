/*
 * Follows the app's own navigation from the package's launch intent through Home and Rules into
 * Main. Each screen is built from the intent the previous one started, so a wrong target class or
 * launcher entry fails here.
 */
package areyou.smarterthan.fifth.grader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its launcher does and goes Home -> Rules -> Main. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void sounds() {
		// Main creates media players, so every source gets an hour-long duration and no
		// preparation delay instead of failing as unknown.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/**
	 * Loads the class named by the intent's component and builds it with that intent. The cast to
	 * T is unchecked, so a mismatch with the caller's variable type surfaces there as a
	 * ClassCastException.
	 */
	static <T extends Activity> T start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launcherGoesHomeRulesMain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Home home = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

		home.findViewById(R.id.h_btn_play).performClick();
		assertTrue(home.isFinishing());
		Rules rules = start(shadowOf(home).getNextStartedActivity());

		// Back on Rules must start Home. Reading that start here leaves Play's start as the next
		// one.
		rules.onBackPressed();
		assertEquals(Home.class.getName(),
				shadowOf(rules).getNextStartedActivity().getComponent().getClassName());

		rules.findViewById(R.id.r_btn_play).performClick();
		Main main = start(shadowOf(rules).getNextStartedActivity());
		TextView question = main.findViewById(R.id.m_txt_question);
		assertEquals(main.m_Questions.get(0).getQs(), question.getText().toString());
		// Main must stay open after setup, with its first question on screen.
		assertFalse(main.isFinishing());
	}
}
