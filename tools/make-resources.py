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
PLAIN_MAIN = ("iconCheck select arrLeft iconCoixaygio heart scr o icon_water focus1 add star time morongdat chiduong "
  "event pu quest_check chancau logoHDC logoGame login iconGame1 iconGame2 iconGame3 iconGame4 chucmung hcBack hc0 "
  "hc1 hc2 hc3 iconTruonglang khoigo den quest dohethan").split()
put("/data/main.an", an([("tileMap.png", png(24, 24 * 64))] + [(k + ".png", strip(v)) for k, v in SPR_MAIN.items()]
                        + [(k + ".png", blank()) for k in PLAIN_MAIN]))
put("/font/font.an", an([(k + ".png", blank()) for k in "fontDina fontGold fontExp fontChar fontNPC fontNumber".split()]))
put("/caytrong/caytrong.an", an([(k + ".png", blank()) for k in ("1000", "1001", "1002")] + [("fruit_icon.png", strip(16))]))
put("/game/tienlen.an", an([(k + ".png", blank()) for k in ("card", "icon_card", "banphimao")] + [("iconItems.png", strip(20))]))
SPR_EFF = dict(water=24, hatmua=24, muanhay=10, tuyet=6, boconganh=10, boconganh1=22, heartleft=121, heartright=121,
  thacnuoc=17, khoi=24, quat=86, bonphan=24)
put("/effect/effect.an", an([(k + ".png", strip(v)) for k, v in SPR_EFF.items()] + [(k + ".png", blank()) for k in
  "10 11 60 61 680 681 bongcay bongcoixaygio bongcontrung bongchar nhantrai nhanphai".split()]))
for a in ("/data/bigImg.an", "/house/house.an", "/data/item.an", "/animal/animal.an"):
    put(a, an([]))
put("/banphim.png", strip(28)); put("/banphim_chon.png", strip(28))
for k in ("gift", "sn", "hot"):
    put("/%s.png" % k, blank())
put("/data/dataChar", bytes(33)); put("/data/dataAnimal", bytes(1)); put("/data/dataBigImg", bytes(3))
put("/data/dataHouse", bytes(2)); put("/data/dataDV", bytes(1))
W = H = 20
put("/data/map100", bytes([W, H]) + b"\xff\xff\x00" * (W * H) + b"\x00\xff\x00\x00\x00")
# Maps: the login map (100), the farm (0) and the other levels the client and the stand-in use.
for level in list(range(0, 16)):
    put("/data/map%d" % level, bytes([30, 30]) + b"\xff\xff\x00" * (30 * 30) + b"\x00\xff\x00\x00\x00")
# Farm map extras (GameMap.loadMap level 0, VehicleSprite type 0) and the other root images.
put("/bg/0.png", png(240, 320))
put("/thunghang.png", png(20, 20 * 4))
for k in ("xe_down0", "xe_right0", "xe_up0", "banhxe", "banhxe1", "banhxe3", "bucvang", "bucbac", "bucdong",
          "cloud", "vatchan", "vongtron", "vongtron_chon", "waterGame"):
    put("/%s.png" % k, blank())
put("/nguatim.png", png(34, 34 * 4)); put("/cua.png", png(13, 13 * 4))
