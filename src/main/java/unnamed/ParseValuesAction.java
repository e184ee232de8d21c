/*
 * Reads the owner's input fields as integers and sends the first six as a bet ratio. Text that
 * does not parse counts as 0. A value above 127 cancels the send, shows the limit message, sets
 * that field to 127 and makes it the selected field.
 */
package unnamed;

final class ParseValuesAction implements Action {
	private InventoryScreen owner ;
	
	ParseValuesAction(InventoryScreen owner){
		this.owner=owner ;
	}

	public final void execute(){
	
		int[] values = new int[this.owner.inputFields.length];
		
		// Fields are checked in order, and the first value over 127 stops everything. For example,
		// inputs 5, x and 200 send nothing, and field 2 becomes 127.
		for (byte b = 0; b < this.owner.inputFields.length; b++) {
			try {
				values[b] = Integer.parseInt(this.owner.inputFields[b].getText());
				if (values[b] > 127) {
					main.GameCanvas.showMessage("Chỉ được phép nhập số <=127");
					InventoryScreen.selectedIndex = b;
					this.owner.inputFields[b].setText("127");
					this.owner.centerCommand = this.owner.inputFields[b].command;
					return;
				}
				continue;
			} catch (Exception exception) {
				values[b] = 0;
			}
		}
		
		// At least six fields are required, or the indexing throws. Negative numbers pass the
		// check unchanged.
		GlobalService.getInstance().sendBetRatio(values[0], values[1], values[2],
				values[3], values[4], values[5]);
		
		main.GameCanvas.closeDialog();
	}
}
