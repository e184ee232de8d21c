#!/usr/bin/env python3
# Writes the placeholder resources under src/main/resources: data files in their plainest working
# form and blank images of the sizes the drawing code needs. Run from the project root.
import os, struct, sys, zlib
OUT = sys.argv[1] if len(sys.argv) > 1 else "src/main/resources"
KEY = b"PLACEHOLDER"
def png(w, h, rgba=(0, 0, 0, 0)):
    raw = b"".join(b"\x00" + bytes(rgba) * w for _ in range(h))
    ch = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + ch(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + ch(b"IDAT", zlib.compress(raw, 9)) + ch(b"IEND", b""))
xor = lambda b: bytes(c ^ KEY[i % len(KEY)] for i, c in enumerate(b))
def an(entries):                      # [(name_with_.png, bytes)]
    head, blob = bytearray([len(entries)]), bytearray()
    for name, data in entries:
        n = name.encode("ascii"); head += bytes([len(n)]) + xor(n) + struct.pack(">H", len(data)); blob += data
    return bytes(head) + xor(bytes(blob))
def put(path, data):
    p = os.path.join(OUT, path.lstrip("/")); os.makedirs(os.path.dirname(p), exist_ok=True); open(p, "wb").write(data)
strip = lambda n: png(n, n * 16)      # 16 frames of height n
blank = lambda: png(24, 24)
SPR_MAIN = dict(iconWait=16, season=15, iconGiaothong=8, icon_menu=24, dat=24, icon_nongtrai=24, focus=16,
  tuihatgiong=20, icon_hatgiong=9, nongsan=20, small_ring=15, money=12, frmChat=16, frmMail=16, frmNhatky=19,
  frmEye=5, sexicon=10, icon_vatnuoi=12, fpsp=11, top=24, thuhoach=24, frmPhaocau=9, frmNem=10, cancau=22,
  tuxi=24, flag=60, huyhieu=16, dangky=30)
PLAIN_MAIN = ("iconCheck select arrLeft iconCoixaygio heart o icon_water focus1 add star time morongdat chiduong "
  "event pu quest_check chancau logoHDC logoGame login iconGame1 iconGame2 iconGame3 iconGame4 chucmung hcBack hc0 "
  "hc1 hc2 hc3 iconTruonglang khoigo den quest dohethan").split()
put("/data/main.an", an([("tileMap.png", png(24, 24 * 128)), ("scr.png", png(200, 260))] + [(k + ".png", strip(v)) for k, v in SPR_MAIN.items()]
                        + [(k + ".png", blank()) for k in PLAIN_MAIN]))
put("/font/font.an", an([(k + ".png", blank()) for k in "fontDina fontGold fontExp fontChar fontNPC fontNumber".split()]))
# Crop images "<kind><stage>" (Spirit.images[39][3], drawn by Spirit.drawIcon) for every crop kind 0..38.
put("/caytrong/caytrong.an", an([(k + ".png", blank()) for k in ("1000", "1001", "1002")] + [("fruit_icon.png", strip(16))]
                                + [("%d%d.png" % (k, st), blank()) for k in range(39) for st in range(3)]))
put("/game/tienlen.an", an([(k + ".png", blank()) for k in ("card", "banphimao")] + [("icon_card.png", png(104, 67)), ("iconItems.png", strip(20))]))
SPR_EFF = dict(water=24, hatmua=24, muanhay=10, tuyet=6, boconganh=10, boconganh1=22, heartleft=121, heartright=121,
  thacnuoc=17, khoi=24, quat=86, bonphan=24)
put("/effect/effect.an", an([(k + ".png", strip(v)) for k, v in SPR_EFF.items()] + [(k + ".png", blank()) for k in
  "10 11 60 61 680 681 bongcay bongcoixaygio bongcontrung bongchar nhantrai nhanphai".split()]))
# Building / tree images "<id>" for every Decoration id < 200 (Decoration.images[200]; CongratsEffect draws them
# without a null check).
put("/data/item.an", an([("%d.png" % k, blank()) for k in range(200)]))
put("/animal/animal.an", an([]))
put("/banphim.png", strip(28)); put("/banphim_chon.png", strip(28))
for k in ("gift", "sn", "hot"):
    put("/%s.png" % k, blank())

# ---- Character, animal, NPC, house and big-image tables (MapData.load*Data). Blank art, but every index the
# code uses is valid. All counts are signed bytes (<= 127); shorts are little-endian (GameUtil.readShort2).
le = lambda v: struct.pack("<H", v & 0xFFFF)
NO_REGION = le(0xFFFF)                # -1: MapData.drawBigRegion skips negative / out-of-range region indices
NO_PART = le(0x7FFF)                  # 32767: read as id -1 ("no part"), no kind/level bytes follow
IDS = 127                             # body/head (sceneFramesA/B), accessory/shield (bodyPartsH/I), animal types,
                                      # NPC kinds: every non-negative byte id the server can send is in range
