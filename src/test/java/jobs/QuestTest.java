package jobs;

import static harness.Emulator.*;
import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

/** The quest list (key #): claim a finished quest, skip a wait, give a quest up. */
public class QuestTest {

    /**
     * Matches only while both quest groups are listed; a row's state of -1 counts as given.
     */
    static Callable<Boolean> state(final int row, final boolean given) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Vector<?> groups = (Vector<?>) get(screen(), "entries");
                return groups.size() == 2 && (((Number) get(groups.elementAt(row), "state")).intValue() == -1) == given;
            }
        };
    }

    @Test
    public void claimSkipGiveUp() throws Exception {
        startWithServer();
        logIn("tester1", "123456");
        // The '#' key opens the quest list.
        key('#');
        waitUntil("the quest list", state(0, true), 5000);
        assertEquals("", paintErrors()); // drawn by the painter of the quest entries
        key(FIRE); // 3 radishes brought: claim
        waitUntil("the next radish quest waits", state(0, false), 5000);
        // Claiming the radish quest must raise the gold to 5200.
        assertEquals(5200, ((int[]) get("unnamed.InventoryScreen", "amounts"))[0]);
        key(DOWN);
        key(FIRE); // skip the wait of the harvest quest
        waitUntil("the harvest quest is given", state(1, true), 5000);
        key(LEFT_SOFT); // give it up
        waitUntil("the harvest quest waits again", state(1, false), 5000);
    }
}
