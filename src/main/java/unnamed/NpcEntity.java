/*
 * A map NPC driven by a numeric state machine. Each call to tick advances an animation frame from
 * MapData route tables indexed by kind and may move the NPC. draw renders its sprite parts, name,
 * countdown and status icons from the same kind and frame. onAction turns a tap into a server
 * request or a two-entry menu, depending on state, finished and busy. tickTimer counts a
 * minutes:seconds timer down and sends an exchange request at zero.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class NpcEntity extends MapEntity {

	/**
	 * Splits seconds into minutes and seconds, e.g. 125 gives 2 and 5; minutes fit the byte only
	 * for values below 7680.
	 */
	public final void setTimer(short s) {
		minutes = (byte) (s / 60);
		seconds = (byte) (s % 60);
	}

	/**
	 * Stores elapsedSeconds plus one for the countdown drawn in state 6, e.g. 59 gives 1 minute 0
	 * seconds.
	 */
	public final void setCountdown(short elapsedSeconds) {
		short remaining = (short) (elapsedSeconds + 1);
		countdownMinutes = (byte) (remaining / 60);
		countdownSeconds = (byte) (remaining % 60);
	}
	private String name;
	private byte spriteId;
	private boolean hideName;
	/**
	 * Read by tick, draw and onAction; the spawning constructor sets 3 (wander).
	 */
	public byte state;
	/**
	 * Movement subtracts speed times direction, so 1 moves left and -1 moves right.
	 */
	private byte direction;
	public byte speed;
	public byte verticalSpeed;
	private byte frame;
	/**
	 * Index into every MapData table used here.
	 */
	private byte kind;
	/**
	 * Shared by states 2, 4 and 7 as a step or pass count.
	 */
	private byte counter;
	public int frameIndex;
	public boolean busy;
	public boolean finished;
	private byte minutes;
	private byte seconds;
	public byte countdownMinutes;
	public byte countdownSeconds;
	public Image portrait;
	public int iconId;
	/**
	 * Wraps at 2000 and drives the every-100, 250 and 400 tick checks.
	 */
	private int tick;
	public PlayerAvatar target;
	private boolean chasing;
	private byte wanderStep;

	public NpcEntity() {
		name = "";
		state = 2;
		direction = 1;
		speed = 2;
		verticalSpeed = 2;
		counter = 0;
		busy = false;
		portrait = null;
		iconId = -1;
	}

	public NpcEntity(String npcName, byte s, byte mapKind, int spawnX, int spawnY, boolean hiddenLabel) {
		name = "";
		state = 2;
		direction = 1;
		speed = 2;
		verticalSpeed = 2;
		counter = 0;
		busy = false;
		portrait = null;
		iconId = -1;
		name = npcName;
		// -1 or an index past portalsW falls back to 0, so lookups by kind stay in range.
		if (mapKind == -1 || mapKind >= MapData.portalsW.length) {
			mapKind = 0;
		}
		spriteId = s;
		kind = mapKind;
		// Spawn is in 24-pixel tiles, e.g. (3, 5) becomes (72, 120).
		x = spawnX * 24;
		y = spawnY * 24;
		state = 3;
		// A 0 result becomes 1 so the NPC always has a horizontal heading.
		direction = (byte) GameUtil.randomRange(-1, 2);
		if (direction == 0) {
			direction = 1;
		}
		// A random start keeps the modulo timers of different NPCs out of step.
		tick = GameUtil.randomRange(0, 2000);
		hideName = hiddenLabel;
	}

	/**
	 * Copies identity and position only; state, timers and flags are left unchanged.
	 */
	public final void copyFrom(NpcEntity npc) {
		name = npc.name;
		spriteId = npc.spriteId;
		kind = npc.kind;
		direction = npc.direction;
		x = npc.x;
		y = npc.y;
	}

	/**
	 * No-op while finished or busy. At 0:00 it sends the exchange request on every call. Otherwise
	 * it takes off one second and, when seconds reach 0, borrows a minute as 60 seconds, e.g. 1:01
	 * becomes 0:60. At 0:01 it sends the request instead.
	 */
	public final void tickTimer() {
		if (finished || busy) {
			return;
		} else if (seconds == 0 && minutes == 0) {
			GlobalService.getInstance().sendExchangeIndex(InventoryScreen.indexOfDialog(this));
			return;
		} else if (seconds >= 0) {
			seconds--;
			if (seconds <= 0) {
				seconds = 0;
				if (minutes > 0) {
					minutes--;
					seconds = 60;
				} else {
					GlobalService.getInstance().sendExchangeIndex(InventoryScreen.indexOfDialog(this));
					return;
				}
			}
			return;
		} else {
			return;
		}
	}

	public final void tick() {
		tick++;
		if (tick >= 2000) {
			tick = 0;
		}
		switch (state) {
		case 0: // '\0'
			break;

		case 1: // '\001'
			break;

		// Only state 2 counts 50 ticks and then switches to wandering (state 3).
		case 2: // '\002'
		case 5: // '\005'
			frameIndex++;
			if (frameIndex >= MapData.routesX[kind].length) {
				frameIndex = 0;
			}
			frame = MapData.routesX[kind][frameIndex];
			if (state == 2) {
				counter++;
				if (counter == 50) {
					counter = 0;
					state = 3;
				}
			}
			break;

		case 3: // '\003'
			// Kind 17 freezes while an inventory menu is open; draw hides it in the same case.
			if (InventoryScreen.hasMenu && kind == 17) {
				break;
			}
			frameIndex++;
			if (frameIndex >= MapData.routesY[kind].length) {
				frameIndex = 0;
			}
			// The position moves only when the route entry changes, so repeated entries hold the
			// NPC still.
			if (frame != MapData.routesY[kind][frameIndex]) {
				x -= speed * direction;
				y += verticalSpeed;
			}
			frame = MapData.routesY[kind][frameIndex];
			// A blocked tile or map edge snaps x back and flips the direction.
			switch (direction) {
			case -1:
				if (GameMap.isBlocked(x + speed, y) || x >= GameMap.mapPixelWidth - 24) {
					x = GameMap.alignToTile(x + speed) - speed;
					direction = 1;
				}
				break;

			case 1:
				if (GameMap.isBlocked(x - speed, y) || x <= 24) {
					x = GameMap.alignToTile(x - speed) + 24 + (speed - 1);
					direction = -1;
				}
				break;
			}
			// Blocked above or at the top makes verticalSpeed positive; blocked below or at the
			// bottom makes it negative.
			if (GameMap.isBlocked(x, y - GameUtil.abs(verticalSpeed)) || y <= 24) {
				y = GameMap.alignToTile(y - GameUtil.abs(verticalSpeed)) + 24 + (GameUtil
							.abs(verticalSpeed) - 1);
				verticalSpeed = (byte) GameUtil.abs(verticalSpeed);
			} else if (GameMap.isBlocked(x, y + GameUtil.abs(verticalSpeed)) || y >= GameMap.mapPixelHeight - 24) {
				y = GameMap.alignToTile(y + GameUtil.abs(verticalSpeed)) - GameUtil.abs(verticalSpeed);
				verticalSpeed = (byte) GameUtil.abs(verticalSpeed);
				verticalSpeed = (byte) (-verticalSpeed);
			}
			break;

		case 4: // '\004'
			// Each full pass of routesZ adds one to counter; after 7 passes the NPC moves to state
			// 6 and is marked finished.
			frameIndex++;
			if (frameIndex >= MapData.routesZ[kind].length) {
				frameIndex = 0;
				counter++;
			}
			if (counter == 7) {
				state = 6;
				finished = true;
				counter = 0;
			}
			frame = MapData.routesZ[kind][frameIndex];
			break;

		// Needs a non-null target. The NPC either wanders near the target, idles within 30 pixels
		// and starts wandering on a 100th tick, or walks toward it.
		case 6: // '\006'
			if (chasing) {
				if (tick % 250 == 0) {
					chasing = false;
				}
				frameIndex++;
				if (frameIndex >= MapData.routesY[kind].length) {
					frameIndex = 0;
				}
				frame = MapData.routesY[kind][frameIndex];
				if (GameUtil.abs(target.x - x) > 40) {
					direction = (byte) (-direction);
					wanderStep = (byte) GameUtil.randomRange(-1, 1);
				}
				if (GameUtil.abs(target.y - y) > 40) {
					wanderStep = (byte) (-wanderStep);
					direction = (byte) GameUtil.randomRange(-1, 2);
					if (direction == 0) {
						direction = -1;
					}
				}
				// Half speed: with speed 2 this is 1 pixel per tick.
				x -= speed * direction / 2;
				y += wanderStep;
				if (GameUtil.abs(target.x - x) >= 45 || GameUtil.abs(target.y - y) >= 45) {
					chasing = false;
				}
			} else if (!chasing && GameUtil.abs(target.x - x) <= 30 && GameUtil.abs(target.y - y) <= 30) {
				frameIndex++;
				if (frameIndex >= MapData.routesX[kind].length) {
					frameIndex = 0;
				}
				frame = MapData.routesX[kind][frameIndex];
				if (tick % 100 == 0) {
					chasing = true;
					direction = (byte) GameUtil.randomRange(-1, 2);
					if (direction == 0) {
						direction = -1;
					}
					wanderStep = (byte) GameUtil.randomRange(-1, 2);
				}
			} else {
				// Direction is set toward the target, and each axis moves only while more than 30
				// pixels away.
				if (target.x > x + 30) {
					direction = -1;
				} else if (target.x < x - 30) {
					direction = 1;
				}
				if (target.y > y && verticalSpeed < 0) {
					verticalSpeed = (byte) (-verticalSpeed);
				}
				if (target.y < y && verticalSpeed > 0) {
					verticalSpeed = (byte) (-verticalSpeed);
				}
				frameIndex++;
				if (frameIndex >= MapData.routesY[kind].length) {
					frameIndex = 0;
				}
				if (GameUtil.abs(target.x - x) > 30) {
					x -= speed * direction;
				}
				if (GameUtil.abs(target.y - y) > 30) {
					y += verticalSpeed;
				}
				frame = MapData.routesY[kind][frameIndex];
			}
			break;

		case 7: // '\007'
			// Counter 1 or being the selected item plays routesX; otherwise the NPC wanders as in
			// state 3.
			if (tick % 400 == 0) {
				counter = 1;
			}
			if (counter == 1 || InventoryScreen.selectedItem == this) {
				frameIndex++;
				if (frameIndex >= MapData.routesX[kind].length) {
					frameIndex = 0;
				}
				frame = MapData.routesX[kind][frameIndex];
				counter++;
				if (counter == 50) {
					counter = 0;
				}
			} else {
				frameIndex++;
				if (frameIndex >= MapData.routesY[kind].length) {
					frameIndex = 0;
				}
				if (frame != MapData.routesY[kind][frameIndex]) {
					x -= speed * direction;
					y += verticalSpeed;
				}
				frame = MapData.routesY[kind][frameIndex];
				switch (direction) {
				case -1:
					if (GameMap.isBlocked(x + speed, y) || x >= GameMap.mapPixelWidth - 24) {
						x = GameMap.alignToTile(x + speed) - speed;
						direction = 1;
					}
					break;

				case 1: // '\001'
					if (GameMap.isBlocked(x - speed, y) || x <= 24) {
						x = GameMap.alignToTile(x - speed) + 24 + (speed - 1);
						direction = -1;
					}
					break;
				}
				if (GameMap.isBlocked(x, y - GameUtil.abs(verticalSpeed)) || y <= 24) {
					y = GameMap.alignToTile(y - GameUtil.abs(verticalSpeed)) + 24 + (GameUtil
								.abs(verticalSpeed) - 1);
					verticalSpeed = (byte) GameUtil.abs(verticalSpeed);
				} else if (GameMap.isBlocked(x, y + GameUtil.abs(verticalSpeed)) || y >= GameMap.mapPixelHeight - 24) {
					y = GameMap.alignToTile(y + GameUtil.abs(verticalSpeed)) - GameUtil.abs(verticalSpeed);
					verticalSpeed = (byte) GameUtil.abs(verticalSpeed);
					verticalSpeed = (byte) (-verticalSpeed);
				}
			}
			break;

		case 8: // '\b'
			frameIndex++;
			if (frameIndex >= MapData.routesX[kind].length) {
				frameIndex = 0;
			}
			frame = MapData.routesX[kind][frameIndex];
			break;
		}
	}

	public final void draw(Graphics g) {
		if (spriteId == -1) {
			return;
		}
		// Direction 1 gives transform 0 and tile 36 for drawBigRegion; anything else gives 2 and
		// 40.
		int transform = direction != 1 ? 2 : 0;
		int tile = direction == 1 ? 36 : 40;
		int x1 = x - (MapData.startFlagsB[kind] >> 1) * direction;
		int count = MapData.portalsW[kind][frame].length;

		// Hiệu ứng hover khi chọn NPC
		if (InventoryScreen.selectedItem == this) {
			GameText.focusSprite.draw(x, y - 2, 0, 3, g);
		}

		// Vẽ sprite NPC
		for (byte b = 0; b < count; b = (byte) (b + 1)) {
			if (!InventoryScreen.hasMenu || kind != 17) {
				// Each part is offset from x1 by its kind times direction and from y by its level.
				int x2 = x1 + MapData.portalsW[kind][frame][b].kind * direction;
				int y2 = y + MapData.portalsW[kind][frame][b].level;
				MapData.drawBigRegion(g, MapData.portalsW[kind][frame][b].id, x2, y2, transform, tile);
			}
		}
		// Name sits at nameY - 10, countdown at nameY - 17, and status images at nameY.
		int nameY = y - MapData.startFlagsA[kind] - 3;

		// Vẽ tên NPC
		if (layer == 0 && !hideName) {
			TextRenderer.drawText(g, name, x, nameY - 10, 2);
		}
		// Vẽ countdown khi state == 6
		if (state == 6 && (countdownMinutes > 0 || countdownSeconds > 0)) {
			// Parts are unpadded, so 1 minute 5 seconds reads 1:5.
			String countdownText = new StringBuffer(String.valueOf(countdownMinutes)).append(":").append(countdownSeconds)
					.toString();
			TextRenderer.drawShadowText(g, countdownText, x, nameY - 17, 2);
		}

		if (busy) {
			// Anchor 33 is HCENTER | BOTTOM and 3 is HCENTER | VCENTER.
			g.drawImage(GameText.puImage, x, nameY, 33);
			GameText.livestockIconSprite.drawFrame(0, x, nameY - 10, 0, 3, g);
		}

		// Vẽ icon NPC
		if (finished) {
			g.drawImage(GameText.puImage, x, nameY, 33);
			// A portrait takes precedence over the iconId frame; iconId -1 draws no icon.
			if (portrait != null) {
				g.drawImage(portrait, x, nameY - 10, 3);
			} else if (iconId != -1) {
				GameText.cropSprite.drawFrame(iconId, x, nameY - 10, 0, 3, g);
			}
		}
	}

	/**
	 * Checks state 8, then finished, then busy, each sending a request and showing loading.
	 * Otherwise states 5, 6 and 7 open two-entry menus and other states do nothing.
	 */
	public final void onAction() {
		if (state == 8) {
			GlobalService.getInstance().sendNpcAction((byte) 0, (int) spriteId);
			GameCanvas.showLoading();
		} else if (finished) {
			GlobalService.getInstance().sendCommand(-36, 11);
			GameCanvas.showLoading();
		} else if (busy) {
			GlobalService.getInstance().sendCollect(7, InventoryScreen.indexOfDialog(this));
			GameCanvas.showLoading();
		} else {
			switch (state) {

			case 5: // '\005'
				Vector items = new Vector();
				items.addElement(new MenuItem2("B\u1eaft gi\u1eef", new ShowSettingsAction3(this)));
				items.addElement(new MenuItem2("Th\u1ea3 \u0111i", new ConfirmReleaseAction(this)));
				GameCanvas.menu.show(items, 2);
				break;

			case 6: // '\006'
				Vector items2 = new Vector();
				items2.addElement(new MenuItem2("V\u1ec1 nh\u00e0", new CancelAction(this)));
				items2.addElement(new MenuItem2("B\u00e1n th\u00fa", new DeclineAction(this)));
				GameCanvas.menu.show(items2, 2);
				break;

			case 7: // '\007'
				NpcEntity npc = this;
				Vector items3 = new Vector();
				items3.addElement(new MenuItem2("D\u1eabn theo", new SendSelectedAction2(this, npc)));
				items3.addElement(new MenuItem2("B\u00e1n th\u00fa", new SetAmountAction(this, npc)));
				GameCanvas.menu.show(items3, 2);
				break;
			}
		}

	}
}
