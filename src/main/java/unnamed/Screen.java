/*
 * Base for screens with three soft commands: paint resets the clip and draws the command bar, and
 * update runs whichever command was triggered by the fire, left or right keys or by taps in the
 * bottom corners and centre. Subclasses assign the three MenuItem2 fields; a null field makes its
 * key or tap do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

/**
 * Base screen for the game. Each screen manages its own command buttons and input handling.
 */
public abstract class Screen
{
	public MenuItem2 leftCommand;
	public MenuItem2 centerCommand;
	public MenuItem2 rightCommand;

	public void paint(Graphics g)
	{
		GameUtil.resetClip(g);
		UiDraw.drawCommandBar(g, leftCommand, centerCommand, rightCommand);
	}

	public void onKeyPressed(int keyCode)
	{
	}

	/** Process keypads and touch; execute the assigned command handler, then drain input. */
	public void update()
	{
		if (GameCanvas.keyPressed[GameCanvas.keyFire])
		{
			GameCanvas.clearKeys();
			if (centerCommand != null)
			{
				centerCommand.action.execute();
			}
		}
		if (GameCanvas.keyPressed[GameCanvas.keySoftLeft])
		{
			GameCanvas.clearKeys();
			if (leftCommand != null)
			{
				leftCommand.action.execute();
			}
		}
		if (GameCanvas.keyPressed[GameCanvas.keySoftRight])
		{
			GameCanvas.keyPressed[GameCanvas.keySoftRight] = false;
			if (rightCommand != null)
			{
				rightCommand.action.execute();
			}
		}
		if (GameCanvas.pointerEnabled)
		{
			// Tap targets are 30-pixel squares on the bottom row: left at x 0, right at
			// screenWidth - 30, centre at centerX - 15.
			if (GameCanvas.isTapped(0, InventoryScreen.screenHeight - 30, 30, 30) && leftCommand != null)
			{
				leftCommand.action.execute();
			}
			if (GameCanvas.isTapped(InventoryScreen.screenWidth - 30, InventoryScreen.screenHeight - 30, 30, 30) && rightCommand != null)
			{
				rightCommand.action.execute();
			}
			if (GameCanvas.isTapped(InventoryScreen.centerX - 15, InventoryScreen.screenHeight - 30, 30, 30) && centerCommand != null)
			{
				centerCommand.action.execute();
			}
		}
		// Input is drained on every update, even when no command ran.
		GameCanvas.clearKeys();
	}
}
