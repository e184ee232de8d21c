/*
 * Sends the text typed in the owner's cancelButton field to the chat tab chosen by activeTab. Tab
 * 0 logs it in the selected private MessageLog and sends it to that log's id. If there is no
 * private chat, it instead offers to fetch the friend list. Tab 1 wraps the text at 170 pixels
 * into bucketLists[1] and sends it with type 2. Tab 2 sends it with type 1 and shows it locally
 * only when amounts[1] is at least 10. Blank text is never sent.
 */
package unnamed;

final class SendChatAction2 implements Action {
	final InventoryScreen owner ;

	SendChatAction2(InventoryScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		MessageLog Msg;
		String string;
		String[] lines ;

		if (InventoryScreen.activeTab == 0) 
		{
			if (InventoryScreen.bucketLists[0].size() == 0){ 
				main.GameCanvas.showConfirm("Hiện bạn đang không có chat riêng với ai, bạn có muốn lấy danh sách bạn bè để chat riêng không?",
						new MenuItem2((byte) 1, new ConfirmFriendsAction(this)));
			}
			else
			{
			
				// Tab 0 logs and sends the trimmed text, while tabs 1 and 2 use the raw text.
				if ((string = this.owner.cancelButton.getText().trim()).compareTo("") == 0) {
					return;
				}
	
				// itemIndex must be a valid position in the private list.
				Msg = (MessageLog)InventoryScreen.bucketLists[0].elementAt(InventoryScreen.itemIndex);
				Msg.addText(PlayerAvatar.getInstance().displayName + ": " + string);
				ListScroller.scrollBy(Msg.lines.size());
				// The selection moves to the last line of that log.
				InventoryScreen.selectedIndex = Msg.lines.size() - 1;
	
				GlobalService.getInstance().sendChatTo(Msg.id, string);
				
				this.owner.cancelButton.setText("");	
			}
		}
		
		// Tab 0 has already emptied the field, so it returns here. For the other tabs this check
		// stops blank messages.
		if (this.owner.cancelButton.getText().trim().compareTo("") == 0) 
		{
			return;
		}
		
		if (InventoryScreen.activeTab == 1) 
		{
			int i ;
			lines = TextWrapper.instance.wrap(PlayerAvatar.getInstance().displayName  + ": " + this.owner.cancelButton.getText(), 170);
			
			for (i = 0; i < lines.length; i++) {
				InventoryScreen.bucketLists[1].addElement(lines[i]);
			}

			ListScroller.scrollBy(InventoryScreen.bucketLists[1].size());
			InventoryScreen.selectedIndex = InventoryScreen.bucketLists[1].size() - 1;
			GlobalService.getInstance().sendChat((byte) 2, this.owner.cancelButton.getText());
			this.owner.cancelButton.setText("");
			return;
		}

		if (InventoryScreen.activeTab == 2) 
		{
			// The send happens regardless; only the local echo depends on amounts[1] being at
			// least 10.
			if (InventoryScreen.amounts[1] >= 10){
				int j ;
				lines = TextWrapper.instance.wrap(PlayerAvatar.getInstance().displayName + ": " + this.owner.cancelButton.getText(), 170);
				for (j = 0; j < lines.length; j++) { 
					InventoryScreen.bucketLists[2].addElement(lines[j]);

				}
	
				ListScroller.scrollBy(InventoryScreen.bucketLists[2].size());
				InventoryScreen.selectedIndex = InventoryScreen.bucketLists[2].size() - 1;
			}
			GlobalService.getInstance().sendChat((byte) 1, this.owner.cancelButton.getText());
			this.owner.cancelButton.setText("");
		}
	}
}
