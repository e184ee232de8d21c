package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class ServerMessageHandler implements NetCallback {
    public NetCallback fallbackHandler;

    // Race track: set-up, bet updates and race results.
    private static void applyGameState(PacketBuffer packet) throws IOException {
        switch (packet.getInput().readByte()) {
            case 0: {
                main.screen.hideWaiting();
                ServerMessageHandler.getInstance();
                GameCanvas.mapLoading = true;
                GameCanvas.getInstance().clearScene();
                Player.getLocalPlayer().x = GameUtil.randomBetween(1, 78) * 24 + GameUtil.randomBetween(0, 24);
                Player.getLocalPlayer().y = 120 + GameUtil.randomBetween(0, 10);
                Player.getLocalPlayer().direction = 2;
                Player.getLocalPlayer().actionState = 8;
                if (Player.getLocalPlayer().pet != null) {
                    Player.getLocalPlayer().pet.x = GameUtil.randomBetween(Player.getLocalPlayer().x - 30, Player.getLocalPlayer().x + 30);
                    Player.getLocalPlayer().pet.y = GameUtil.randomBetween(Player.getLocalPlayer().y - 30, Player.getLocalPlayer().y + 30);
                }
                GameCanvas.spawnX = Player.getLocalPlayer().x;
                GameCanvas.spawnY = Player.getLocalPlayer().y;
                GameMap.mapType = 10;
                GameCanvas.getInstance().resetMap();
                GameMap.mapName = "Truong dua";
                GameCanvas.mapZone = 0;
                GameMap.loadResources("map");
                GameCanvas.setViewOrigin(72, 192);
                GameCanvas.setGameMode(0);
                GameCanvas.getInstance().reloadMap();
                GameCanvas.mapLoading = false;
                Player.getLocalPlayer().setMapName(GameMap.mapName);
                Player.getLocalPlayer().moveSpeed = 24;
                GameCanvas.selectedLine = -1;
                GameCanvas.getInstance().betInputs = new InputBox[GameText.racerNames.length];
                GameCanvas.getInstance().textLines = new String[GameText.racerNames.length + 1];
                int k = GameCanvas.getInstance().betInputs.length - 1;
                while (k >= 0) {
                    GameCanvas.getInstance().betInputs[k] = new InputBox();
                    GameCanvas.getInstance().betInputs[k].width = 40;
                    GameCanvas.getInstance().betInputs[k].height = 20;
                    GameCanvas.getInstance().betInputs[k].setMaxLength(3);
                    GameCanvas.getInstance().betInputs[k].x = GameCanvas.panelX + 120;
                    GameCanvas.getInstance().betInputs[k].y = GameCanvas.panelY + 55 + k * 28;
                    GameCanvas.getInstance().betInputs[k].focused = false;
                    GameCanvas.getInstance().betInputs[k].setText("0");
                    GameCanvas.getInstance().betInputs[k].setInputType((byte) 1);
                    --k;
                }
                GameCanvas.raceTimer = packet.getInput().readShort();
                GameCanvas.getInstance();
                GameCanvas.balance = packet.getInput().readShort();
                GameCanvas.getInstance().racers = new Racer[6];
                byte i = 0;
                while (i < 6) {
                    byte nameIndex = packet.getInput().readByte();
                    GameCanvas.getInstance().racers[i] = new Racer(nameIndex, GameText.racerNames[nameIndex]);
                    GameCanvas.getInstance().racers[i].x = 72;
                    GameCanvas.getInstance().racers[i].y = (i + 6) * 24 + 12;
                    ++i;
                }
                GameCanvas.getInstance();
                GameCanvas.slotValues = new int[6];
                if (packet.getInput().available() > 0) {
                    byte j = 0;
                    while (j < 6) {
                        GameCanvas.getInstance();
                        GameCanvas.slotValues[j] = packet.getInput().readByte();
                        GameCanvas.getInstance().textLines[j] = new StringBuffer(String.valueOf(packet.getInput().readByte())).toString();
                        ++j;
                    }
                } else {
                    byte count3 = 0;
                    while (count3 < 6) {
                        GameCanvas.getInstance();
                        GameCanvas.slotValues[count3] = 0;
                        GameCanvas.getInstance().textLines[count3] = "0";
                        ++count3;
                    }
                }
                GameCanvas.getInstance().openRaceMenu();
                return;
            }
            case 1: {
                main.screen.hideWaiting();
                byte count = 0;
                while (count < 6) {
                    GameCanvas.getInstance().textLines[count] = new StringBuffer(String.valueOf(packet.getInput().readByte())).toString();
                    GameCanvas.getInstance().betInputs[count].setText("0");
                    ++count;
                }
                return;
            }
            case 2: {
                Racer.typeCount = packet.getInput().readByte();
                byte startIndex = packet.getInput().readByte();
                byte count3 = 0;
                while (count3 < 6) {
                    GameCanvas.getInstance().racers[count3].checkpoints = new int[Racer.typeCount];
                    GameCanvas.getInstance().racers[count3].checkpointFlags = new byte[Racer.typeCount];
                    GameCanvas.getInstance().racers[count3].nextCheckpoint = (byte) (startIndex + 1);
                    int o = startIndex;
                    while (o < Racer.typeCount) {
                        GameCanvas.getInstance().racers[count3].checkpoints[o] = packet.getInput().readInt();
                        GameCanvas.getInstance().racers[count3].checkpointFlags[o] = packet.getInput().readByte();
                        ++o;
                    }
                    if (Racer.maxValue < GameCanvas.getInstance().racers[count3].checkpoints[Racer.typeCount - 1]) {
                        Racer.maxValue = GameCanvas.getInstance().racers[count3].checkpoints[Racer.typeCount - 1];
                    }
                    GameCanvas.getInstance().racers[count3].x = GameCanvas.getInstance().racers[count3].checkpoints[startIndex];
                    GameCanvas.getInstance().racers[count3].y = (count3 + 6) * 24 + 12;
                    ++count3;
                }
                GameCanvas.getInstance().setScreenState(2);
                byte winnerId = packet.getInput().readByte();
                int betAmount = Integer.parseInt(GameCanvas.getInstance().textLines[winnerId]);
                GameCanvas.getInstance().textLines = new String[]{GameText.resultLabels[0], GameText.resultLabels[1], GameText.resultLabels[2], GameText.resultLabels[3], GameText.resultLabels[4], GameText.resultLabels[5]};
                byte p = 0;
                while (p < 6) {
                    if (GameCanvas.getInstance().racers[p].id == winnerId) {
                        final String[] lines = GameCanvas.getInstance().textLines;
                        final int n = 0;
                        lines[n] = new StringBuffer(String.valueOf(lines[n])).append(GameCanvas.getInstance().racers[p].name).toString();
                        break;
                    }
                    ++p;
                }
                final String[] lines2 = GameCanvas.getInstance().textLines;
                final int n2 = 1;
                lines2[n2] = new StringBuffer(String.valueOf(lines2[n2])).append(GameCanvas.getInstance().slotValues[winnerId]).toString();
                final String[] lines3 = GameCanvas.getInstance().textLines;
                final int n3 = 2;
                lines3[n3] = new StringBuffer(String.valueOf(lines3[n3])).append(betAmount).toString();
                final String[] lines4 = GameCanvas.getInstance().textLines;
                final int n4 = 3;
                lines4[n4] = new StringBuffer(String.valueOf(lines4[n4])).append(betAmount * GameCanvas.getInstance().slotValues[winnerId]).toString();
                GameCanvas.raceTimer = packet.getInput().readShort();
                byte t = 0;
                while (t < 6) {
                    GameCanvas.getInstance().slotValues[t] = packet.getInput().readByte();
                    ++t;
                }
                GameCanvas.scrollX = GameCanvas.getInstance().racers[2].x - GameCanvas.viewCenterX;
                GameCanvas.scrollY = GameCanvas.getInstance().racers[2].y - GameCanvas.viewCenterY;
            }
            default: {}
        }
    }

    // Slot list: resizing, full load, partial updates and removal of an item.
    private static void applyMapUpdate(PacketBuffer packet) throws IOException {
        switch (packet.getInput().readByte()) {
            case 0: {
                main.screen.hideWaiting();
                final int[] oldValues = new int[GameCanvas.slotValues.length];
                byte count = 0;
                while (count < oldValues.length) {
                    oldValues[count] = GameCanvas.slotValues[count];
                    ++count;
                }
                byte slotCount = packet.getInput().readByte();
                GameCanvas.slotValues = new int[slotCount];
                for (byte i = 0; i < slotCount; ++i) {
                    if (i < oldValues.length) {
                        GameCanvas.slotValues[i] = oldValues[i];
                    } else {
                        GameCanvas.slotValues[i] = -1;
                    }
                }
                SlotItem[] oldSlots = new SlotItem[GameCanvas.slots.length - 1];
                byte j = 0;
                while (j < GameCanvas.slots.length - 1) {
                    oldSlots[j] = GameCanvas.slots[j];
                    ++j;
                }
                if (Player.getLocalPlayer().clanRole == 2 && slotCount < GameCanvas.maxSlots) {
                    GameCanvas.slots = new SlotItem[slotCount + 1];
                } else {
                    GameCanvas.slots = new SlotItem[slotCount];
                }
                byte k = 0;
                while (k < GameCanvas.slots.length) {
                    if (k < oldSlots.length) {
                        GameCanvas.slots[k] = oldSlots[k];
                    } else {
                        GameCanvas.slots[k] = new ClothingItem();
                    }
                    GameCanvas.slots[k].layout(7, GameCanvas.panelX + 16, GameCanvas.panelY + 25, k);
                    ++k;
                }
                System.gc();
                GameCanvas.initSlotGrid(GameCanvas.slots.length, 2);
                ListScroller.select(GameCanvas.cursorIndex = GameCanvas.slots.length - 1);
                return;
            }
            case 1: {
                main.screen.hideWaiting();
                GameCanvas.balance = packet.getInput().readInt();
                GameCanvas.maxSlots = packet.getInput().readByte();
                GameCanvas.slotValues = new int[packet.getInput().readByte()];
                if (GameCanvas.slotValues.length < GameCanvas.maxSlots && Player.getLocalPlayer().clanRole == 2) {
                    GameCanvas.slots = new SlotItem[GameCanvas.slotValues.length + 1];
                } else {
                    GameCanvas.slots = new SlotItem[GameCanvas.slotValues.length];
                }
                byte count2 = 0;
                while (count2 < GameCanvas.slots.length) {
                    GameCanvas.slots[count2] = new EquipmentItem();
                    GameCanvas.slots[count2].layout(7, GameCanvas.panelX + 16, GameCanvas.panelY + 25, count2);
                    ++count2;
                }
                while (packet.getInput().available() > 0) {
                    final byte slotIndex = packet.getInput().readByte();
                    final byte itemType = packet.getInput().readByte();
                    GameCanvas.slotValues[slotIndex] = -1;
                    GameCanvas.slotValues[slotIndex] = packet.getInput().readInt();
                    final int price = packet.getInput().readInt();
                    switch (itemType) {
                        case 0: {
                            GameCanvas.slots[slotIndex] = new EquipmentItem(packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readBoolean());
                            break;
                        }
                        case 1: {
                            GameCanvas.slots[slotIndex] = new ClothingItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                            break;
                        }
                        case 2: {
                            GameCanvas.slots[slotIndex] = new ConsumableItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readAttributes(packet));
                            break;
                        }
                        case 3: {
                            GameCanvas.slots[slotIndex] = new MaterialItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                            break;
                        }
                        case 4: {
                            GameCanvas.slots[slotIndex] = new PetItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readAttributes(packet));
                            ((PetItem) GameCanvas.slots[slotIndex]).petLevel = packet.getInput().readShort();
                            break;
                        }
                        case 6: {
                            GameCanvas.slots[slotIndex] = new MountItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readAttributes(packet));
                            break;
                        }
                    }
                    GameCanvas.slots[slotIndex].state = 2;
                    GameCanvas.slots[slotIndex].price = price;
                    GameCanvas.slots[slotIndex].layout(7, GameCanvas.panelX + 16, GameCanvas.panelY + 25, slotIndex);
                }
                GameCanvas.initSlotGrid(GameCanvas.slots.length, 2);
                return;
            }
            case 2: {
                main.screen.hideWaiting();
                return;
            }
            case 3: {
                main.screen.hideWaiting();
                return;
            }
            case 4: {
                while (packet.getInput().available() > 0) {
                    final byte slotIndex = packet.getInput().readByte();
                    final byte itemType = packet.getInput().readByte();
                    // A type of -1 empties the slot
                    if (itemType == -1) {
                        GameCanvas.slots[slotIndex].clear();
                        GameCanvas.slotValues[slotIndex] = -1;
                    } else {
                        GameCanvas.slotValues[slotIndex] = packet.getInput().readInt();
                        final int price = packet.getInput().readInt();
                        switch (itemType) {
                            case 0: {
                                GameCanvas.slots[slotIndex] = new EquipmentItem(packet.getInput().readShort(), packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readBoolean());
                                break;
                            }
                            case 1: {
                                GameCanvas.slots[slotIndex] = new ClothingItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readShort(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                                break;
                            }
                            case 2: {
                                GameCanvas.slots[slotIndex] = new ConsumableItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readAttributes(packet));
                                break;
                            }
                            case 3: {
                                GameCanvas.slots[slotIndex] = new MaterialItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean());
                                break;
                            }
                            case 4: {
                                GameCanvas.slots[slotIndex] = new PetItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readAttributes(packet));
                                ((PetItem) GameCanvas.slots[slotIndex]).petLevel = packet.getInput().readShort();
                                break;
                            }
                            case 6: {
                                GameCanvas.slots[slotIndex] = new MountItem(packet.getInput().readShort(), packet.getInput().readUTF(), packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), GameUtil.readAttributes(packet));
                                break;
                            }
                        }
                        GameCanvas.slots[slotIndex].state = 2;
                        GameCanvas.slots[slotIndex].price = price;
                        GameCanvas.slots[slotIndex].layout(7, GameCanvas.panelX + 16, GameCanvas.panelY + 25, slotIndex);
                    }
                }
                return;
            }
            case 5: {
                main.screen.hideWaiting();
                final int itemId = packet.getInput().readInt();
                byte count2 = 0;
                while (count2 < GameCanvas.slotValues.length) {
                    if (GameCanvas.slotValues[count2] == itemId) {
                        GameCanvas.slots[count2].clear();
                        GameCanvas.getInstance().selectedSlot = null;
                        break;
                    }
                    ++count2;
                }
            }
            default: {}
        }
    }

    // Clan (FAM) data: creation, invites, members, notice and map icon changes.
    private static void applyServerUpdate(PacketBuffer packet) throws IOException {
        main.screen.hideWaiting();
        switch (packet.getInput().readByte()) {
            case 0: {
                if (packet.getInput().available() > 0) {
                    final int playerId = packet.getInput().readInt();
                    final Player player;
                    if ((player = GameCanvas.findPlayer(playerId)) != null) {
                        player.clanName = packet.getInput().readUTF();
                        player.clanIcon = packet.getInput().readByte();
                        player.clanRole = packet.getInput().readByte();
                    }
                    if (player == Player.getLocalPlayer() && player.clanRole == 2) {
                        main.screen.showAlert("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 t\u1ea1o FAM th\u00e0nh c\u00f4ng");
                        return;
                    }
                } else {
                    GameCanvas.getInstance().showClanMenu();
                }
                break;
            }
            case 1: {
                GameCanvas.listEntries = new Vector<Object>();
                while (packet.getInput().available() > 0) {
                    GameCanvas.listEntries.addElement(new ClanInvite(packet.getInput().readInt(), packet.getInput().readUTF(), (byte)0, packet.getInput().readByte()));
                }
                GameCanvas.getInstance().showClanInvites();
                break;
            }
            case 2: {
                GameCanvas.listEntries = new Vector<Object>();
                GameCanvas.memberCountText = new StringBuffer(String.valueOf(packet.getInput().readByte())).toString();
                GameCanvas.balance = packet.getInput().readInt();
                while (packet.getInput().available() > 0) {
                    GameCanvas.listEntries.addElement(new ClanMember(packet.getInput().readUTF(), packet.getInput().readInt(), packet.getInput().readByte(), packet.getInput().readByte(), packet.getInput().readBoolean(), packet.getInput().readBoolean(), packet.getInput().readInt(), packet.getInput().readInt()));
                }
                GameCanvas.memberCountText = new StringBuffer(String.valueOf(GameCanvas.listEntries.size())).append("/").append(GameCanvas.memberCountText).toString();
                GameCanvas.getInstance().showClanMembers();
                break;
            }
            case 3: {
                final int memberId = packet.getInput().readInt();
                int count = 0;
                while (count < GameCanvas.listEntries.size()) {
                    final ClanMember member;
                    if ((member = (ClanMember)GameCanvas.listEntries.elementAt(count)).id == memberId) {
                        GameCanvas.listEntries.removeElementAt(count);
                        break;
                    }
                    ++count;
                }
                if (GameCanvas.cursorIndex >= GameCanvas.listEntries.size()) {
                    GameCanvas.cursorIndex = GameCanvas.listEntries.size() - 1;
                    break;
                }
                break;
            }
            case 4: {
                final int memberId = packet.getInput().readInt();
                int count2 = 0;
                while (count2 < GameCanvas.listEntries.size()) {
                    final ClanMember member;
                    if ((member = (ClanMember)GameCanvas.listEntries.elementAt(count2)).id == memberId) {
                        member.online = packet.getInput().readBoolean();
                        member.role = packet.getInput().readByte();
                        return;
                    }
                    ++count2;
                }
                break;
            }
            case 5: {
                if (packet.getInput().available() > 0) {
                    GameCanvas.getInstance().textLines = TextUtil.font.wrap(packet.getInput().readUTF(), 140);
                    GameCanvas.listEntries = new Vector<Object>();
                    while (packet.getInput().available() > 0) {
                        GameCanvas.listEntries.addElement(new TextEntry(packet.getInput().readInt(), packet.getInput().readUTF()));
                    }
                }
                GameCanvas.getInstance().showClanNotice();
                break;
            }
            case 7: {
                GameCanvas.getInstance().textLines = TextUtil.font.wrap(packet.getInput().readUTF(), 140);
                GameCanvas.getInstance().showClanNotice();
                break;
            }
            case 8: {
                final short oldIconA = packet.getInput().readShort();
                final short oldIconB = packet.getInput().readShort();
                final short newIcon = packet.getInput().readShort();
                for (int count3 = 0; count3 < GameMap.mapObjects.size(); ++count3) {
                    final MapObject mapObject;
                    if ((mapObject = (MapObject) GameMap.mapObjects.elementAt(count3)).iconId == oldIconB || mapObject.iconId == oldIconA) {
                        mapObject.iconId = newIcon;
                        if (mapObject.iconId < 200) {
                            short iconIndex = newIcon;
                            if (iconIndex >= MapObject.icons.length) {
                                iconIndex = (short)(MapObject.icons.length - 1);
                            }
                            // Load the icon image on first use
                            if (MapObject.icons[iconIndex] == null) {
                                final ImagePack pack = new ImagePack("/data/item.an");
                                MapObject.icons[iconIndex] = pack.getImage(new StringBuffer(String.valueOf(iconIndex)).toString());
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
            }
            default: {}
        }
    }

    // Either a wrapped message dialog or a plain list of news lines.
    private void showMessages(final PacketBuffer packet) throws IOException {
        main.screen.hideWaiting();
        if (packet.getInput().readBoolean()) {
            GameCanvas.getInstance().dialogOpen = true;
            final String[] split = TextUtil.split(packet.getInput().readUTF(), "\n");
            final Vector<String> vector = new Vector<String>();
            for (byte b = 0; b < split.length; ++b) {
                final String[] wrap = TextUtil.font.wrap(split[b], GameCanvas.screenWidth - 40);
                for (byte b2 = 0; b2 < wrap.length; ++b2) {
                    vector.addElement(wrap[b2]);
                }
            }
            GameCanvas.getInstance().textLines = new String[vector.size()];
            for (byte b3 = 0; b3 < vector.size(); ++b3) {
                GameCanvas.getInstance().textLines[b3] = vector.elementAt(b3).toString();
            }
            ListScroller.init(GameCanvas.getInstance().textLines.length, 15, GameCanvas.screenHeight - 60);
            GameCanvas.selectedLine = 0;
            GameCanvas.getInstance().leftCommand = null;
            GameCanvas.getInstance().rightCommand = new Command((byte)3, new CloseMessageAction(this));
            return;
        }
        GameCanvas.getInstance().newsEntries.removeAllElements();
        while (packet.getInput().available() > 0) {
            GameCanvas.getInstance().newsEntries.addElement(new TextEntry(0, packet.getInput().readUTF()));
        }
        GameCanvas.getInstance().showNewsList();
    }

    private static void loadNpcs(final PacketBuffer packet) throws IOException {
        Player.getLocalPlayer().npcs = new Vector<Npc>();
        for (byte readByte = packet.getInput().readByte(), b = 0; b < readByte; ++b) {
            final Npc npc = new Npc(packet.getInput().readUTF(), packet.getInput().readByte(), packet.getInput().readByte(), GameUtil.randomBetween(2, 19), GameUtil.randomBetween(12, 18), false);
            if (packet.getInput().readBoolean()) {
                npc.noItem = true;
            } else {
                npc.setItem(packet.getInput().readShort());
            }
            npc.type = 7;
            npc.layer = 6;
            Player.getLocalPlayer().npcs.addElement(npc);
            GameCanvas.entities.addElement(npc);
        }
    }
}
