package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameState extends MenuBase {
	public boolean active = false;
	public int value;
	public boolean visible = false;
	public byte mode = 0;
	public static int heartValue;
	public static byte horseIconState;
	public static int counter;
	public static boolean enabled;
	public MenuPanel primaryField;
	public MenuPanel secondaryField;
	public static byte pendingType;
	public static short pendingId;
	public static int pendingValue;
	public static Vector activeObjects;
	public static Vector messages;
	public static Vector floatingMessages;
	public static GameState instance;
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static int viewMargin;
	public static int viewX;
	public static int viewY;
	public static int targetViewX;
	public static int targetViewY;
	private static int maxScrollX;
	private static int maxScrollY;
	public static int firstCol;
	public static int firstRow;
	public static int lastCol;
	public static int lastRow;
	private static int colCount;
	private static int rowCount;
	public static int panelWidth;
	public static int panelHeight;
	public static int panelX;
	public static int panelY;
	public static int expCurrent;
	public static int expMax;
	public static int[] currencyAmounts;
	public static int hpCurrent;
	public static int hpMax;
	public static EquipSlot[] equipSlots;
	public static ExtraSlot extraSlot;
	public static InventoryItem[] inventoryItems;
	public static int[] ticketPrices;
	public static String unitPriceText;
	public static byte inventoryCapacity;
	public static int ownerId;
	public static byte state;
	public static byte selectedTab;
	public static int selectedIndex;
	public boolean closing;
	private InfoPanel infoPanel;
	public static byte pendingAction;
	public static byte pendingMode;
	public int initialWidth = GameState.screenWidth;
	public static Vector menuOptions;
	public String[] labels;
	public static GameContext dialog;
	public static int unitPrice;
	public static int countdown;
	public AnimatedBadge[] badges;
	public MenuPanel[] inputFields;
	public Image backImage;
	public Image cloud0Image;
	public Image cloud1Image;
	public Image cloud2Image;
	public Image cloud3Image;
	public static AnimalObject[] animalObjects;
	private static int[] cachedValues;

	public final void populatePlayers() {
		// Spawn 30 random background players
		for (byte i = 0; i < 30; i++) {
			Player player = new Player();
			player.commandQueue = new Vector();
			player.ownerId = 0;
			player.displayName = "";
			player.title = "";
			player.amount = (short) (MathUtil.randomRange(1, 50));
			player.speed = 5;
			player.posX = MathUtil.randomRange(1, 78) * 24
					+ MathUtil.randomRange(0, 24);
			player.posY = 120 + MathUtil.randomRange(0, 10);
			player.bodyId = (short) (MathUtil
					.randomRange(0, SpriteData.sceneFramesA.length));
			if (player.bodyId >= SpriteData.sceneFramesA.length) {
				player.bodyId = 0;
			}
			player.headId = (short) (MathUtil
					.randomRange(0, SpriteData.sceneFramesB.length));
			if (player.headId >= SpriteData.sceneFramesB.length) {
				player.headId = 0;
			}
			player.accessoryId = (short) (MathUtil
					.randomRange(0, SpriteData.bodyPartsH.length));
			if (player.accessoryId >= SpriteData.bodyPartsH.length) {
				player.accessoryId = 0;
			}
			player.shieldId = (short) (MathUtil.randomRange(-1, 50));
			if (player.shieldId >= SpriteData.bodyPartsI.length) {
				player.shieldId = -1;
			}
			player.hairId = (byte) (MathUtil.randomRange(0, 2));
			player.state = 8;
			player.carriedItemIndex = -1;
			player.direction = (byte) (MathUtil.randomRange(-1, 1));
			messages.addElement(player);
			activeObjects.addElement(player);
		}
		if (countdown != 0) {
			enterShopMode();
		} else {
			setTab(-1);
		}
		targetViewX = badges[2].x - centerX;
		targetViewY = badges[2].y - centerY;
	}

	public final void setTab(int tab) {
		closing = false;
		state = 47;
		rightCommand = null;
		leftCommand = new Command2((byte) 3, new ReturnToMenuAction4(this));
		selectedTab = (byte) tab;
		if (selectedTab == 2) {
			for (byte i = 0; i < badges.length; i++) {
				badges[i].started = true;
			}
		}
		centerCommand = new Command2((byte) 4, new CycleFrameAction(this));
	}

	private void updateShop() {
		if (badges == null) {
			return;
		}
		if (closing) {
			return;
		}
		byte n = 0;
		for (byte i = 0; i < badges.length; i++) {
			badges[i].update();
			if (badges[i].x >= AnimatedBadge.finishX) {
				n++;
			}
		}
		if (selectedTab == -1) {
			return;
		}
		targetViewX = badges[selectedTab].x
				- centerX;
		targetViewY = badges[selectedTab].y
				- centerY;
		if (main.canvas.tick % 40 == 0) {
			int m = MathUtil.randomRange(10, 15);
			for (int i = messages.size() - 1; i >= 0; i--) {
				if (i % m == 0) {
					((Player) messages.elementAt(i))
							.showBubble(Resources.raceMessages[MathUtil
									.randomRange(0,
											Resources.raceMessages.length)]);
				}
			}
		}
		if (main.canvas.keyPressed[main.canvas.keyUp]) {
			main.canvas.keyPressed[main.canvas.keyUp] = false;
			if (--selectedTab < 0) {
				selectedTab = (byte) (badges.length - 1);
			}
		} else if (main.canvas.keyPressed[main.canvas.keyDown]) {
			main.canvas.keyPressed[main.canvas.keyDown] = false;
			if (++selectedTab >= badges.length) {
				selectedTab = 0;
			}
		}
		// Every badge has reached the finish
		if (n == badges.length) {
			closing = true;
			rightCommand = new Command2((byte) 1, new ResetFieldsAction(
					this));
			leftCommand = null;
			centerCommand = new Command2((byte) 3, new LeaveAction(this));
		}
	}

	private void drawDialog2(Graphics g) {
		if (closing) {
			int frameHeight = 75;
			int harp = centerY
					- frameHeight;
			int xOffset = centerX - 100;
			int yOffset2 = harp;
			Drawing.drawFilledPanel(g, xOffset, yOffset2, 200,
					2 * frameHeight);
			yOffset2 += 10;
			g.drawImage(Resources.timeImage, centerX - 25,
					yOffset2 + 1, 0);
			StringUtil
					.drawText(g, countdown >= 0 ? new StringBuffer(
							String.valueOf(countdown)).toString() : "",
							centerX, yOffset2,
							0, Graphics.TOP | Graphics.HCENTER);
			yOffset2 += 25;
			for (byte i = 0; i < 4; i++) {
				StringUtil.drawString(
						g,
						labels[i],
						xOffset + 10, yOffset2, 0, 0);
				yOffset2 += 15;
			}
			yOffset2 += 5;
			StringUtil
					.drawText(g, labels[4], centerX,
							yOffset2,
							0,
							Graphics.TOP | Graphics.HCENTER);
			yOffset2 += 15;
			StringUtil.drawText(g,
					labels[5], centerX, yOffset2, 0,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final void enterShopMode() {
		if (ticketPrices == null) {
			return;
		}
		unitPriceText = new StringBuffer(
				String.valueOf(Resources.currencyNames[1]))
				.append("/")
				.append("v\u00e9")
				.toString();
		state = 46;
		leftCommand = new Command2((byte) 3, new ClearBoardAction(
				this));
		rightCommand = new Command2((byte) 1, new ParseValuesAction(
				this));
		selectedIndex = 0;
		inputFields[selectedIndex].focused = true;
		centerCommand = inputFields[selectedIndex].command;
	}

	private void updateButtons2() {
		int total = 0;
		for (byte i = 0; i < inputFields.length; i++) {
			try {
				total += Integer.parseInt(inputFields[i].getText()) * unitPrice;
			} catch (Exception e) {
			}
		}
		labels[6] = new StringBuffer("T\u1ed5ng ti\u1ec1n: ").append(total).toString();

		if (inputFields[selectedIndex].focused) {
			inputFields[selectedIndex].update();
		}

		if (main.canvas.pointerPressed) {
			for (int i = inputFields.length - 1; i >= 0; i--) {
				if (main.canvas.isTapped(inputFields[i].x, inputFields[i].y - inputFields[i].height
						/ 2, inputFields[i].width, inputFields[i].height)) {
					inputFields[selectedIndex].focused = false;
					selectedIndex = i;
					inputFields[selectedIndex].focused = true;
					centerCommand = inputFields[selectedIndex].command;
					break;
				}
			}
		}

		if (main.canvas.keyPressed[main.canvas.keyUp]) {
			main.canvas.keyPressed[main.canvas.keyUp] = false;
			inputFields[selectedIndex].focused = false;
			if (--selectedIndex < 0) {
				selectedIndex = inputFields.length - 1;
			}
			inputFields[selectedIndex].focused = true;
			centerCommand = inputFields[selectedIndex].command;
		}
		if (main.canvas.keyPressed[main.canvas.keyDown]) {
			main.canvas.keyPressed[main.canvas.keyDown] = false;
			inputFields[selectedIndex].focused = false;
			if (++selectedIndex >= inputFields.length) {
				selectedIndex = 0;
			}
			inputFields[selectedIndex].focused = true;
			centerCommand = inputFields[selectedIndex].command;
		}
	}

	private void drawItemList2(Graphics g) {
		if (ticketPrices == null || inputFields == null)
			return;

		Drawing.drawHeaderBar(
				g,
				countdown >= 0 ? new StringBuffer(String.valueOf(countdown))
						.toString() : "");
		g.drawImage(Resources.timeImage, centerX - 25,
				panelY + 7, 0);
		StringUtil.drawString(g, unitPriceText,
				centerX, panelY + 23, Drawing.TEXT_COLOR, 0);
		StringUtil.drawNumber(g, new StringBuffer(String.valueOf(unitPrice))
				.append(" ").toString(), 1, centerX,
				panelY + 27,
				Graphics.HCENTER);
		for (int i = Resources.itemNames.length - 1; i >= 0; i--) {
			StringUtil.drawText(g, new StringBuffer(String
					.valueOf(Resources.itemNames[i])).append(" :").append(ticketPrices[i])
					.append(" x ").toString(), panelX
					+ 20, panelY + 50 + i * 28,
					Drawing.TEXT_COLOR,
					0);
			if (labels[i] != null) {
				StringUtil.drawText(g, new StringBuffer("(").append(
						labels[i]).append(")").toString(),
						inputFields[i].x
								+ inputFields[i].width + 5, panelY
								+ 50 + i * 28,
						Drawing.TEXT_COLOR,
						0);
			}
			inputFields[i].paint(g);
		}
		if (labels != null && labels.length > 6 && labels[6] != null)
			StringUtil.drawText(g, labels[6], centerX, panelY + panelHeight - 20, 0,
					Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void loadImages() {
		state = 30;
		backImage = Resources.dataArchive.getImage("hcBack");
		cloud0Image = Resources.dataArchive.getImage("hc0");
		cloud1Image = Resources.dataArchive.getImage("hc1");
		cloud2Image = Resources.dataArchive.getImage("hc2");
		cloud3Image = Resources.dataArchive.getImage("hc3");
		leftCommand = new Command2((byte) 3, new ClearGameStateAction(this));
		centerCommand = new Command2((byte) 4, new NextSlotAction(this));
		if (main.canvas.isTouchScreen)
			rightCommand = new Command2((byte) 1, new UseSlotAction(this));
		selectedIndex = 0;
	}

	private static void updateInventory() {
		if (animalObjects == null) {
			return;
		}
		if (main.canvas.keyPressed[main.canvas.keyFire]) {
			main.canvas.keyPressed[main.canvas.keyFire] = false;
			if (ownerId == Player.getInstance().ownerId
					|| GameMap.mapId == 7) {
				if (animalObjects == null
						|| selectedIndex < 0
						|| selectedIndex >= animalObjects.length
						|| animalObjects[selectedIndex].id == -1) {
					return;
				}
				Client.getInstance()
						.sendCommand(1, animalObjects[selectedIndex].id);
				main.canvas.startLoading();
			}
		}
		for (int i = animalObjects.length - 1; i >= 0; i--) {
			animalObjects[i].update();
		}
	}

	private void drawBackground(Graphics g) {
		g.setColor(2276074);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (backImage != null) {
			int w = backImage.getWidth();
			for (int i = 0; i < screenWidth; i += w) {
				g.drawImage(backImage, i, screenHeight,
						Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		if (cloud0Image != null) {
			g.drawImage(cloud0Image, 30, screenHeight - 30, 0);
			g.drawImage(cloud0Image, screenWidth - 30,
					screenHeight - 80, 0);
		}
		if (cloud1Image != null) {
			g.drawImage(cloud1Image, 0, screenHeight - 50, 0);
			g.drawImage(cloud1Image, centerX, screenHeight - 90, 0);
		}
		if (cloud2Image != null) {
			g.drawImage(cloud2Image, 50, screenHeight - 80, 0);
			g.drawImage(cloud2Image, 90, screenHeight - 40, 0);
		}
		if (cloud3Image != null) {
			g.drawImage(cloud3Image, 0, screenHeight - 75, 0);
			g.drawImage(cloud3Image, centerX + 30,
					screenHeight - 80, 0);
		}
		if (animalObjects != null) {
			for (int i = animalObjects.length - 1; i >= 0; i--) {
				animalObjects[i].paint(g);
			}
		}
		Drawing.drawCommandBar(g, leftCommand, rightCommand, centerCommand);
	}

	private static void drawSlot(Graphics g, int idx) {
		int y = panelY + panelHeight - 9;
		if (state == 44) {
			StringUtil.drawString(
					g,
					new StringBuffer("\u0110.C\u1ed1ng hi\u1ebfn: ")
							.append(unitPrice).toString(), panelX + 15,
					y - 15, 0, 0);
		} else {
			Resources.currencySprite.drawFrame(0, panelX + 15, y + 1,
					0, 36, g);
			StringUtil.drawNumber(g, new StringBuffer(String.valueOf(currencyAmounts[0]))
					.toString(), 1, panelX + 27, y - 10,
					0);
			int temp = panelX
					+ panelWidth
					- StringUtil.font.stringWidth(new StringBuffer(String
							.valueOf(currencyAmounts[1])).toString()) - 27;
			Resources.currencySprite.drawFrame(1, temp, y + 1,
					0, 36, g);
			StringUtil.drawNumber(g, new StringBuffer(String.valueOf(currencyAmounts[1]))
					.toString(), 0, temp + 12, y - 10, 0);
		}

		if (inventoryItems == null) {
			return;
		}

		if (selectedTab == 0) {
			inventoryItems[idx].renderAt(g, panelX + 20, panelY + 78);
		}
		g.setClip(0, panelY + 142, screenWidth, 75);
		if (selectedTab == 0) {
			g.translate(0, -ListUi.anchor);
		}
		for (byte m = 0; m < inventoryItems.length; m++) {
			if (inventoryItems[m] != null) {
				inventoryItems[m].render(g);
				if (selectedTab == 0 && idx == m) {
					Drawing.drawOutline(g, inventoryItems[m].x,
							inventoryItems[m].y, inventoryItems[m].width,
							inventoryItems[m].height);
				}
			}
		}
		// Mark the last item while the inventory is not full
		if (inventoryItems.length != inventoryCapacity) {
			int last = inventoryItems.length - 1;
			SpriteData.drawSprite(g, 1133,
					inventoryItems[last].x + inventoryItems[last].width / 2,
					inventoryItems[last].y + inventoryItems[last].height / 2, 0, 3);
		}
	}

	private void drawPlayerPanel(Graphics g) {
		Drawing.drawHeaderBar(
				g,
				Player.getInstance().displayName);
		int x = panelX + 75;
		int y = panelY + 65;
		Player.getInstance().drawAt(g, x, y,
				(byte) 0);
		if (equipSlots != null) {
			for (byte i = 0; i < equipSlots.length; i++) {
				if (equipSlots[i] != null) {
					equipSlots[i].render(g);
					if (selectedTab == 1
							&& selectedIndex == i
							&& selectedIndex <= equipSlots.length - 1) {
						Drawing.drawOutline(g, equipSlots[i].x,
								equipSlots[i].y,
								equipSlots[i].width,
								equipSlots[i].height);
					}
				}
			}
			if (selectedTab == 1
					&& selectedIndex <= equipSlots.length - 1) {
				equipSlots[selectedIndex].renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		if (extraSlot != null) {
			extraSlot.render(g);
			if (selectedTab == 1
					&& selectedIndex == 4) {
				Drawing.drawOutline(g, extraSlot.x,
						extraSlot.y,
						extraSlot.width,
						extraSlot.height);
				extraSlot.renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		int textX = panelX + 93;
		int textY = panelY + 20;
		StringUtil.drawString(
				g,
				new StringBuffer(String.valueOf(Resources.levelLabel)).append(": ")
						.append(Player.getInstance().amount).toString(),
				textX, textY, 0, 0);
		textY += 13;
		StringUtil
				.drawString(g, new StringBuffer(String
						.valueOf(Resources.health)).append(": ")
						.append(hpCurrent).append("/")
						.append(hpMax).toString(), textX,
						textY, 0, 0);
		textY += 13;
		StringUtil
				.drawString(g, new StringBuffer(String
						.valueOf(Resources.experience)).append(": ")
						.append(MathUtil.percent(
								expCurrent,
								expMax)).append("%").toString(),
						textX, textY, 0, 0);
		textY += 13;
		StringUtil
				.drawString(g,
						new StringBuffer(String
								.valueOf(Resources.gender))
								.append(": ")
								.append(Resources.genderOptions[Player
										.getInstance().hairId]).toString(),
						textX, textY, 0, 0);
		drawSlot(g, selectedIndex);
	}

	private static void updateSlotSelection() {
		if (main.canvas.pointerPressed) {
			for (int i = equipSlots.length - 1; i >= 0; i--) {
				if (main.canvas.isTouched(equipSlots[i].x,
						equipSlots[i].y,
						equipSlots[i].width,
						equipSlots[i].height)) {
					selectedIndex = i;
					break;
				}
			}
			if (main.canvas.isTapped(dialog.world.x,
					dialog.world.y,
					dialog.world.width,
					dialog.world.height)) {
				selectedIndex = 4;
			}
		}
		// Slots 0-3 form a two-column grid, slot 4 is the extra slot
		if (main.canvas.keyPressed[main.canvas.keyRight]) {
			main.canvas.keyPressed[main.canvas.keyRight] = false;
			if (++selectedIndex >= 5) {
				selectedIndex = 0;
				return;
			}
		} else {
			if (main.canvas.keyPressed[main.canvas.keyLeft]) {
				main.canvas.keyPressed[main.canvas.keyLeft] = false;
				if (--selectedIndex >= 0) {
					return;
				}
			} else {
				if (main.canvas.keyPressed[main.canvas.keyDown]) {
					main.canvas.keyPressed[main.canvas.keyDown] = false;
					if (selectedIndex % 2 == 0) {
						if (selectedIndex + 2 < 6) {
							selectedIndex += 2;
							return;
						}
						selectedIndex = 0;
						return;
					}
					if (selectedIndex + 2 < 4) {
						selectedIndex += 2;
						return;
					}
					selectedIndex = 1;
					return;
				}
				if (!main.canvas.keyPressed[main.canvas.keyUp]) {
					return;
				}
				main.canvas.keyPressed[main.canvas.keyUp] = false;
				if (selectedIndex - 2 >= 0) {
					selectedIndex -= 2;
					return;
				}
				if (selectedIndex % 2 != 0) {
					selectedIndex = 3;
					return;
				}
			}
			selectedIndex = 4;
		}
	}

	private static void drawSkillPanel(Graphics g) {
		Drawing.drawFilledPanel(g, panelX, panelY,
				panelWidth, panelHeight / 2 + 35);
		if (dialog == null) {
			return;
		}
		StringUtil.drawText(g, dialog.player.displayName,
				centerX, panelY + 5, 0,
				Graphics.TOP | Graphics.HCENTER);
		int x = panelX + 85;
		int y = panelY + 65;
		dialog.player.drawAt(g, x, y,
				(byte) 0);
		if (dialog.forms != null) {
			for (byte i = 0; i < dialog.forms.length; i++) {
				if (dialog.forms[i] != null) {
					dialog.forms[i].render(g);
					if (selectedIndex == i
							&& selectedIndex <= dialog.forms.length - 1) {
						Drawing.drawOutline(g,
								dialog.forms[i].x, dialog.forms[i].y,
								dialog.forms[i].width, dialog.forms[i].height);
					}
				}
			}
			if (selectedIndex <= dialog.forms.length - 1) {
				dialog.forms[selectedIndex].renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		if (dialog.world != null) {
			dialog.world.render(g);
			if (selectedIndex == 4) {
				Drawing.drawOutline(g,
						dialog.world.x, dialog.world.y,
						dialog.world.width, dialog.world.height);
				dialog.world.renderAt(g, panelX + 20,
						panelY + 78);
			}
		}
		int textX = panelX + 110;
		int textY = panelY + 20;
		StringUtil.drawString(
				g,
				new StringBuffer(String.valueOf(Resources.levelLabel))
						.append(": ").append(dialog.player.amount)
						.toString(),
				textX, textY, 0, 0);
		textY += 13;
		StringUtil
				.drawString(g,
						new StringBuffer(String
								.valueOf(Resources.gender))
								.append(": ")
								.append(Resources.genderOptions[dialog.player.hairId])
								.toString(),
						textX, textY, 0, 0);
		if (GameState.horseIconState != -1) {
			textY += 13;
			g.drawImage(Resources.heartImage, textX,
					textY + 5, 0);
			StringUtil.drawString(
					g,
					new StringBuffer(": ").append(heartValue)
							.toString(),
					textX + Resources.heartImage.getWidth() + 5,
					textY, 0, 0);
			Resources.smallRingSprite.drawFrame(
					GameState.horseIconState,
					centerX
							- (dialog.player.displayName
									.length() + 1) * 7 / 2 - 3,
					panelY + 5, 0, Graphics.TOP | Graphics.HCENTER,
					g);
		}
	}

	// Centers the view on the given map position, with 24-pixel tiles
	public static void setViewport(int mx, int my) {
		colCount = screenWidth / 24 + 2;
		rowCount = screenHeight / 24 + 2;
		if (screenWidth % 24 != 0) {
			colCount++;
		}
		maxScrollX = GameMap.mapPixelWidth - screenWidth;
		maxScrollY = GameMap.mapPixelHeight - screenHeight;
		viewX = targetViewX = mx
				- centerX;
		viewY = targetViewY = my
				- centerY;
		if (viewX < 0) {
			viewX = 0;
		}
		if (viewX > maxScrollX) {
			viewX = maxScrollX;
		}
		if (viewY < 0) {
			viewY = 0;
		}
		if (viewY > maxScrollY) {
			viewY = maxScrollY;
		}
		firstCol = viewX / 24;
		lastCol = firstCol + colCount;
		if (firstCol < 0) {
			firstCol = 0;
		}
		if (lastCol > GameMap.mapWidth) {
			lastCol = GameMap.mapWidth;
		}
		firstRow = viewY / 24;
		lastRow = firstRow + rowCount;
		if (firstRow < 0) {
			firstRow = 0;
		}
		if (lastRow > GameMap.mapHeight) {
			lastRow = GameMap.mapHeight;
		}
	}
}
