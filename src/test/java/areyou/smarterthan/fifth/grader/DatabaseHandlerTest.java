/*
 * Checks the shipped question bank through DatabaseHandler. It copies the asset database, then
 * loads every question by id. Each question must read back under its own number, have text, and
 * have exactly one option that equals its answer ignoring case, which is how the game tests find
 * the right button. The bank must also hold at least 162 distinct ids.
 */
package areyou.smarterthan.fifth.grader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
	@Test
	public void shippedBankHoldsEnoughQuestionsEachWithOneMatchingOption() throws Exception {
		DatabaseHandler handler = new DatabaseHandler(RuntimeEnvironment.getApplication());
		handler.createdatabase();
		int[] ids = handler.getAllQuestIds();
		Set<Integer> distinct = new HashSet<Integer>();
		for (int id : ids) {
			distinct.add(id);
			Question quest = handler.getQuestItem(id);
			assertEquals(String.valueOf(id), quest.getQsno());
			assertTrue(quest.getQs().length() > 0);
			int matches = 0;
			for (String option : new String[] { quest.getOptiona(), quest.getOptionb(),
					quest.getOptionc(), quest.getOptiond() }) {
				if (quest.getAns().equalsIgnoreCase(option)) {
					matches++;
				}
			}
			assertEquals("question " + id, 1, matches);
		}
		assertTrue(distinct.size() >= 162);
	}
}
