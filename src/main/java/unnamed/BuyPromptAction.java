/*
 * Opens a purchase confirmation whose first choice runs BuyConfirmAction and whose second runs
 * SaveAction, which only closes the dialog.
 */
package unnamed;

final class BuyPromptAction implements Action {
    public final void execute() {
        main.GameCanvas.showConfirm("Bạn có thật sự muốn mua ?", new MenuItem2((byte)1, new BuyConfirmAction(this)), new MenuItem2((byte)3, new SaveAction(this)));
    }
    
    BuyPromptAction(final InventoryScreen inventoryScreen) {
    }
}
