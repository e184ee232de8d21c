/*
 * Builds and sends the client's outgoing network requests. Most public methods create a new
 * PacketBuffer with a numeric command, write body fields in a fixed order through getOutput(), and
 * call sendPacket, which passes the buffer to the shared SocketClient connection and then closes
 * it. The buffer lives in the shared packet field, so each builder assigns it just before sending.
 * Many commands are shared by several methods that differ only in a leading sub-action byte, and
 * optional fields are dropped when an argument equals a sentinel such as -1, -2 or null, so body
 * length varies. Some methods also update InventoryScreen, PlayerAvatar or GameCanvas state before
 * sending. Write failures are caught and never rethrown, mostly with a message on standard output.
 */
package unnamed;

import java.io.IOException;

public final class GlobalService {

	/**
	 * Taken once from SocketClient.getInstance() in the constructor; every send and the disconnect
	 * call go through it.
	 */
	private SocketClient connection;

	/**
	 * Created lazily by the first getInstance call and reused by every later one.
	 */
	private static GlobalService instance = null;

	/**
	 * Holds the buffer being built. Each builder replaces it, and sendPacket sends and closes
	 * whatever it holds at that moment, so a builder must assign it before calling sendPacket.
	 */
	PacketBuffer packet;

	/**
	 * Constructs the instance on the first call; later calls return that same object.
	 */
	public static GlobalService getInstance() {
		if (instance == null) {
			instance = new GlobalService();
		}
		return instance;
	}

	/**
	 * Public, so further instances can be created directly; only getInstance shares one.
	 */
	public GlobalService() {
		connection = SocketClient.getInstance();
	}

	/**
	 * Every builder ends here. The packet goes to the connection first and is closed only
	 * afterwards, so closing must stay after the send. The field must be non-null, since close is
	 * called on it.
	 */
	public final void sendPacket() {
		connection.send(packet);
		packet.close();
	}

	/**
	 * Delegates to the connection's onDisconnect; no packet is built.
	 */
	public final void disconnect() {
		connection.onDisconnect();
	}

	public final void requestNapDinaList() {
		// The body is one UTF string, the client id from AppConfig.
		packet = new PacketBuffer(-46);
		try {
			packet.getOutput().writeUTF(main.AppConfig.getClientId());
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_getListNapDina: ERROR");
		}
	}

	public final void sendCoiDo(byte i) {
		// Command -10 is shared with sendUseItem (0), sendDiscardItem (1), sendMoveItem (3),
		// sendPickItem (4) and sendRenewOption/sendRenewPrice (6). Only the leading byte tells
		// them apart, and 2 belongs to this method.
		packet = new PacketBuffer(-10);
		try {
			packet.getOutput().writeByte(2);
			packet.getOutput().writeByte(i);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_sendCoiDo : ERROR");
		}
	}

	/**
	 * Generic request: command becomes the packet's command number, and sub is the only body byte
	 * unless it is -1. For example, sub -1 gives an empty body and sub 3 gives the single byte 3.
	 */
	public final void sendCommand(int command, int sub) {
		packet = new PacketBuffer(command);
		try {
			if (sub != -1) {
				packet.getOutput().writeByte(sub);
			}
			// The sub value is printed even when it was -1 and nothing was written.
			System.out.println(new StringBuffer("sub=").append(sub)
					.toString());
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_sendCmd: ERROR");
		}
	}