FRAMES = 16                           # avatar frames (sceneCount); PlayerAvatar sets frame 4 and 5 directly
SUBFRAMES = 127                       # hitBoxes[5][3][n]: subFrame may be left over from states 16-19 (<= 99)
ANIM = 8                              # length of each avatar animation (tileTypesM..Q, stateDataK/L)

# /data/dataChar -> MapData.loadMainData
d = bytearray([IDS, IDS, FRAMES])
d += NO_REGION * (IDS * 3 * FRAMES)                   # sceneFramesA[body][dir][frame]
d += NO_REGION * (IDS * 3 * FRAMES)                   # sceneFramesB[head][dir][frame]
for _dir in range(3):
    d += NO_REGION                                    # paletteIndices[dir][1] (hair 1; [dir][0] is hard-coded)
    d += bytes(6) * FRAMES                            # actorFrameRangesC/D x,y and actorSpeedsF/G: offsets 0
for _table in ("bodyPartsH", "bodyPartsI"):           # accessory / shield: [id][dir], no part
    d += bytes([IDS]) + NO_PART * (IDS * 3)
for _kind in range(5):                                # hitBoxes[kind][dir][subFrame]: tool overlays, no part
    for _dir in range(3):
        d += bytes([SUBFRAMES]) + NO_PART * SUBFRAMES
seq = bytes(range(ANIM))                              # frames 0..ANIM-1 (< FRAMES)
for _t in "MNOPQKL":                                  # tileTypesM..Q (actions), stateDataK (idle), stateDataL (walk)
    d += bytes([ANIM]) + seq
d += seq * (5 * 3)                                    # layerDataR..V[3 dirs]: subFrame = animation step
put("/data/dataChar", bytes(d))

# /data/dataAnimal -> MapData.loadTimingData (Enemy: farm animals). portalsC[type][frame] has two parts;
# Enemy.draw reads bigImageRegions[part 1 .id][3] directly, so part 1 is region 0 (the blank Big0 region).
A_FRAMES = 4
d = bytearray([IDS])
for _type in range(IDS):
    d += bytes([A_FRAMES]) + (NO_REGION + b"\0\0" + le(0) + b"\0\0") * A_FRAMES
    d += le(0)                                        # unlockCosts
    d += bytes([A_FRAMES]) + bytes(range(A_FRAMES))   # cueDataD: idle frames
    d += bytes([A_FRAMES]) + bytes(range(A_FRAMES))   # cueDataE: walking frames
    d += bytes([0, 24])                               # timingF (frame when eating), timingG (label height)
put("/data/dataAnimal", bytes(d))

# /data/dataDV -> MapData.loadRouteData (NpcEntity). portalsW[kind][frame] has two parts, both no region.
N_FRAMES = 4
d = bytearray([IDS])
for _kind in range(IDS):
    d += bytes([N_FRAMES]) + (NO_REGION + b"\0\0") * (2 * N_FRAMES)
    for _route in "XYZ":                              # routesX/Y/Z: frame sequences (< N_FRAMES)
        d += bytes([N_FRAMES]) + bytes(range(N_FRAMES))
    d += bytes([24, 40])                              # startFlagsB (width), startFlagsA (name height)
put("/data/dataDV", bytes(d))

# /data/dataBigImg + /data/bigImg.an -> MapData.loadBigImages: one blank image Big0, one region 0 covering it.
put("/data/bigImg.an", an([("Big0.png", png(24, 24))]))
put("/data/dataBigImg", bytes([1]) + le(1) + bytes([0, 0, 0, 24, 24]))

# /data/dataHouse + /house/house.an -> MapData.loadHouseImages: one blank image "0"; one decoration group per
# map object id 200..254 (Decoration.draw uses decorationsH[kind - 200], drawImage(houseImages[part.id]))
put("/house/house.an", an([("0.png", png(24, 24))]))
put("/data/dataHouse", bytes([1, 55]) + bytes([1, 0, 0, 0]) * 55)
W = H = 20
put("/data/map100", bytes([W, H]) + b"\xff\xff\x00" * (W * H) + b"\x00\xff\x00\x00\x00")

