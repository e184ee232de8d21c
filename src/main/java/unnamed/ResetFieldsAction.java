/*
 * Sets the first six labels and input fields to "0" and unfocuses them, then returns the screen to
 * shop mode.
 */
package unnamed;

final class ResetFieldsAction implements Action {
	private InventoryScreen owner ;
	
    ResetFieldsAction(InventoryScreen owner) {
        this.owner=owner ;
    }

	public final void execute(){
		this.owner.closing = false;

		// Seven label slots are made but only indices 0 to 5 are filled. inputFields must hold at
		// least six entries.
		this.owner.labels = new String[7];
		
		for (int i = 0; i < 6; i++) {
			this.owner.labels[i] = "0";
			this.owner.inputFields[i].setText("0");
			this.owner.inputFields[i].focused = false;
		}
		
		this.owner.enterShopMode();
	}
}
