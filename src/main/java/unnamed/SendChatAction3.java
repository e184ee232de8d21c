/*
 * Sends the text held in the screen's cancelButton field as chat, using
 * InventoryScreen.lastSelected. It echoes the text locally depending on that value, then clears
 * the field.
 */
package unnamed;

final class SendChatAction3 implements Action {
    private InventoryScreen game;

    SendChatAction3(InventoryScreen game) {
        this.game = game;
    }

    public final void execute() {
        // Text that is empty or only whitespace sends nothing and leaves the field unchanged.
        if(game.cancelButton.getText().trim().compareTo("") == 0)
            return;
        GlobalService.getInstance().sendChat(InventoryScreen.lastSelected, game.cancelButton.getText());
        // For 0, the text appears as a bubble over the local avatar. For 1, and only when
        // amounts[1] is at least 10, the name and the text are added to menuOptions as two
        // entries. In that case the combined "name: text" line is also wrapped at 190 and appended
        // row by row to bucketLists[2].
        if(InventoryScreen.lastSelected == 0)
            PlayerAvatar.getInstance().showBubble(game.cancelButton.getText());
        else
        if(InventoryScreen.lastSelected == 1 && InventoryScreen.amounts[1] >= 10)
        {
            InventoryScreen.menuOptions.addElement((new StringBuffer(String.valueOf(PlayerAvatar.getInstance().displayName))).append(": ").toString());
            InventoryScreen.menuOptions.addElement(game.cancelButton.getText());
            String lines[] = TextRenderer.font.wrap((new StringBuffer(String.valueOf(PlayerAvatar.getInstance().displayName))).append(": ").append(game.cancelButton.getText()).toString(), 190);
            for(byte index = 0; index < lines.length; index++)
                InventoryScreen.bucketLists[2].addElement(lines[index]);

        }
        // The field is cleared only after a send.
        game.cancelButton.setText("");
    }
}