	public final void sendLogin(String username, String password,
			String version) {
		// Body order: username, password and version as UTF strings, then the InventoryScreen
		// width and height as shorts, then a constant byte 1.
		packet = new PacketBuffer(-1);
		try {
			packet.getOutput().writeUTF(username);
			packet.getOutput().writeUTF(password);
			packet.getOutput().writeUTF(version);
			packet.getOutput().writeShort(InventoryScreen.screenWidth);
			packet.getOutput().writeShort(InventoryScreen.screenHeight);
			packet.getOutput().writeByte(1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_login: ERROR");
		}
	}

	public final void sendRegister(int subAction, String username,
			String password, String phoneNumber, int age, String referral) {
		// The layout depends on the arguments. subAction always comes first and referral always
		// comes last. username, password and phoneNumber are each written only when non-null, and
		// age only when not -1. For example, subAction 3, username "a", other strings null and age
		// -1 give: byte 3, UTF "a", UTF referral.
		packet = new PacketBuffer(-45);
		try {
			packet.getOutput().writeByte(subAction);
			if (username != null) {
				packet.getOutput().writeUTF(username);
			}
			if (password != null) {
				packet.getOutput().writeUTF(password);
			}
			if (phoneNumber != null) {
				packet.getOutput().writeUTF(phoneNumber);
			}
			if (age != -1) {
				packet.getOutput().writeInt(age);
			}
			// Sub-actions 0, 1 and 2 get an extra constant byte 1 just before the referral; any
			// other sub-action omits it.
			if (subAction == 1 || subAction == 2 || subAction == 0) {
				packet.getOutput().writeByte(1);
			}
			packet.getOutput().writeUTF(referral);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_dangky: ERROR");
		}
	}

	public final void sendCreatePlayer(int characterType, int hairStyle, int outfit) {
		// Three bytes in this order: characterType, hairStyle, outfit.
		packet = new PacketBuffer(-5);
		try {
			packet.getOutput().writeByte(characterType);
			packet.getOutput().writeByte(hairStyle);
			packet.getOutput().writeByte(outfit);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_createPlayerr: ERROR");
		}
	}

	public final void sendOsinInfo(String name, byte sub2, byte slot) {
		// Sub-action 0 of command -64. The same command also carries sendOsinTask (4),
		// sendOsinUnequip and sendOsinUnequipSlot (6) and sendOsinItemTransfer (11), while
		// sendOsinAction sends a caller-chosen sub-action.
		packet = new PacketBuffer(-64);
		try {
			packet.getOutput().writeByte(0);
			packet.getOutput().writeUTF(name);
			packet.getOutput().writeByte(sub2);
			packet.getOutput().writeByte(slot);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_sendInforOsin: ERROR");
		}
	}

	/**
	 * Sends at most one coordinate per call. It sends only when the avatar's position differs from
	 * the last one sent, which is cached in InventoryScreen.listStartC (x) and listStartD (y).
	 */
	public final void sendUserMove() {
		// Runs only while the inventory screen instance is the active screen.
		if (main.GameCanvas.currentScreen != InventoryScreen.getInstance()) {
			return;
		}
		// Level 5 never reports movement.
		if (GameMap.level == 5) {
			return;
		}
		// On these levels, movement is reported only while InventoryScreen.messages is non-empty.
		if ((GameMap.level == 0 || GameMap.level == 4 || GameMap.level == 6
				|| GameMap.level == 7 || GameMap.level == 9 || GameMap.level == 11)
				&& InventoryScreen.messages.size() == 0) {
			return;
		}
		// There is nothing to report when both cached coordinates already match the avatar.
		if (InventoryScreen.listStartC == PlayerAvatar.getInstance().x
				&& InventoryScreen.listStartD == PlayerAvatar.getInstance().y) {
			return;
		}
		packet = new PacketBuffer(-52);
		try {
			// x takes priority. If x changed, only x is sent and cached, even when y changed too;
			// y then stays stale and goes out on a later call. y is sent negated. For example,
			// with x unchanged at 100 and y moving from 50 to 60, the short -60 is sent and 60 is
			// cached.
			if (PlayerAvatar.getInstance().x != InventoryScreen.listStartC) {
				packet.getOutput().writeShort(PlayerAvatar.getInstance().x);
				InventoryScreen.listStartC = PlayerAvatar.getInstance().x;
			} else {
				packet.getOutput().writeShort(-PlayerAvatar.getInstance().y);
				InventoryScreen.listStartD = PlayerAvatar.getInstance().y;
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_loadUserMove: ERROR");
		}
	}

	public final void sendChangeMap(int mapId) {
		packet = new PacketBuffer(-8);
		try {
			// resetState runs before any byte is written, so the screen state is cleared even if a
			// write then fails.
			InventoryScreen.getInstance().resetState();
			packet.getOutput().writeByte(mapId);
			// For maps 4, 0, 6 and 9, the current InventoryScreen.ownerId follows as an int. For
			// any other map the body is only the map byte; ownerId is instead set to the player's
			// own id, and the left command becomes the crop panel.
			if (mapId == 4 || mapId == 0 || mapId == 6 || mapId == 9) {
				packet.getOutput().writeInt(InventoryScreen.ownerId);
			} else {
				InventoryScreen.ownerId = PlayerAvatar.getInstance().ownerId;
				InventoryScreen.getInstance().leftCommand = InventoryScreen
						.getInstance().cropPanel;
			}
			// Shared with sendGardenVisit: close any dialog, put the avatar in state 8, clear
			// lastAction, mark the screen finished and show the loading indicator, all before the
			// request is sent.
			main.GameCanvas.closeDialog();
			PlayerAvatar.getInstance().state = 8;
			InventoryScreen.lastAction = -1;
			InventoryScreen.finished = true;
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_changeMap: ERROR");
		}
	}

	public final void sendGardenVisit(int unused, int targetId) {
		// Uses the same command and client-side steps as sendChangeMap, with map byte 11 followed
		// by the target id as an int.
		packet = new PacketBuffer(-8);
		try {
			InventoryScreen.getInstance().resetState();
			packet.getOutput().writeByte(11);
			packet.getOutput().writeInt(targetId);
			main.GameCanvas.closeDialog();
			PlayerAvatar.getInstance().state = 8;
			InventoryScreen.lastAction = -1;
			InventoryScreen.finished = true;
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_thamvuontinhyeu: ERROR");
		}
	}

	public final void sendFarmAction(int subAction, int action, int landId) {
		packet = new PacketBuffer(-4);
		try {
			packet.getOutput().writeByte(subAction);
			packet.getOutput().writeByte(action);
			// The land byte is appended only for actions 2 and 3; other actions send just
			// subAction and action.
			if (action == 2 || action == 3) {
				packet.getOutput().writeByte(landId);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_farmAction: ERROR");
		}
	}

	public final void sendFarmActionAmount(int subAction, int action,
			int target, int amount) {
		packet = new PacketBuffer(-4);
		try {
			packet.getOutput().writeByte(subAction);
			packet.getOutput().writeByte(action);
			// Where sendFarmAction puts a land id, actions 2 and 3 here put a constant -1 byte,
			// and the amount always follows as an int. For example, subAction 1, action 2 and
			// amount 5 send bytes 1, 2, -1 and then the int 5; action 1 sends 1, 1 and the int.
			if (action == 2 || action == 3) {
				packet.getOutput().writeByte(-1);
			}
			packet.getOutput().writeInt(amount);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_farmAction: ERROR");
		}
	}

	/**
	 * Catches Exception, not only IOException, so runtime errors while building are logged as
	 * well. The flag goes out as a single boolean byte.
	 */
	public final void sendYesNoAnswer(byte dialogId, boolean accepted) {
		try {
			packet = new PacketBuffer(-39);
			packet.getOutput().writeByte(dialogId);
			packet.getOutput().writeBoolean(accepted);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_openYesNoDlg: ERROR");
		}
	}

	public final void sendNpcAction(byte npcId, int action) {
		try {
			packet = new PacketBuffer(-9);
			// Sub-action 0 of command -9, followed by the action byte; sendBuyAction uses 1 and
			// sendMapAction uses 2.
			packet.getOutput().writeByte(0);
			packet.getOutput().writeByte(action);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_npc: ERROR");
		}
	}

	public final void sendMapAction(int item, int amount) {
		try {
			packet = new PacketBuffer(-9);
			packet.getOutput().writeByte(2);
			// The type comes from InventoryScreen.selectedItem cast to MapNpc. If that item is
			// null or not a MapNpc, the field read or cast throws, the catch logs it, and neither
			// the loading indicator nor the send happens.
			packet.getOutput().writeByte(
					((MapNpc) InventoryScreen.selectedItem).typeId);
			packet.getOutput().writeByte(item);
			packet.getOutput().writeByte(amount);
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_bando: ERROR");
		}
	}

	public final void sendBuyAction(int item, int amount, int id) {
		try {
			packet = new PacketBuffer(-9);
			packet.getOutput().writeByte(1);
			packet.getOutput().writeByte(
					((MapNpc) InventoryScreen.selectedItem).typeId);
			// Unlike sendMapAction, the item is written as a short, followed by the amount and id
			// bytes.
			packet.getOutput().writeShort(item);
			packet.getOutput().writeByte(amount);
			packet.getOutput().writeByte(id);
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_muado: ERROR");
		}
	}

	public final void sendUseItem(int slotIndex) {
		try {
			packet = new PacketBuffer(-10);
			packet.getOutput().writeByte(0);
			packet.getOutput().writeByte(slotIndex);
			// Loading is shown before the request is sent, as in the other item requests of this
			// command.
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_sudung: ERROR");
		}
	}

	public final void sendDiscardItem(int slotIndex) {
		try {
			packet = new PacketBuffer(-10);
			packet.getOutput().writeByte(1);
			packet.getOutput().writeByte(slotIndex);
			// Adds the current InventoryScreen.pendingState after the slot.
			packet.getOutput().writeByte(InventoryScreen.pendingState);
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_sudung: ERROR");
		}
	}

	public final void sendMoveItem(byte type, byte subType, int fromIndex,
			int toIndex, int quantity) {
		try {
			packet = new PacketBuffer(-10);
			packet.getOutput().writeByte(3);
			packet.getOutput().writeByte(fromIndex);
			packet.getOutput().writeByte(toIndex);
			// From index, to index and quantity are one byte each, so a quantity of 200 is carried
			// as the byte value -56.
			packet.getOutput().writeByte(quantity);
			System.out.println(new StringBuffer("sendsoluong=").append(quantity)
					.toString());
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_chuyenItem: ERROR");
		}
	}

	public final void sendTreeInfo(int id1, int id2) {
		try {
			packet = new PacketBuffer(-11);
			// Sub-action 6 of command -11. The same command also carries sendGrowFruit (12),
			// sendQuestBeast (13), sendPlaceWarehouse (16) and sendReplaceGem (19).
			packet.getOutput().writeByte(6);
			packet.getOutput().writeByte(id1);
			packet.getOutput().writeByte(id2);
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_inforTree: ERROR");
		}
	}

	public final void sendChat(byte subAction, String message) {
		try {
			packet = new PacketBuffer(-13);
			// The caller picks the chat sub-action. sendChatTo fixes it at 3 and inserts the
			// target id as an int before the text.
			packet.getOutput().writeByte(subAction);
			packet.getOutput().writeUTF(message);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_chat: ERROR");
		}
	}

	public final void sendChatTo(int targetId, String message) {
		try {
			packet = new PacketBuffer(-13);
			packet.getOutput().writeByte(3);
			packet.getOutput().writeInt(targetId);
			packet.getOutput().writeUTF(message);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_chat: ERROR");
		}
	}

	public final void requestNpcInfo(int npcId) {
		try {
			packet = new PacketBuffer(-12);
			// Command -12, sub-action 0, asks for NPC info; requestNpcMarriageStatus sends the
			// same shape with 1.
			packet.getOutput().writeByte(0);
			packet.getOutput().writeByte(npcId);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_getInforNPC: ERROR");
		}
	}

	public final void requestNpcMarriageStatus(int npcId) {
		try {
			packet = new PacketBuffer(-12);
			packet.getOutput().writeByte(1);
			packet.getOutput().writeByte(npcId);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_getInforNPCTinhTrangHonNhan: ERROR");
		}
	}

	public final void sendWeddingReady(boolean isReady) {
		try {
			packet = new PacketBuffer(-61);
			// Command -61 carries sendWeddingReady (0), sendWeddingAccept (2) and sendWeddingKick
			// (4, with an int player id).
			packet.getOutput().writeByte(0);
			packet.getOutput().writeBoolean(isReady);
			sendPacket();
		} catch (Exception e) {
			System.out.println("weddingReady: ERROR");
		}
	}

	public final void sendWeddingAccept(boolean accepted) {
		try {
			packet = new PacketBuffer(-61);
			packet.getOutput().writeByte(2);
			packet.getOutput().writeBoolean(accepted);
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (IOException e) {
			System.out.println("weddingAccept: Error");
		}
	}

	public final void sendWeddingKick(int playerId) {
		try {
			packet = new PacketBuffer(-61);
			packet.getOutput().writeByte(4);
			packet.getOutput().writeInt(playerId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("weddingkick: Error");
		}
	}

	public final void sendGift(int targetId, byte subAction, byte giftType) {
		try {
			packet = new PacketBuffer(-7);
			// Command -7 bodies start with a type byte: here the caller's giftType, followed by
			// the target as an int. sendGiftItem fixes the type at 4 and sendUserInfoRequest at 8.
			packet.getOutput().writeByte(giftType);
			packet.getOutput().writeInt(targetId);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_tangqua: ERROR");
		}
	}

	public final void sendMarriageRequest(byte slotIndex) {
		try {
			packet = new PacketBuffer(-63);
			packet.getOutput().writeByte(1);
			packet.getOutput().writeByte(slotIndex);
			sendPacket();
		} catch (IOException e) {
			// Unlike the other methods, a write failure here prints a stack trace.
			e.printStackTrace();
		}
	}

	public final void sendMarriageRegistration(int age, String introduction) {
		try {
			packet = new PacketBuffer(-62);
			// Command -62, sub-action 0: age as an int, then the introduction text;
			// sendSelectDating uses sub-action 4.
			packet.getOutput().writeByte(0);
			packet.getOutput().writeInt(age);
			packet.getOutput().writeUTF(introduction);
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (IOException e) {
			System.out.println("sendThongtindangkykethon: Error");
		}
	}

	public final void sendSelectDating(int playerId) {
		packet = new PacketBuffer(-62);
		try {
			packet.getOutput().writeByte(4);
			packet.getOutput().writeInt(playerId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("selectDating : Error");
		}
	}

	public final void sendOsinAction(int playerId, byte subAction) {
		packet = new PacketBuffer(-64);
		try {
			// The sub-action comes from the caller, followed by the player id as an int.
			packet.getOutput().writeByte(subAction);
			packet.getOutput().writeInt(playerId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("thaotacOsin : Error");
		}
	}

	public final void sendOsinItemTransfer(int itemId, int sub2, int sub3) {
		try {
			packet = new PacketBuffer(-64);
			packet.getOutput().writeByte(11);
			packet.getOutput().writeInt(itemId);
			packet.getOutput().writeByte(sub2);
			packet.getOutput().writeByte(sub3);
			main.GameCanvas.showLoading();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_chuyenItemOsin: ERROR");
		}
	}

	public final void sendRenewPrice(int action, int slot, int price) {
		packet = new PacketBuffer(-10);
		try {
			// Sub-action 6 with a fixed list byte 2, the slot, and the price as an int.
			// sendRenewOption sends the same leading bytes with a caller-chosen list and no price.
			packet.getOutput().writeByte(6);
			packet.getOutput().writeByte(2);
			packet.getOutput().writeByte(slot);
			packet.getOutput().writeInt(price);
			sendPacket();
		} catch (IOException e) {
			System.out.println("giahando: Error");
		}
	}

	public final void sendOsinUnequip(int itemId, byte slotIndex,
			byte sub3) {
		packet = new PacketBuffer(-64);
		try {
			// Only the slot follows the item id here, whereas sendOsinUnequipSlot writes sub2
			// before the slot.
			packet.getOutput().writeByte(6);
			packet.getOutput().writeInt(itemId);
			packet.getOutput().writeByte(slotIndex);
			sendPacket();
		} catch (IOException e) {
			System.out.println("macdochoanOsin : Error");
		}
	}

	public final void sendOsinUnequipSlot(int itemId, byte sub2,
			byte slotIndex) {
		packet = new PacketBuffer(-64);
		try {
			packet.getOutput().writeByte(6);
			packet.getOutput().writeInt(itemId);
			packet.getOutput().writeByte(sub2);
			packet.getOutput().writeByte(slotIndex);
			sendPacket();
		} catch (IOException e) {
			System.out.println("macdochoanOsin : Error");
		}
	}

	public final void sendOsinTask(int itemId, byte[] slotIndex) {
		packet = new PacketBuffer(-64);
		try {
			packet.getOutput().writeByte(4);
			packet.getOutput().writeInt(itemId);
			// Negative slot entries are skipped and no count precedes the bytes. For example, {2,
			// -1, 5} puts only 2 and 5 after the item id.
			for (int i = 0; i < slotIndex.length; i++) {
				if (slotIndex[i] >= 0) {
					packet.getOutput().writeByte(slotIndex[i]);
				}
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("giaoviecOsin : Error");
		}
	}

	public final void sendFriendAction(int subAction, int playerId) {
		packet = new PacketBuffer(-15);
		try {
			packet.getOutput().writeByte(subAction);
			// A playerId of -1 means no player, and the body is then only the sub-action byte.
			if (playerId != -1) {
				packet.getOutput().writeInt(playerId);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("friend: Error");
		}
	}

	public final void sendMailAction(int subAction, int mailId) {
		try {
			packet = new PacketBuffer(-16);
			packet.getOutput().writeByte(subAction);
			// Sub-action 0 always carries the mail id, sub-action 1 carries it only when it is not
			// -1, and any other sub-action sends the byte alone.
			switch (subAction) {
			case 1:
				if (mailId != -1) {
					packet.getOutput().writeInt(mailId);
				}
				break;
			case 0:
				packet.getOutput().writeInt(mailId);
				break;
			}
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_mail: ERROR");
		}
	}

	public final void sendDiaryRequest(int diaryId) {
		try {
			packet = new PacketBuffer(-17);
			packet.getOutput().writeByte(diaryId);
			sendPacket();
			// Here the loading indicator is shown after the send, not before it.
			main.GameCanvas.showLoading();
		} catch (Exception e) {
			System.out.println("GlobalService_getDiary: ERROR");
		}
	}

	public final void sendWarehouseRequest(byte slotInfo) {
		try {
			packet = new PacketBuffer(-18);
			packet.getOutput().writeByte(0);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_kho: ERROR");
		}
	}

	public final void sendEventDataRequest(int eventId) {
		try {
			packet = new PacketBuffer(-19);
			packet.getOutput().writeByte(1);
			packet.getOutput().writeByte(eventId);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_getDataEvent: ERROR");
		}
	}

	public final void sendChangeArea(int areaId) {
		try {
			packet = new PacketBuffer(-21);
			packet.getOutput().writeByte(1);
			packet.getOutput().writeByte(areaId);
			// The screen is marked finished and reset before the request is sent.
			InventoryScreen.finished = true;
			InventoryScreen.getInstance().resetState();
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_chuyenKhuvuc: ERROR");
		}
	}

	public final void sendPickItem(int itemId) {
		try {
			packet = new PacketBuffer(-10);
			// Sub-action 4 under -10 carries the item id as a full int, unlike the byte slot
			// indices of the other -10 requests.
			packet.getOutput().writeByte(4);
			packet.getOutput().writeInt(itemId);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_luomItem: ERROR");
		}
	}

	public final void sendShopBrowse(byte shopIndex, int itemId) {
		try {
			packet = new PacketBuffer(-22);
			// Command -22 groups shop requests by leading byte: sendShopDataRequest 0, this browse
			// request 1, sendHangStall 3 and sendCancelMap 5.
			packet.getOutput().writeByte(1);
			packet.getOutput().writeInt(itemId);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_gianhangtudo: ERROR");
		}
	}

	public final void sendHangStall(int art, int usr, int money) {
		try {
			packet = new PacketBuffer(-22);
			packet.getOutput().writeByte(3);
			packet.getOutput().writeByte(art);
			packet.getOutput().writeByte(usr);
			// The price goes out as an int after the two byte fields.
			packet.getOutput().writeInt(money);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_treoban: ERROR");
		}
	}

	public final void sendShopDataRequest(boolean showAll) {
		try {
			packet = new PacketBuffer(-22);
			packet.getOutput().writeByte(0);
			packet.getOutput().writeBoolean(showAll);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_getDataShopTudo: ERROR");
		}
	}

	public final void sendCancelMap(int mapId) {
		try {
			packet = new PacketBuffer(-22);
			packet.getOutput().writeByte(5);
			packet.getOutput().writeByte(mapId);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_huybando: ERROR");
		}
	}

	public final void sendGiftItem(int master, int sub2) {
		try {
			packet = new PacketBuffer(-7);
			packet.getOutput().writeByte(4);
			packet.getOutput().writeInt(master);
			packet.getOutput().writeByte(sub2);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_tangqua: ERROR");
		}
	}

	public final void sendReceiveGift(byte giftType, int slot) {
		try {
			packet = new PacketBuffer(-7);
			// The caller's gift type leads, followed by the slot as a byte rather than an id.
			packet.getOutput().writeByte(giftType);
			packet.getOutput().writeByte(slot);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_nhanqua: ERROR");
		}
	}

	public final void sendSkipQuest(int slot, int usr) {
		try {
			packet = new PacketBuffer(-23);
			packet.getOutput().writeByte(slot);
			packet.getOutput().writeByte(usr);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_skipQuest: ERROR");
		}
	}

	public final void sendGrowFruit(int slot) {
		try {
			packet = new PacketBuffer(-11);
			packet.getOutput().writeByte(12);
			packet.getOutput().writeByte(slot);
			sendPacket();
		} catch (Exception e) {
			System.out.println("GlobalService_cayAnquaTruongthanh: ERROR");
		}
	}

	public final void sendOpenPocket(int sub1, int sub2) {
		packet = new PacketBuffer(-6);
		try {
			// Sub-action 5 of command -6, followed by the two caller bytes.
			packet.getOutput().writeByte(5);
			packet.getOutput().writeByte(sub1);
			packet.getOutput().writeByte(sub2);
			sendPacket();
		} catch (IOException e) {
			System.out.println("openPocket: Error");
		}
	}

	public final void sendQuestBeast(int unitId) {
		packet = new PacketBuffer(-11);
		try {
			packet.getOutput().writeByte(13);
			packet.getOutput().writeByte(unitId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("questTanthu: Error");
		}
	}

	public final void sendCook(byte sub1, int unitId) {
		packet = new PacketBuffer(-25);
		try {
			packet.getOutput().writeByte(sub1);
			// The unit id is written as a short, which keeps only its low 16 bits; for example,
			// 70000 would go out as 4464.
			packet.getOutput().writeShort(unitId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("nauan: Error");
		}
	}

	public final void sendBuyFoodItems(byte sub1, int quantity) {
		packet = new PacketBuffer(-25);
		try {
			packet.getOutput().writeByte(sub1);
			packet.getOutput().writeByte(quantity);
			// After sub1 and quantity, each entries2 index whose stock is 1 is written as a byte
			// and its stock set to 0, so the marked selection is consumed as it is sent. For
			// example, stocks {0, 1, 1} append bytes 1 and 2. The reset happens while building, so
			// entries written before a failing write are already cleared.
			byte i = 0;
			for (; i < InventoryScreen.entries2.length; i++) {
				if (InventoryScreen.entries2[i].stock != 1) {
					continue;
				}
				packet.getOutput().writeByte(i);
				InventoryScreen.entries2[i].stock = 0;
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("muaCTMonan: Error");
		}
	}

	public final void sendClearFood(int sub1) {
		packet = new PacketBuffer(-26);
		try {
			packet.getOutput().writeByte(0);
			// Same marked-entry scan as sendBuyFoodItems, behind a fixed sub-action 0.
			byte i = 0;
			for (; i < InventoryScreen.entries2.length; i++) {
				if (InventoryScreen.entries2[i].stock != 1) {
					continue;
				}
				packet.getOutput().writeByte(i);
				InventoryScreen.entries2[i].stock = 0;
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("epda: Error");
		}
	}

	public final void sendDig(int sub0, int sub1) {
		packet = new PacketBuffer(-26);
		try {
			packet.getOutput().writeByte(sub0);
			packet.getOutput().writeByte(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("boda: Error");
		}
	}

	public final void sendCheckHarvest(int sub0, int sub1) {
		packet = new PacketBuffer(-26);
		try {
			packet.getOutput().writeByte(7);
			// Sub-action 7, followed by sub1 as a short.
			packet.getOutput().writeShort(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("coixaygio: Error");
		}
	}

	public final void sendPlaceWarehouse(int sub1) {
		packet = new PacketBuffer(-11);
		try {
			packet.getOutput().writeByte(16);
			// Sub-action 16, followed by sub1 as a short rather than a byte.
			packet.getOutput().writeShort(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("datkho: Error");
		}
	}

	public final void sendRaiseAnimal(int sub0, int slot,
			int sub2) {
		packet = new PacketBuffer(-28);
		try {
			// The byte order is sub0, sub2, then slot, which is not the parameter order.
			packet.getOutput().writeByte(sub0);
			packet.getOutput().writeByte(sub2);
			packet.getOutput().writeByte(slot);
			sendPacket();
		} catch (IOException e) {
			System.out.println("vatnuoi: Error");
		}
	}

	public final void sendRaiseOsinAction(int action, int osinId, int sub2,
			int animalId) {
		packet = new PacketBuffer(-28);
		try {
			// The order is action, sub2, osinId, then animalId as an int; this also differs from
			// the parameter order.
			packet.getOutput().writeByte(action);
			packet.getOutput().writeByte(sub2);
			packet.getOutput().writeByte(osinId);
			packet.getOutput().writeInt(animalId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("vatnuoiOsinAction: Error");
		}
	}

	public final void sendHatchEgg(int sub1) {
		packet = new PacketBuffer(-28);
		try {
			packet.getOutput().writeByte(18);
			packet.getOutput().writeByte(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("aptrung: Error");
		}
	}

	public final void sendAnimalToggle(int animalId, int targetId, boolean isToggle) {
		packet = new PacketBuffer(-28);
		try {
			packet.getOutput().writeByte(9);
			// targetId is written before animalId, followed by the toggle flag.
			packet.getOutput().writeByte(targetId);
			packet.getOutput().writeByte(animalId);
			packet.getOutput().writeBoolean(isToggle);
			sendPacket();
		} catch (IOException e) {
			System.out.println("vatnuoichet: Error");
		}
	}

	public final void sendUserInfoRequest(int sub1) {
		packet = new PacketBuffer(-7);
		try {
			packet.getOutput().writeByte(8);
			packet.getOutput().writeInt(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("loadInforUser: Error");
		}
	}

	public final void sendCollect(int sub0, int sub1) {
		packet = new PacketBuffer(-29);
		try {
			packet.getOutput().writeByte(sub0);
			packet.getOutput().writeByte(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("thuhoachDina: Error");
		}
	}

	public final void sendHarvestCrop(int sub0, int sub1) {
		packet = new PacketBuffer(-29);
		try {
			// A fixed sub-action 3 of command -29 comes before the two caller bytes; sendCollect
			// lets the caller supply the first byte instead.
			packet.getOutput().writeByte(3);
			packet.getOutput().writeByte(sub0);
			packet.getOutput().writeByte(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("thuhoachDinaVatnuoi: Error");
		}
	}

	public final void sendFishing(int subAction, int param) {
		packet = new PacketBuffer(-30);
		try {
			packet.getOutput().writeByte(subAction);
			// A param of -1 omits the byte and leaves only the sub-action; sendFishPond and
			// sendUpgradeItem follow the same convention.
			if (param != -1) {
				packet.getOutput().writeByte(param);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("cauca: Error");
		}
	}

	public final void sendFishPond(int sub0, int sub1) {
		packet = new PacketBuffer(-32);
		try {
			packet.getOutput().writeByte(sub0);
			if (sub1 != -1) {
				packet.getOutput().writeByte(sub1);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("hoca: Error");
		}
	}

	public final void sendReplaceGem(int sub1) {
		packet = new PacketBuffer(-11);
		try {
			packet.getOutput().writeByte(19);
			packet.getOutput().writeByte(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("thayngoc: Error");
		}
	}

	public final void sendRenewOption(int list, int slot) {
		packet = new PacketBuffer(-10);
		try {
			packet.getOutput().writeByte(6);
			packet.getOutput().writeByte(list);
			packet.getOutput().writeByte(slot);
			sendPacket();
		} catch (IOException e) {
			System.out.println("giahando: Error");
		}
	}

	public final void sendUpgradeItem(int command, int productType) {
		packet = new PacketBuffer(-34);
		try {
			packet.getOutput().writeByte(command);
			if (productType != -1) {
				packet.getOutput().writeByte(productType);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("nangcapdo: Error");
		}
	}

	public final void sendLottery() {
		packet = new PacketBuffer(-35);
		try {
			packet.getOutput().writeByte(1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("quayso: Error");
		}
	}

	public final void sendRequest6() {
		// Command 6 with an empty body; sendRequest3, sendRequest16, sendRequest18 and
		// sendRequest19 have the same shape with other commands.
		packet = new PacketBuffer(6);
		sendPacket();
	}

	public final void sendSingleByte(byte value) {
		packet = new PacketBuffer(4);
		try {
			packet.getOutput().writeByte(value);
		} catch (IOException e) {
		}
		// sendPacket sits outside the try, so the packet is sent even when the write throws, and
		// that failure is not reported.
		sendPacket();
	}

	public final void sendStringRequest(String text) {
		packet = new PacketBuffer(11);
		try {
			packet.getOutput().writeUTF(text);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public final void sendByteArray(byte[] data) {
		packet = new PacketBuffer(15);
		try {
			// The length prefix is a single byte, so it describes arrays of up to 255 bytes; for
			// example, {7, 8, 9} goes out as 3, 7, 8, 9. A null array throws inside the try, the
			// throw is ignored, and an empty packet is still sent.
			packet.getOutput().writeByte(data.length);
			for (int i = 0; i < data.length; i++) {
				packet.getOutput().write(data[i]);
			}
		} catch (Exception e) {
		}
		sendPacket();
	}

	public final void sendRequest19() {
		packet = new PacketBuffer(19);
		sendPacket();
	}

	public final void sendRequest18() {
		packet = new PacketBuffer(18);
		sendPacket();
	}

	public final void sendIntRequest21(int value) {
		packet = new PacketBuffer(21);
		try {
			packet.getOutput().writeByte(value);
		} catch (Exception e) {
		}
		// As with sendSingleByte, the send happens even if the write threw.
		sendPacket();
	}

	public final void sendRequest3() {
		packet = new PacketBuffer(3);
		sendPacket();
	}

	public final void sendCardPayment(String serial, String mang, String price) {
		packet = new PacketBuffer(-49);
		try {
			// Three UTF strings in order: serial, mang, price; the price is sent as text.
			packet.getOutput().writeUTF(serial);
			packet.getOutput().writeUTF(mang);
			packet.getOutput().writeUTF(price);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_napthe: ERROR");
		}
	}

	public final void sendPlaceFood(int type) {
		packet = new PacketBuffer(-36);
		try {
			packet.getOutput().writeByte(2);
			packet.getOutput().writeByte(type);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_datthucan: ERROR");
		}
	}

	public final void sendTakeBackItems(int sub1, int sub2, int sub3) {
		packet = new PacketBuffer(-36);
		try {
			packet.getOutput().writeByte(6);
			// Each sub value is written only when it is zero or more, in order; for example, (2,
			// -1, 4) gives 6, 2, 4.
			if (sub1 >= 0) {
				packet.getOutput().writeByte(sub1);
			}
			if (sub2 >= 0) {
				packet.getOutput().writeByte(sub2);
			}
			if (sub3 >= 0) {
				packet.getOutput().writeByte(sub3);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_tuxi: ERROR");
		}
	}

	public final void sendRecallItem(int itemId) {
		packet = new PacketBuffer(-36);
		// Item 100 returns without writing or sending; the check comes after the packet field has
		// already been replaced.
		if (itemId == 100) {
			return;
		}
		try {
			packet.getOutput().writeByte(5);
			packet.getOutput().writeByte(itemId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_thathu: ERROR");
		}
	}

	public final void sendExchangeIndex(int recipeId) {
		packet = new PacketBuffer(-36);
		try {
			packet.getOutput().writeByte(8);
			packet.getOutput().writeByte(recipeId);
			System.out.println(new StringBuffer("indexxxx=")
					.append(recipeId).toString());
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_thuDoi: ERROR");
		}
	}

	public final void sendPlaceItem(int sub0, int sub1) {
		packet = new PacketBuffer(-36);
		try {
			// The caller supplies the -36 sub-action directly, such as the 2 that sendPlaceFood
			// fixes.
			packet.getOutput().writeByte(sub0);
			packet.getOutput().writeByte(sub1);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_thu: ERROR");
		}
	}

	public final void sendGuideRequest(int pageId) {
		packet = new PacketBuffer(-38);
		try {
			// A pageId of -1 sends the command with an empty body.
			if (pageId != -1) {
				packet.getOutput().writeByte(pageId);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_huongdan: ERROR");
		}
	}

	public final void sendLinkUpdate(int mapId, int usrName, String text, int value) {
		packet = new PacketBuffer(-70);
		try {
			// Body: mapId as a short, usrName as a byte, the text, then value as an int.
			packet.getOutput().writeShort(mapId);
			packet.getOutput().writeByte(usrName);
			packet.getOutput().writeUTF(text);
			packet.getOutput().writeInt(value);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_getlinkUpdate: ERROR");
		}
	}

	public final void sendCreateFamily(String name, String password,
			int imageId) {
		packet = new PacketBuffer(-40);
		try {
			packet.getOutput().writeByte(0);
			packet.getOutput().writeUTF(name);
			// The image id sits between name and password, and the password is appended only when
			// non-null, making it the optional last field.
			packet.getOutput().writeByte(imageId);
			if (password != null) {
				packet.getOutput().writeUTF(password);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_taoFam: ERROR");
		}
	}

	public final void sendFamilyInfo(int sub1, int familyId) {
		packet = new PacketBuffer(-40);
		try {
			// Command -40 groups family requests by leading byte: sendCreateFamily 0, this info
			// request 3, sendLeaveFamily 4, sendJoinFamily 6, sendFamilyNotice 7.
			packet.getOutput().writeByte(3);
			packet.getOutput().writeInt(familyId);
			sendPacket();
		} catch (IOException e) {
			System.out.println(new StringBuffer("GlobalService_Fam: ERROR- sub=")
					.append(3).toString());
		}
	}

	public final void sendLeaveFamily(int targetId, boolean isKick, int usrName) {
		packet = new PacketBuffer(-40);
		try {
			packet.getOutput().writeByte(4);
			packet.getOutput().writeInt(targetId);
			// After the target id, isKick follows as a one-byte boolean and usrName as a byte.
			packet.getOutput().writeBoolean(isKick);
			packet.getOutput().writeByte(usrName);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_roiFam: ERROR");
		}
	}

	public final void sendFamilyNotice(String notice) {
		packet = new PacketBuffer(-40);
		try {
			packet.getOutput().writeByte(7);
			packet.getOutput().writeUTF(notice);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_fam_thongbao: ERROR");
		}
	}

	public final void sendJoinFamily(int familyId) {
		packet = new PacketBuffer(-40);
		try {
			packet.getOutput().writeByte(6);
			packet.getOutput().writeInt(familyId);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_gianhapFam: ERROR");
		}
	}

	public final void sendFamilyBagTransfer(int action, int itemId,
			int productType) {
		packet = new PacketBuffer(-42);
		try {
			packet.getOutput().writeByte(action);
			// The item id's width depends on action: a byte for 2, an int for 3, and absent for
			// other actions. productType always ends the body.
			if (action == 2) {
				packet.getOutput().writeByte(itemId);
			} else if (action == 3) {
				packet.getOutput().writeInt(itemId);
			}
			packet.getOutput().writeByte(productType);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_chuyendo_Tui_KhoFam: ERROR");
		}
	}

	public final void sendChangeWarehousePassword(String oldPassword, String newPassword) {
		packet = new PacketBuffer(-44);
		try {
			packet.getOutput().writeUTF(oldPassword);
			packet.getOutput().writeUTF(newPassword);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_doiMKKho: ERROR");
		}
	}

	public final void sendClearFamilyWarehouse(int conf) {
		packet = new PacketBuffer(-42);
		try {
			// Sub-action 5 of command -42, with conf as an int.
			packet.getOutput().writeByte(5);
			packet.getOutput().writeInt(conf);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_xoadoKhoFam: ERROR");
		}
	}

	public final void sendBlockDoor(byte sub1, byte sub2) {
		// Command 15 here carries two plain bytes; sendByteArray, sendMove2048 and sendFlushMoves
		// use the same command with other body layouts.
		packet = new PacketBuffer(15);
		try {
			packet.getOutput().writeByte(sub1);
			packet.getOutput().writeByte(sub2);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_chanCua: ERROR");
		}
	}

	public final void sendBetRatio(int sub1, int sub2, int sub3, int sub4, int sub5, int sub6) {
		packet = new PacketBuffer(-50);
		try {
			// A fixed byte 1, then the six values in argument order.
			packet.getOutput().writeByte(1);
			packet.getOutput().writeByte(sub1);
			packet.getOutput().writeByte(sub2);
			packet.getOutput().writeByte(sub3);
			packet.getOutput().writeByte(sub4);
			packet.getOutput().writeByte(sub5);
			packet.getOutput().writeByte(sub6);
			sendPacket();
		} catch (IOException ex) {
			System.out.println("GlobalService_tileCuoc: ERROR");
		}
	}

	public final void sendRequest16() {
		packet = new PacketBuffer(16);
		sendPacket();
	}

	public final void sendMove2048() {
		packet = new PacketBuffer(15);
		try {
			// Nothing is sent when no move has been recorded; this check comes after the packet
			// field is replaced.
			if (Board2048.moveHistory == null || Board2048.moveHistory.size() == 0) {
				return;
			}
			// Every recorded move array is copied byte by byte in recording order, with no
			// separators or counts; for example, moves {1, 2} and {3} give 1, 2, 3.
			for (int i = 0; i < Board2048.moveHistory.size(); i++) {
				byte[] moveData = (byte[]) Board2048.moveHistory.elementAt(i);
				for (byte j = 0; j < moveData.length; j++) {
					packet.getOutput().writeByte(moveData[j]);
				}
			}
			// The history is cleared before the send, so the next call does not include these
			// moves again.
			Board2048.moveHistory.removeAllElements();
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_move2048: ERROR");
		}
	}

	public final void sendWallDirection(int subAction, int playerId, int vol) {
		packet = new PacketBuffer(-67);
		try {
			packet.getOutput().writeByte(subAction);
			packet.getOutput().writeInt(playerId);
			// Here -2, not -1, is the value that omits the trailing byte, so -1 itself is sent.
			if (vol != -2) {
				packet.getOutput().writeByte(vol);
			}
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_dirTuongsap: ERROR");
		}
	}

	public final void sendOpenShop(int sub1, int sub2) {
		packet = new PacketBuffer(-68);
		try {
			// The first byte is the current InventoryScreen.activeTab rather than an argument.
			packet.getOutput().writeByte(InventoryScreen.activeTab);
			packet.getOutput().writeByte(sub1);
			packet.getOutput().writeByte(sub2);
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_openShop: ERROR");
		}
	}

	public final void sendDecoSelectItem(int value, int slot, int sizeLimit) {
		// Command -69 groups decoration requests: this select-item request 1, sendDecoSelectSlot
		// 2, sendDecoThrowItem 3.
		packet = new PacketBuffer(-69);
		try {
			packet.getOutput().writeByte(1);
			// value goes out as a short, followed by slot and sizeLimit as bytes.
			packet.getOutput().writeShort(value);
			packet.getOutput().writeByte(slot);
			packet.getOutput().writeByte(sizeLimit);
			sendPacket();
		} catch (IOException e) {
			System.out.println("deco_select_item: ERROR");
		}
	}

	public final void sendDecoSelectSlot(int itemId, int cate, int vol) {
		packet = new PacketBuffer(-69);
		try {
			packet.getOutput().writeByte(2);
			packet.getOutput().writeByte(itemId);
			packet.getOutput().writeByte(cate);
			packet.getOutput().writeByte(vol);
			sendPacket();
		} catch (IOException e) {
			System.out.println("deco_select_item: ERROR");
		}
	}

	public final void sendDecoThrowItem(int index) {
		packet = new PacketBuffer(-69);
		try {
			packet.getOutput().writeByte(3);
			packet.getOutput().writeByte(index);
			sendPacket();
		} catch (IOException e) {
			System.out.println("deco_throw_item: ERROR");
		}
	}

	public final void sendStartSmash(boolean isSmash) {
		packet = new PacketBuffer(9);
		try {
			// Command 9 with a single boolean byte.
			packet.getOutput().writeBoolean(isSmash);
			sendPacket();
		} catch (IOException e) {
			System.out.println("startPhaGach: ERROR");
		}
	}

	public final void sendFlushMoves() {
		packet = new PacketBuffer(15);
		try {
			// Same flush as sendMove2048, but drawn from BoardScreen.history.
			if (BoardScreen.history == null || BoardScreen.history.size() == 0) {
				return;
			}
			for (int i = 0; i < BoardScreen.history.size(); i++) {
				byte[] moveData = (byte[]) BoardScreen.history.elementAt(i);
				for (byte j = 0; j < moveData.length; j++) {
					packet.getOutput().writeByte(moveData[j]);
				}
			}
			// Cleared before sending, so a later call starts from an empty history.
			BoardScreen.history.removeAllElements();
			sendPacket();
		} catch (IOException e) {
			System.out.println("GlobalService_move2048: ERROR");
		}
	}
}
