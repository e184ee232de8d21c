/*
 * Picks the centre command by comparing posY with the shared game data value, clears key 8, then
 * retargets each hand card not yet at the rest row and sets its state to -1.
 */
package unnamed;

import main.GameCanvas;
import main.GameMidlet;

final class UpdateSlotsCommand implements Action
{
	private CardGameScreen owner;

	UpdateSlotsCommand(CardGameScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if (owner.posY == GameMidlet.gameData.value)
		{
			owner.centerCommand = owner.passButton;
		}
		else
		{
			owner.centerCommand = null;
		}
		GameCanvas.keyPressed[8] = false;
		for (int i = 0; i < owner.cardStates.length; i++)
		{
			if (i < CardGameScreen.getHandCards(owner).size())
			{
				// Rest row: screen height minus the bar and three quarters of a card's height.
				int targetY = InventoryScreen.screenHeight - BaseScreen.barHeight - GameText.cardImage.getHeight() * 3 / 4;
				MovingIcon icon;
				if ((icon = (MovingIcon)CardGameScreen.getHandCards(owner).elementAt(i)).y != targetY)
				{
					icon.targetY = targetY;
					owner.cardStates[i] = -1;
				}
			}
		}
	}
}
