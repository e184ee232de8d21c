package unnamed;

import java.io.IOException;
import java.util.Vector;

// Handlers that read server packets and apply them to the inventory screen state.
public final class ServerMessageHandler implements NetCallback {

	private static void updateItems(PacketBuffer bb) throws IOException {
		byte subType;
		switch (subType = bb.getInput().readByte()) {

			case 0 : {
				InventoryScreen.maxTabs = bb.getInput().readByte();

				byte capacity;

				// one extra slot is kept while the capacity is below maxTabs
				if ((capacity = bb.getInput().readByte()) < InventoryScreen.maxTabs) {
					InventoryScreen.extraSlots = new Sprite[capacity + 1];
				} else {
					InventoryScreen.extraSlots = new Sprite[capacity];
				}

				for (byte slot = 0; slot < InventoryScreen.extraSlots.length; slot++) {
					InventoryScreen.extraSlots[slot] = new BasicCell();
					InventoryScreen.extraSlots[slot].layout(7, InventoryScreen.panelX + 16,
							InventoryScreen.panelY + 25, slot);
				}

				byte cellKind;
				while (bb.getInput().available() > 0) {
					byte slotIndex = bb.getInput().readByte();

					switch (cellKind = bb.getInput().readByte()) {

						case 0 : {
							InventoryScreen.extraSlots[slotIndex] = new BasicCell(
									bb.getInput().readShort(), bb.getInput().readShort(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readUTF(),
									bb.getInput().readShort(), bb.getInput().readByte(),
									bb.getInput().readBoolean());

							break;
						}

						case 1 : {
							InventoryScreen.extraSlots[slotIndex] = new TimedCell(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readByte(), bb.getInput().readByte(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readShort(),
									bb.getInput().readByte(), bb.getInput().readByte(),
									bb.getInput().readBoolean());

							break;
						}
						case 2 : {
							InventoryScreen.extraSlots[slotIndex] = new ScriptCell(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readBoolean(),
									MathUtil.readImage(bb));

							break;
						}

						case 3 : {
							InventoryScreen.extraSlots[slotIndex] = new PlainCell(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readBoolean());

							break;
						}

						case 4 : {
							InventoryScreen.extraSlots[slotIndex] = new CounterCell(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readByte(), bb.getInput().readUTF(),
									bb.getInput().readByte(), bb.getInput().readByte(),
									bb.getInput().readBoolean(), MathUtil.readImage(bb));

							((CounterCell) InventoryScreen.extraSlots[slotIndex]).value = bb.getInput()
									.readShort();

							break;
						}
						case 6 : {
							InventoryScreen.extraSlots[slotIndex] = new FishSprite(
									bb.getInput().readShort(), bb.getInput().readUTF(),
									bb.getInput().readUTF(), bb.getInput().readByte(),
									bb.getInput().readByte(), bb.getInput().readBoolean(),
									MathUtil.readImage(bb));
						}
					}

					InventoryScreen.extraSlots[slotIndex].layout(7, InventoryScreen.panelX + 16,
							InventoryScreen.panelY + 25, slotIndex);
				}

				InventoryScreen.layoutGridRow(InventoryScreen.extraSlots.length, 2);
				InventoryScreen.getInstance().openSellList();

				break;
			}

			case 1 : {
				byte newCapacity = bb.getInput().readByte();
				Sprite[] oldSlots = new Sprite[InventoryScreen.extraSlots.length - 1];

				for (byte i = 0; i < InventoryScreen.extraSlots.length - 1; i++) {
					oldSlots[i] = InventoryScreen.extraSlots[i];
				}

				if (newCapacity < InventoryScreen.maxTabs) {
					InventoryScreen.extraSlots = new Sprite[newCapacity + 1];
				} else {
					InventoryScreen.extraSlots = new Sprite[newCapacity];
				}

				for (byte slot = 0; slot < InventoryScreen.extraSlots.length; slot++) {
					if (slot < oldSlots.length) {
						InventoryScreen.extraSlots[slot] = oldSlots[slot];
					} else {
						InventoryScreen.extraSlots[slot] = new TimedCell();
					}

					InventoryScreen.extraSlots[slot].layout(7, InventoryScreen.panelX + 16,
							InventoryScreen.panelY + 25, slot);
				}
				System.gc();
				InventoryScreen.layoutGridRow(InventoryScreen.extraSlots.length, 2);

				InventoryScreen.selectedIndex = InventoryScreen.extraSlots.length - 1;
				ListUi.ensureVisible(InventoryScreen.selectedIndex);

				break;
			}

			default : {
				return;
			}

		}
	}

	private static void updateUserList(PacketBuffer b) throws IOException {
		InventoryScreen.getInstance().entries.removeAllElements();

		while (b.getInput().available() > 0) {
			InventoryScreen.getInstance().entries
					.addElement(new ChatEntry(-1, b.getInput().readUTF()));
		}

		if (InventoryScreen.getInstance().entries.size() > 0) {
			ListUi.setItemsFixed(InventoryScreen.getInstance().entries, 15, Drawing.PANEL_HEIGHT);
		}

	}

	private static void updateRoomList(PacketBuffer b) throws IOException {
		byte sub = 0;

		switch (sub = b.getInput().readByte()) {
			case 2 : {
				boolean found = false;
				InventoryScreen.rowLists = new Vector[]{new Vector<Object>(), new Vector<Object>()};

				byte count = b.getInput().readByte();

				byte i;
				for (i = 0; i < count; i++) {
					InventoryScreen.rowLists[0]
							.addElement(new ChatEntry(-1, b.getInput().readUTF()));
				}

				if (count > 0) {
					InventoryScreen.activeTab = 0;
					found = true;
				}

				while (b.getInput().available() > 0) {
					InventoryScreen.rowLists[1].addElement(
							new ChatEntry(b.getInput().readInt(), b.getInput().readUTF()));

					InventoryScreen.activeTab = 1;
					found = true;
				}

				InventoryScreen.paused = found;
				if (found && (InventoryScreen.bodyMode == 100)) {
					InventoryScreen.getInstance().enterListMode();
				}
				break;
			}

			case 3 : {
				byte listIndex;

				if ((listIndex = b.getInput().readByte()) == 0) {
					InventoryScreen.rowLists[0]
							.addElement(new ChatEntry(-1, b.getInput().readUTF()));
					InventoryScreen.activeTab = 0;
				} else {
					InventoryScreen.rowLists[1].addElement(
							new ChatEntry(b.getInput().readInt(), b.getInput().readUTF()));

					InventoryScreen.activeTab = 1;
				}

				// 2 marks that both lists received something
				if ((InventoryScreen.lastSelection == -1)
						|| (InventoryScreen.lastSelection == InventoryScreen.activeTab)) {
					InventoryScreen.lastSelection = InventoryScreen.activeTab;
				} else {
					InventoryScreen.lastSelection = 2;
				}
				break;
			}
		}

	}

	private static void updateEntryList(PacketBuffer bb) throws IOException {
		byte sub;
		switch (sub = bb.getInput().readByte()) {
			case 0 : {
				while (bb.getInput().available() > 0) {
					InventoryScreen.itemList.addElement(new ListItem(bb.getInput().readByte(),
							bb.getInput().readInt(), bb.getInput().readUTF(),
							bb.getInput().readShort()));
				}

				break;
			}
			case 1 : {
				int removedLevel = bb.getInput().readInt();
				byte index = 0;

				while (index < InventoryScreen.itemList.size()) {
					ListItem item;

					if ((item = ((ListItem) InventoryScreen.itemList.elementAt(index)))
							.level != removedLevel) {
						index++;
					} else {
						InventoryScreen.itemList.removeElement(item);

						if (InventoryScreen.itemList.size() == 0) {
							InventoryScreen.getInstance().activePanel = null;
							InventoryScreen.getInstance().messageSlots = null;
						} else if (InventoryScreen.itemList.size()
								<= InventoryScreen.selectedIndex) {
							InventoryScreen.selectedIndex = InventoryScreen.itemList.size() - 1;
						}

						ListUi.ensureVisible(InventoryScreen.selectedIndex);

						break;
					}
				}

				main.canvas.refresh();

				break;
			}
			case 2 : {
				InventoryScreen.itemList.removeAllElements();

				while (bb.getInput().available() > 0) {
					ListItem item;
					if ((item = new ListItem(bb.getInput().readByte(), bb.getInput().readInt(),
							bb.getInput().readUTF())).type == 0) {
						item.detail = String.valueOf(bb.getInput().readShort());
					}

					InventoryScreen.itemList.addElement(item);
				}

				// entries of type 1 are moved to the end of the list
				for (int i = 0; i < InventoryScreen.itemList.size(); i++) {
					ListItem item;
					if ((item = ((ListItem) InventoryScreen.itemList.elementAt(i))).type
							== 1) {
						InventoryScreen.itemList.removeElementAt(i);
						InventoryScreen.itemList.addElement(item);
					}
				}

				main.canvas.refresh();

				break;
			}
		}
	}

	private static void handleMessage(PacketBuffer bb) throws IOException {
		byte sub;
		switch (sub = bb.getInput().readByte()) {

			case 0 : {
				Player player;
				if ((player = InventoryScreen.findPlotById(bb.getInput().readInt())) != null) {
					player.showBubble(bb.getInput().readUTF());
				}

				break;
			}

			case 1 : {

				if (InventoryScreen.menuOptions == null) {
					InventoryScreen.menuOptions = new Vector<Object>();
					InventoryScreen.getInstance().initialWidth = InventoryScreen.screenWidth;
				}

				String author = bb.getInput().readUTF() + ": ";
				String mensagem = bb.getInput().readUTF();

				InventoryScreen.menuOptions.addElement(author);
				InventoryScreen.menuOptions.addElement(mensagem);

				String[] linhas = TextWrapper.instance.wrap(author + mensagem, 140);
				for (int i = 0; i < linhas.length; i++) {
					InventoryScreen.bucketLists[2].addElement(linhas[i]);
				}
				if (InventoryScreen.screenState == 4 && InventoryScreen.activeTab != 2) {
					InventoryScreen.blinking[2] = true;
				}

				break;
			}

			case 2 : {

				String author = bb.getInput().readUTF() + ": ";
				String mensagem = bb.getInput().readUTF();
				String[] linhas = TextWrapper.instance.wrap(author + mensagem, 140);

				for (int i = 0; i < linhas.length; i++) {
					InventoryScreen.bucketLists[1].addElement(linhas[i]);
				}

				if (InventoryScreen.screenState != 4) {
					InventoryScreen.blinking[1] = true;
				} else if (InventoryScreen.activeTab != 1) {
					InventoryScreen.blinking[1] = true;
				}

				break;
			}

			case 3 : {
				InventoryScreen.getInstance().addEntryWithText(bb.getInput().readInt(),
						bb.getInput().readUTF(), bb.getInput().readUTF());

				if (InventoryScreen.screenState != 4) {
					if (Resources.chatIcon == null) {
						Resources.chatIcon = Resources.dataArchive.load("iconChat");
					}
				} else if (InventoryScreen.activeTab != 0) {
					InventoryScreen.blinking[0] = true;
				}

				break;
			}
		}

	}

	private static void applyBoardUpdate(PacketBuffer bb) throws IOException {
		byte sub = bb.getInput().readByte();
		System.out.println("sub=" + sub + ", SCR=" + InventoryScreen.screenState);

		switch (sub) {
			case 0 : {
				byte slot = bb.getInput().readByte();
				boolean consumed = bb.getInput().readBoolean();

				switch (InventoryScreen.entries2[MathUtil.abs(slot)].type) {
					case 0 : {
						int x = InventoryScreen.entries2[slot].cellX;
						int y = InventoryScreen.entries2[slot].cellY;
						byte equipType = ((BasicCell) InventoryScreen.entries2[slot]).type2;
						Sprite previous = InventoryScreen.equipSlots[equipType];
						InventoryScreen.equipSlots[equipType] = new BasicCell(
								(BasicCell) InventoryScreen.entries2[slot]);
						InventoryScreen.equipSlots[equipType].cellX = previous.cellX;
						InventoryScreen.equipSlots[equipType].cellY = previous.cellY;

						if (!consumed) {
							InventoryScreen.entries2[slot] = previous;
						} else {
							InventoryScreen.entries2[slot].reset();
						}

						InventoryScreen.entries2[slot].cellX = x;
						InventoryScreen.entries2[slot].cellY = y;

						break;
					}

					default : {
						if (InventoryScreen.entries2[slot].level == 1) {
							InventoryScreen.entries2[slot].reset();
						} else {
							InventoryScreen.entries2[slot].level--;
						}

						break;
					}
				}

				break;
			}

			case 1 : {
				byte slot = bb.getInput().readByte();
				byte listIndex;

				if ((listIndex = bb.getInput().readByte()) == 0) {
					InventoryScreen.entries2[slot].reset();
				} else {
					InventoryScreen.extraSlots[slot].reset();
				}

				break;
			}

			case 2 : {
				byte slot = bb.getInput().readByte();
				int x = InventoryScreen.entries2[slot].cellX;
				int y = InventoryScreen.entries2[slot].cellY;
				InventoryScreen.entries2[slot] = new BasicCell(InventoryScreen.equipSlots[3]);
				InventoryScreen.equipSlots[3].reset();
				InventoryScreen.entries2[slot].cellX = x;
				InventoryScreen.entries2[slot].cellY = y;

				break;
			}

			case 3 : {
				byte direction = bb.getInput().readByte();
				byte amount = bb.getInput().readByte();

				if (direction != 0) {
					byte source = bb.getInput().readByte();

					while (bb.getInput().available() > 0) {
						byte target = bb.getInput().readByte();
						int x = InventoryScreen.extraSlots[target].cellX;
						int y = InventoryScreen.extraSlots[target].cellY;
						byte level = bb.getInput().readByte();

						switch (InventoryScreen.entries2[source].type) {
							case 0 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new BasicCell(
											(BasicCell) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 1 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new TimedCell(
											(TimedCell) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 2 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new ScriptCell(
											(ScriptCell) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 3 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new PlainCell(
											(PlainCell) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;

							case 4 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new CounterCell(
											(CounterCell) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;

								break;
							case 6 :

								if (InventoryScreen.extraSlots[target].itemId == -1) {
									InventoryScreen.extraSlots[target] = new FishSprite(
											(FishSprite) InventoryScreen.entries2[source]);
								}

								InventoryScreen.extraSlots[target].level = level;
						}

						InventoryScreen.extraSlots[target].cellX = x;
						InventoryScreen.extraSlots[target].cellY = y;
					}

					if (InventoryScreen.entries2[source].level == amount) {
						InventoryScreen.entries2[source].reset();
					} else {
						InventoryScreen.entries2[source].level -= amount;
					}
				} else {
					byte source = bb.getInput().readByte();

					while (bb.getInput().available() > 0) {
						byte target = bb.getInput().readByte();
						int x = InventoryScreen.entries2[target].cellX;
						int y = InventoryScreen.entries2[target].cellY;
						byte level = bb.getInput().readByte();

						switch (InventoryScreen.extraSlots[source].type) {
							case 0 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new BasicCell(
											(BasicCell) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 1 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new TimedCell(
											(TimedCell) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 2 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new ScriptCell(
											(ScriptCell) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 3 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new PlainCell(
											(PlainCell) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;

							case 4 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new CounterCell(
											(CounterCell) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;

								break;
							case 6 :

								if (InventoryScreen.entries2[target].itemId == -1) {
									InventoryScreen.entries2[target] = new FishSprite(
											(FishSprite) InventoryScreen.extraSlots[source]);
								}

								InventoryScreen.entries2[target].level = level;
						}

						InventoryScreen.entries2[target].cellX = x;
						InventoryScreen.entries2[target].cellY = y;
					}

					if (InventoryScreen.extraSlots[source].level == amount) {
						InventoryScreen.extraSlots[source].reset();
					} else {
						InventoryScreen.extraSlots[source].level -= amount;
					}
				}

				break;
			}

			case 4 : {
				InventoryScreen.cropTypes.addElement(
						new Marker(bb.getInput().readInt(), bb.getInput().readShort(),
								bb.getInput().readUTF(), bb.getInput().readByte() * 24,
								bb.getInput().readByte() * 24, MathUtil.readImage(bb)));
				InventoryScreen.activeObjects.addElement(
						InventoryScreen.cropTypes.elementAt(InventoryScreen.cropTypes.size() - 1));

				break;
			}

			case 5 : {
				// -1 (or no id) removes every marker
				int markerId = -1;

				if (bb.getInput().available() > 0) {
					markerId = bb.getInput().readInt();
				}

				if (markerId == -1) {
					for (byte i = 0; i < InventoryScreen.cropTypes.size(); i++) {
						Marker marker = (Marker) InventoryScreen.cropTypes.elementAt(i);
						InventoryScreen.activeObjects.removeElement(marker);
					}

					InventoryScreen.cropTypes.removeAllElements();
				} else {
					for (byte i = 0; i < InventoryScreen.cropTypes.size(); i++) {
						Marker marker;
						if ((marker = (Marker) InventoryScreen.cropTypes.elementAt(i)).id
								== markerId) {
							InventoryScreen.activeObjects.removeElement(marker);
							InventoryScreen.cropTypes.removeElementAt(i);

							break;
						}
					}
				}

				InventoryScreen.updateSelection();

				break;
			}

			case 6 : {
				byte listIndex = bb.getInput().readByte();
				byte slot = bb.getInput().readByte();
				int ownerId = bb.getInput().readInt();

				switch (listIndex) {
					case 0 :
						if (InventoryScreen.entries2[slot].type == 0) {
							((BasicCell) InventoryScreen.entries2[slot]).expiry = bb.getInput()
									.readShort();
						} else if (InventoryScreen.entries2[slot].type == 4) {
							((CounterCell) InventoryScreen.entries2[slot]).value = bb.getInput()
									.readShort();
						}

						break;
					case 1 :
						if (InventoryScreen.extraSlots[slot].type == 0) {
							((BasicCell) InventoryScreen.extraSlots[slot]).expiry = bb.getInput()
									.readShort();
						} else if (InventoryScreen.extraSlots[slot].type == 4) {
							((CounterCell) InventoryScreen.extraSlots[slot]).value = bb.getInput()
									.readShort();
						}

						break;

					case 2 : {
						if (ownerId == -1) {
							InventoryScreen.equipSlots[slot].expiry = bb.getInput().readShort();
						} else {
							InventoryScreen.equipItems[slot].expiry = bb.getInput().readShort();
						}

						break;
					}
				}

				break;
			}
		}

	}

}
