/*
 * Validates the number typed into the notice field as a day from 1 to 31, then switches the login
 * screen to state 3 with a wrapped intro story shown as scroll text and a single right command
 * leading to SubmitAction2.
 */
package unnamed;

import main.GameCanvas;

final class CreateFarmCommand implements Action
{
	private LoginScreen owner;

	CreateFarmCommand(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		LoginScreen screen;
		// Blank or whitespace-only input shows a fill-in message and stops before parsing.
		if ((screen = this.owner).noticeField.getText().trim().compareTo("") == 0)
		{
			GameCanvas.showMessage("Xin điền đầy đủ thông tin!");
			return;
		}
		int day;
		try
		{
			day = Integer.parseInt(screen.noticeField.getText().trim());
		}
		catch (NumberFormatException e)
		{
			// Unparseable text becomes 0, so it falls to the range message below, just like 0 or
			// 32.
			day = 0;
		}
		if (day > 0 && day <= 31)
		{
			screen.state = 3;
			screen.textLines = TextWrapper.instance.wrap(
				"Đang sống vui vẻ cùng gia đình tại 1 thành phố hiện đại và sầm uất, bỗng nhiên 1 ngày bạn nhận được tin ông nội của bạn sống tại ngôi làng Gió đã qua đời và để lại cho bạn một nông trại... Còn chần chờ gì nữa mà không bắt tay ngay vào việc quản lý và xây dựng nông trại theo ý thích của mình nhỉ. (*_^)",
				160);
			String[] lines = screen.textLines;
			int panelWidth = InventoryScreen.panelWidth;
			InventoryScreen.getInstance();
			int centerX = InventoryScreen.centerX;
			InventoryScreen.getInstance();
			InventoryScreen.setScrollText(lines, panelWidth, centerX, InventoryScreen.centerY2 - 90);
			screen.leftCommand = null;
			screen.centerCommand = null;
			screen.rightCommand = new MenuItem2((byte)1, new SubmitAction2(screen));
			return;
		}
		GameCanvas.showMessage("0 > Ngày sinh < 32");
	}
}
