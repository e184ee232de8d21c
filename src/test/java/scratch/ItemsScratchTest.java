package scratch;

import org.junit.Test;
import harness.Emulator;
import static harness.Emulator.*;

public class ItemsScratchTest {
    static String cells(String field) throws Exception {
        Object[] c = (Object[]) get("unnamed.InventoryScreen", field);
        StringBuilder b = new StringBuilder(field + "[" + (c == null ? -1 : c.length) + "]:");
        if (c != null) for (int i = 0; i < c.length; i++) {
            Object o = c[i];
            if (o == null) { b.append(" null"); continue; }
            b.append(" ").append(i).append("=").append(o.getClass().getSimpleName()).append("/").append(get(o, "itemId")).append("x").append(get(o, "level"));
        }
        return b.toString();
    }
    @Test
    public void explore() throws Exception {
        startWithServer();
        logIn("tester1", "123456");
        Thread.sleep(1000);
        key(LEFT_SOFT);
        Thread.sleep(500);
        System.out.println("STATE " + get("unnamed.InventoryScreen", "screenState"));
        System.out.println(cells("entries2"));
        System.out.println(cells("equipSlots"));
    }
}