# ---- Maps /data/map<level> (GameMap.loadMap). Tiles: base (tileMap index, -1 none; 117 = fishing spot, read by
# PlayerAvatar.handleTileEvents on map 3; 30 = water), trans -1, blocked flag (the map's border and the water).
# items: (id, col, row): id < 200 a building image from item.an, id >= 200 a house object (dataHouse), drawn
# standing on the tile. zones: Cell(col, row, extra cols, extra rows, target map); walking into one changes map
# (PlayerAvatar.handleTileEvents: 5 windmill/basement hall, 6/9 basement fields, 120 game centre, else -8 to the
# map). A border tile is blocked, so an edge zone lies on the second column/row. npcs: MapNpc(typeId, col, row):
# shops 0-99 (shown once the -8 reply gives their look), objects 200-218 and 17 (MapNpc.onAction).
def gmap(level, w, h, zones=(), npcs=(), items=(), tiles=()):
    t = {(c, r): (v, 1 if v == 30 else 0) for c, r, v in tiles}
    d = bytearray([w, h])
    for r in range(h):
        for c in range(w):
            base, block = t.get((c, r), (-1, 0))
            d += bytes([base & 255, 255, 1 if block or c in (0, w - 1) or r in (0, h - 1) else 0])
    d.append(0)
    for i, c, r in list(items) + [(2, 1, 1)]:           # a tree: InventoryScreen.drawWorld needs a building
        d += bytes([i, c, r + 1]) if i >= 200 else bytes([i, c, 12, r + 1, 0])
    d += bytes([255, 0, len(zones)]) + b"".join(bytes(z) for z in zones)
    d += bytes([len(npcs)]) + b"".join(bytes(n) for n in npcs)
    put("/data/map%d" % level, bytes(d))
house = lambda npcs: [n for n in npcs if n[0] >= 200]  # house objects stand on their own image
# Farm: plots cols 3-8 rows 10-29 (InventoryScreen plot layout), animals cols 19-29 rows 10-23, start (288,288).
FARM = [(1, 14, 9), (206, 6, 4), (207, 8, 4), (208, 10, 4), (209, 12, 4), (202, 16, 4), (201, 20, 4), (205, 22, 4),
        (200, 24, 4), (204, 16, 9), (210, 21, 9), (215, 27, 9), (211, 18, 18), (213, 18, 22), (214, 14, 21)]
gmap(0, 30, 36, zones=[(3, 6, 0, 0, 5), (14, 8, 0, 0, 4), (28, 32, 0, 1, 1), (1, 32, 0, 1, 3), (1, 17, 0, 0, 6),
                       (1, 24, 0, 0, 9)], npcs=FARM, items=house(FARM) + [(0, 3, 6), (104, 18, 22)])
TOWN = [(2, 10, 10), (0, 26, 8), (17, 10, 12), (200, 12, 8), (203, 14, 8), (212, 16, 8), (216, 18, 8), (217, 20, 8),
        (218, 22, 8)]
gmap(1, 46, 26, zones=[(1, 8, 0, 1, 0), (44, 10, 0, 1, 2), (12, 24, 1, 0, 3)], npcs=TOWN, items=house(TOWN))
gmap(2, 38, 28, zones=[(11, 9, 1, 0, 120), (14, 11, 0, 1, 10), (36, 25, 0, 1, 1)])   # Hội Chợ: game centre, race
gmap(3, 30, 26, zones=[(1, 22, 0, 1, 1)],                # Rừng Gió Hú: fishing spots on the bank of a pond
     tiles=[(c, 15, 117) for c in range(8, 17, 2)] + [(c, r, 30) for c in range(6, 19) for r in range(16, 19)])
gmap(4, 16, 20, zones=[(8, 18, 1, 0, 0)], npcs=[(200, 10, 10)], items=[(200, 10, 10)])  # house: warehouse at the left wall, rows 13-14; the calendar the tutorial shows
gmap(5, 12, 14, zones=[(4, 12, 1, 0, 0)])                # windmill hall (client-only, entered at (120,240))
for lv in (6, 9):                                        # basement fields: plots cols 3-8 rows 5-10
    gmap(lv, 16, 16, zones=[(14, 11, 0, 1, 0)])
gmap(7, 30, 32, zones=[(1, 4, 0, 1, 1)])
gmap(8, 20, 20, zones=[(18, 9, 0, 1, 1)], npcs=[(216, 10, 8)], items=[(216, 10, 8)])  # FAM area: FAM board; warehouse at the left wall, rows 13-14
gmap(10, 82, 14)                                         # race track (left through its own menu)
gmap(11, 28, 20, zones=[(1, 16, 0, 1, 1)])               # love garden: slots cols 4-22 rows 6-12
gmap(12, 20, 16, zones=[(18, 7, 0, 1, 1)])
gmap(13, 16, 16, zones=[(4, 8, 1, 0, 1)])
gmap(14, 16, 16, zones=[(5, 1, 1, 0, 1)])
gmap(15, 16, 16, zones=[(1, 8, 0, 1, 1)])
# Farm map extras (GameMap.loadMap level 0, VehicleSprite type 0) and the other root images.
put("/bg/0.png", png(240, 320))
put("/thunghang.png", png(20, 20 * 4))
for k in ("xe_down0", "xe_right0", "xe_up0", "banhxe", "banhxe1", "banhxe3", "bucvang", "bucbac", "bucdong",
          "cloud", "vatchan", "vongtron", "vongtron_chon", "waterGame"):
    put("/%s.png" % k, blank())
put("/nguatim.png", png(34, 34 * 4)); put("/cua.png", png(13, 13 * 4))
