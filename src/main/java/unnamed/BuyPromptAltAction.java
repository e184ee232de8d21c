/*
 * Shows the same purchase confirmation as BuyPromptAction, but wires the choices to SowSeedAction
 * and SaveGameAction instead.
 */
package unnamed;

final class BuyPromptAltAction implements Action {
    public final void execute() {
        main.GameCanvas.showConfirm("Bạn có thật sự muốn mua ?", new MenuItem2((byte)1, new SowSeedAction(this)), new MenuItem2((byte)3, new SaveGameAction(this)));
    }
    
    BuyPromptAltAction(final InventoryScreen inventoryScreen) {
    }
}
