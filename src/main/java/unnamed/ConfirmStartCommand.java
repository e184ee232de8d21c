/*
 * Builds a confirmation prompt from refreshListPrompt, InventoryScreen.levelIndex and the
 * lowercased currency and noText words, with ConfirmOnlineCommand as accept and
 * CancelOnlineCommand as cancel.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmStartCommand implements Action
{
	 ConfirmStartCommand(ShowNewOrSearchMenuCommand parent)
	{
	}

	public final void execute()
	{
		GameCanvas.showConfirm(new StringBuffer(String.valueOf(GameText.refreshListPrompt)).append(InventoryScreen.levelIndex).append(" ")
				.append(GameText.currencyNames[0].toLowerCase()).append(" ").append(GameText.noText.toLowerCase()).toString(),
				new MenuItem2((byte)1, new ConfirmOnlineCommand(this)), new MenuItem2((byte)2, new CancelOnlineCommand(this)));
	}
}
