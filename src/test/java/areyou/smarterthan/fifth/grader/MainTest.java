/*
 * Plays Main under Robolectric and advances the main looper's clock by hand, so the game's delays
 * run only when idle is called. Each test starts a fresh game in startGame and finds the right
 * option through right(). Results are read from view text, button backgrounds, player states and
 * the next started activity. Together the tests pin down a countdown that shows 00 after 60
 * seconds and ends the game one second later, a 6-second pause after a right answer and 2 seconds
 * after a wrong one. They also cover single-use lifelines and End after eleven correct answers.
 */
package areyou.smarterthan.fifth.grader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * The order matches options A to D, so an index here is also the letter position used in the
	 * friend lifeline's message.
	 */
	private static final int[] BUTTONS = { R.id.m_btn_a, R.id.m_btn_b, R.id.m_btn_c, R.id.m_btn_d };

	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void startGame() {
		// Gives every media source an hour-long duration and no preparation delay, so the players
		// Main creates prepare in the shadow instead of failing on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private int right() {
		for (int i = 0; i < BUTTONS.length; i++) {
			// Compares ignoring case, as the bank test does, and returns the first match; an
			// answer shown on button C gives 2.
			if (main.m_Questions.get(main.m_iCurQs).getAns().equalsIgnoreCase(text(BUTTONS[i]))) {
				return i;
			}
		}
		throw new AssertionError("no option matches the answer");
	}

	private int backgroundOf(int index) {
		// Reads the drawable resource id that the button's current background was created from,
		// which tells correct and wrong markings apart.
		return shadowOf(main.findViewById(BUTTONS[index]).getBackground()).getCreatedFromResId();
	}

	private String started() {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void gameHasElevenDistinctQuestionsAndAMenu() {
		Set<String> seen = new HashSet<String>();
		for (Question quest : main.m_Questions) {
			seen.add(quest.getQsno());
		}
		assertEquals(11, seen.size());
		assertEquals(main.m_Questions.get(0).getQs(), text(R.id.m_txt_question));
		assertEquals("Won $ 0", text(R.id.m_txt_won));
		assertTrue(shadowOf(Main.mpright).getState() != ShadowMediaPlayer.State.ERROR);
		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
	}

	@Test
	public void rightAnswerBringsNextQuestionSixSecondsLater() {
		int right = right();
		main.findViewById(BUTTONS[right]).performClick();
		assertEquals(R.drawable.img_main_correct, backgroundOf(right));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Main.mpright).getState());
		// Using the third lifeline during the delay must not bring the advance earlier or add a
		// second one. At 5 seconds the prize is still 0, and at 6 seconds it is 1,000, not 2,000.
		main.findViewById(R.id.m_btn_icon3).performClick();
		idle(5);
		assertEquals("Won $ 0", text(R.id.m_txt_won));
		idle(1);
		assertEquals("Won $ 1,000", text(R.id.m_txt_won));
		assertEquals(main.m_Questions.get(1).getQs(), text(R.id.m_txt_question));
		assertTrue(main.findViewById(BUTTONS[right]).isEnabled());
	}

	@Test
	public void wrongAnswerMarksTheRightOptionAndEnds() {
		int right = right();
		// Takes the next index modulo 4, so it always differs from the right one; right 3 gives 0.
		int wrong = (right + 1) % 4;
		main.findViewById(BUTTONS[wrong]).performClick();
		assertEquals(R.drawable.img_main_wrong, backgroundOf(wrong));
		assertEquals(R.drawable.img_main_correct, backgroundOf(right));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Main.mpwrong).getState());
		idle(2);
		assertEquals(End.class.getName(), started());
		assertTrue(main.isFinishing());
	}

	@Test
	public void timeOutShowsZeroThenEnds() {
		TextView time = main.findViewById(R.id.m_txt_time);
		// Clock totals are 1 s green, 51 s red with a leading zero, 60 s showing 00 with no End
		// yet, and 61 s starting End.
		idle(1);
		assertEquals(Color.GREEN, time.getCurrentTextColor());
		idle(50);
		assertEquals(Color.RED, time.getCurrentTextColor());
		assertTrue(time.getText().toString().startsWith(" 0"));
		idle(9);
		assertEquals(" 00", time.getText().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
		idle(1);
		assertEquals(End.class.getName(), started());
	}

	@Test
	public void backCancelsTheTimerAndEnds() {
		main.onBackPressed();
		assertEquals(End.class.getName(), started());
		// 61 seconds would pass the countdown, so the absence of a second start shows that Back
		// cancelled it.
		idle(61);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backDuringTheResultDelayEndsOnce() {
		main.findViewById(BUTTONS[right()]).performClick();
		main.onBackPressed();
		assertEquals(End.class.getName(), started());
		// Runs past both the result delay and the countdown. The prize staying at 0 and the
		// absence of a second start show that the pending advance was dropped too.
		idle(70);
		assertEquals("Won $ 0", text(R.id.m_txt_won));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void leavingAndComingBackRestartsTimerAndMusic() {
		// While the activity is stopped, 70 seconds pass without ending the game. After restart,
		// End follows within 62 seconds, so the countdown starts again from full.
		controller.pause().stop();
		idle(70);
		assertNull(shadowOf(main).getNextStartedActivity());
		controller.restart().resume();
		assertTrue(main.mp.isPlaying());
		idle(62);
		assertEquals(End.class.getName(), started());
	}

	@Test
	public void elevenRightAnswersWin() {
		for (int i = 0; i < 11; i++) {
			main.findViewById(BUTTONS[right()]).performClick();
			// Six seconds per answer lets each pending advance run before the next click.
			idle(6);
		}
		assertEquals(End.class.getName(), started());
		// The win title is checked after pause, by which point Main must have stored it in the
		// static that End reads.
		controller.pause();
		assertEquals("You are Smarter than A 5th Grader", Main.m_strWon);
	}

	@Test
	public void lifelinesWorkOnceEach() {
		// The second lifeline names the right letter by indexing into ABCD, then disables itself.
		main.findViewById(R.id.m_btn_icon2).performClick();
		assertEquals("Your friend says answer is " + "ABCD".charAt(right()) + ".",
				text(R.id.m_txt_notify));
		assertFalse(main.findViewById(R.id.m_btn_icon2).isEnabled());

		main.findViewById(R.id.m_btn_icon3).performClick();
		assertEquals(R.drawable.img_main_correct, backgroundOf(right()));
		assertFalse(main.findViewById(R.id.m_btn_icon3).isEnabled());
		// After the advance, both lifelines stay disabled on the following question.
		idle(6);
		assertEquals("Won $ 1,000", text(R.id.m_txt_won));
		assertFalse(main.findViewById(R.id.m_btn_icon2).isEnabled());
		assertFalse(main.findViewById(R.id.m_btn_icon3).isEnabled());
	}
}
