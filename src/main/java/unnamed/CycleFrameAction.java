/*
 * Advances InventoryScreen.pendingState through 0 to 5 and wraps back to 0 after 5.
 */
package unnamed;

final class CycleFrameAction implements Action {

    CycleFrameAction(InventoryScreen screen) {
    }

    public final void execute() {
		if(++InventoryScreen.pendingState >= 6)
            InventoryScreen.pendingState = 0;
    }

}
