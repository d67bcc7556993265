/*
 * Drives End and Submit under Robolectric. The static prize text is set before each screen is
 * built, because each screen is asserted to show it right after setup. The test checks which
 * activity each button or Back starts by that activity's class name.
 */
package areyou.smarterthan.fifth.grader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class EndSubmitTest {
	/**
	 * Returns the class name of the oldest activity start not yet read. Robolectric removes that
	 * start from its queue, so successive calls see successive starts.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void endShowsThePrizeAndOpensSubmitOrHome() {
		Main.m_strWon = "Won $ 5,000";
		End end = Robolectric.buildActivity(End.class).setup().get();
		assertEquals("Won $ 5,000", ((TextView) end.findViewById(R.id.e_txt_won)).getText().toString());
		end.findViewById(R.id.e_btn_submit).performClick();
		assertEquals(Submit.class.getName(), started(end));
		assertTrue(end.isFinishing());
		// Back still acts on an End that is already finishing. The Submit start was consumed
		// above, so the next start read must be Home.
		end.onBackPressed();
		assertEquals(Home.class.getName(), started(end));
	}

	@Test
	public void submitHandsTheReportToAnEmailAppOrCancels() {
		Main.m_strWon = "Won $ 2,000";
		Submit submit = Robolectric.buildActivity(Submit.class).setup().get();
		assertEquals("Won $ 2,000", ((TextView) submit.findViewById(R.id.s_txt_won)).getText().toString());
		// The options menu must be built successfully, which onCreateOptionsMenu reports by
		// returning true.
		assertTrue(submit.onCreateOptionsMenu(new RoboMenu(submit)));
		((EditText) submit.findViewById(R.id.s_ed_email)).setText("parent@example.org");
		((EditText) submit.findViewById(R.id.s_ed_comment)).setText("A fun game.");
		submit.findViewById(R.id.s_btn_submit).performClick();

		// The report must arrive wrapped in a chooser whose EXTRA_INTENT is a send intent typed
		// message/rfc822. That intent carries the entered address as a one-element recipient
		// array, the comment as body and a fixed subject.
		Intent chooser = shadowOf(submit).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "parent@example.org" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("A fun game.", email.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Word Search Game Report", email.getStringExtra(Intent.EXTRA_SUBJECT));

		// Cancel must lead back to End and finish Submit.
		submit.findViewById(R.id.s_btn_cancel).performClick();
		assertEquals(End.class.getName(), started(submit));
		assertTrue(submit.isFinishing());
	}
}
