/*
 * Holds the map's bulk tables in static arrays, filled by several loaders that each read one
 * DataInputStream in a fixed field order. The stream layout must match that read order exactly,
 * because every length is read just before its own elements and nothing marks where a section
 * ends. Per-scene arrays share a count read once at the start of loadMainData or loadRouteData or
 * loadTimingData. Each loader catches its exceptions, so a short or bad stream leaves the arrays
 * read so far filled and the later ones unassigned. drawBigRegion reads the tables built by
 * loadBigImages and draws one cut-out region of a big image.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// --- Map Data Container (houses bulk arrays) ---
public final class MapData {
    /**
     * Shaped [outer count][3][sceneCount]; both outer counts and sceneCount come from the first
     * three bytes that loadMainData reads.
     */
    public static short[][][] sceneFramesA;
    public static short[][][] sceneFramesB;

    /**
     * Shaped [3][sceneCount][2], each pair read as two signed bytes per scene.
     */
    public static byte[][][] actorFrameRangesC;
    public static byte[][][] actorFrameRangesD;

    /**
     * Shaped [3][2]: column 1 is read from the stream and column 0 is set after the read loop.
     */
    public static short[][] paletteIndices;
    /**
     * One signed byte per row and scene, read after the two frame-range pairs of the same scene.
     */
    public static byte[][] actorSpeedsF;
    public static byte[][] actorSpeedsG;
    /**
     * Shaped [count][3]; an entry whose id is -1 is an empty slot that has no kind or level in the
     * stream.
     */
    public static Constants[][] bodyPartsH;
    public static Constants[][] bodyPartsI;
    /**
     * Fixed at 5 by 3 lists, each list's length read as a byte just before its entries.
     */
    public static Constants[][][] hitBoxes;

    public static byte[] stateDataK;
    public static byte[] stateDataL;
    public static byte[] tileTypesM;
    public static byte[] tileTypesN;
    public static byte[] tileTypesO;
    public static byte[] tileTypesP;
    public static byte[] tileTypesQ;

    // Three rows each, sized like tileTypesM..tileTypesQ
    public static byte[][] layerDataR;
    public static byte[][] layerDataS;
    public static byte[][] layerDataT;
    public static byte[][] layerDataU;
    public static byte[][] layerDataV;

    /**
     * Shaped [routeCount][pairs][2]; unlike the body-part tables, every entry always reads id,
     * kind and level, with no empty-slot marker.
     */
    public static Constants[][][] portalsW;
    /**
     * One length-prefixed byte list per route, read in X, Y, Z order after that route's portals.
     */
    public static byte[][] routesX;
    public static byte[][] routesY;
    public static byte[][] routesZ;
    public static byte[] startFlagsA;
    public static byte[] startFlagsB;

    public static Constants[][][] portalsC;
    /**
     * One value per timing entry, read with GameUtil.readShort2 between the portals and the cue
     * lists.
     */
    private static short[] unlockCosts;
    public static byte[][] cueDataD;
    public static byte[][] cueDataE;
    public static byte[] timingF;
    public static byte[] timingG;

    public static Constants[][] decorationsH;

    public static Image[] houseImages;
    public static short[][] bigImageRegions;

    /**
     * Replaces every array it allocates on each call, so earlier data is dropped. Counts are read
     * with readByte and are therefore signed; a count byte above 127 gives a negative length and
     * the array allocation throws.
     */
    public static void loadMainData(DataInputStream d) {
        paletteIndices = new short[3][2];
        actorSpeedsF = new byte[3][];
        actorSpeedsG = new byte[3][];
        actorFrameRangesC = new byte[3][][];
        actorFrameRangesD = new byte[3][][];

        try {
            // The third header byte, sceneCount, sizes the inner arrays of both frame tables and
            // the per-scene rows read below.
            sceneFramesA = new short[d.readByte()][][];
            sceneFramesB = new short[d.readByte()][][];
            final byte sceneCount = d.readByte();

            // Reads A fully, then B, in [outer][row][scene] order; for example an outer count of 2
            // and a sceneCount of 4 reads 2 × 3 × 4 = 24 values for A.
            for (byte a = 0; a < sceneFramesA.length; a++) {
                sceneFramesA[a] = new short[3][];
                for (byte b = 0; b < 3; b++) {
                    sceneFramesA[a][b] = new short[sceneCount];
                    for (byte s = 0; s < sceneCount; s++) {
                        sceneFramesA[a][b][s] = GameUtil.readShort2(d);
                    }
                }
            }

            for (byte a = 0; a < sceneFramesB.length; a++) {
                sceneFramesB[a] = new short[3][];
                for (byte b = 0; b < 3; b++) {
                    sceneFramesB[a][b] = new short[sceneCount];
                    for (byte s = 0; s < sceneCount; s++) {
                        sceneFramesB[a][b][s] = GameUtil.readShort2(d);
                    }
                }
            }

            // For each of the three rows the stream holds one palette value, then sceneCount
            // groups of six bytes in the order C pair, D pair, F, G.
            for (byte a = 0; a < 3; a++) {
                actorSpeedsF[a] = new byte[sceneCount];
                actorSpeedsG[a] = new byte[sceneCount];
                actorFrameRangesC[a] = new byte[sceneCount][2];
                actorFrameRangesD[a] = new byte[sceneCount][2];
                paletteIndices[a][1] = GameUtil.readShort2(d);

                for (int s = 0; s < sceneCount; s++) {
                    actorFrameRangesC[a][s][0] = d.readByte();
                    actorFrameRangesC[a][s][1] = d.readByte();
                    actorFrameRangesD[a][s][0] = d.readByte();
                    actorFrameRangesD[a][s][1] = d.readByte();
                    actorSpeedsF[a][s] = d.readByte();
                    actorSpeedsG[a][s] = d.readByte();
                }
            }
            // Set after the loop because row 1 copies its own freshly read column 1, while rows 0
            // and 2 get fixed values.
            paletteIndices[0][0] = 1401;
            paletteIndices[1][0] = paletteIndices[1][1];
            paletteIndices[2][0] = 1400;

            bodyPartsH = new Constants[d.readByte()][];
            for (byte e = 0; e < bodyPartsH.length; e++) {
                bodyPartsH[e] = new Constants[3];
                for (byte f = 0; f < 3; f++) {
                    bodyPartsH[e][f] = new Constants();
                    bodyPartsH[e][f].id = GameUtil.readShort2(d);
                    // 32767 marks an empty slot: its id becomes -1 and its kind and level are not
                    // read, so those fields stay at their defaults.
                    if (bodyPartsH[e][f].id == 32767) {
                        bodyPartsH[e][f].id = -1;
                    } else {
                        bodyPartsH[e][f].kind = d.readByte();
                        bodyPartsH[e][f].level = d.readByte();
                    }
                }
            }

            bodyPartsI = new Constants[d.readByte()][];
            for (byte g = 0; g < bodyPartsI.length; g++) {
                bodyPartsI[g] = new Constants[3];
                for (byte h = 0; h < 3; h++) {
                    bodyPartsI[g][h] = new Constants();
                    bodyPartsI[g][h].id = GameUtil.readShort2(d);
                    // Uses the same empty-slot marker and layout as bodyPartsH.
                    if (bodyPartsI[g][h].id == 32767) {
                        bodyPartsI[g][h].id = -1;
                    } else {
                        bodyPartsI[g][h].kind = d.readByte();
                        bodyPartsI[g][h].level = d.readByte();
                    }
                }
            }

            // Each of the 15 lists reads its own length byte, then that many entries, all of which
            // use the same empty-slot marker.
            hitBoxes = new Constants[5][][];
            for (byte i = 0; i < 5; i++) {
                hitBoxes[i] = new Constants[3][];
                for (byte j = 0; j < 3; j++) {
                    hitBoxes[i][j] = new Constants[d.readByte()];
                    for (byte k = 0; k < hitBoxes[i][j].length; k++) {
                        hitBoxes[i][j][k] = new Constants();
                        hitBoxes[i][j][k].id = GameUtil.readShort2(d);
                        if (hitBoxes[i][j][k].id == 32767) {
                            hitBoxes[i][j][k].id = -1;
                        } else {
                            hitBoxes[i][j][k].kind = d.readByte();
                            hitBoxes[i][j][k].level = d.readByte();
                        }
                    }
                }
            }

            // Five length-prefixed tile lists come first, then the two state lists; their lengths
            // later size the layer rows.
            tileTypesM = new byte[d.readByte()];
            for (byte s = 0; s < tileTypesM.length; s++) {
                tileTypesM[s] = d.readByte();
            }

            tileTypesN = new byte[d.readByte()];
            for (byte t = 0; t < tileTypesN.length; t++) {
                tileTypesN[t] = d.readByte();
            }

            tileTypesO = new byte[d.readByte()];
            for (byte u = 0; u < tileTypesO.length; u++) {
                tileTypesO[u] = d.readByte();
            }

            tileTypesP = new byte[d.readByte()];
            for (byte v = 0; v < tileTypesP.length; v++) {
                tileTypesP[v] = d.readByte();
            }

            tileTypesQ = new byte[d.readByte()];
            for (byte w = 0; w < tileTypesQ.length; w++) {
                tileTypesQ[w] = d.readByte();
            }

            stateDataK = new byte[d.readByte()];
            for (byte x = 0; x < stateDataK.length; x++) {
                stateDataK[x] = d.readByte();
            }

            stateDataL = new byte[d.readByte()];
            for (byte y = 0; y < stateDataL.length; y++) {
                stateDataL[y] = d.readByte();
            }

            // These must be allocated after the five tile lists, since each row length copies the
            // matching tile list length.
            layerDataR = new byte[3][tileTypesM.length];
            layerDataS = new byte[3][tileTypesN.length];
            layerDataT = new byte[3][tileTypesO.length];
            layerDataU = new byte[3][tileTypesP.length];
            layerDataV = new byte[3][tileTypesQ.length];

            // The stream interleaves layers by row: for z = 0 it holds one row each of R, S, T, U
            // and V, then the same for z = 1 and 2. With tile lengths 3, 2, 0, 0, 1 that is 6
            // bytes per z, 18 in all.
            for (byte z = 0; z < 3; z++) {
                for (byte j = 0; j < tileTypesM.length; j++) {
                    layerDataR[z][j] = d.readByte();
                }
                for (byte j = 0; j < tileTypesN.length; j++) {
                    layerDataS[z][j] = d.readByte();
                }
                for (byte j = 0; j < tileTypesO.length; j++) {
                    layerDataT[z][j] = d.readByte();
                }
                for (byte j = 0; j < tileTypesP.length; j++) {
                    layerDataU[z][j] = d.readByte();
                }
                for (byte j = 0; j < tileTypesQ.length; j++) {
                    layerDataV[z][j] = d.readByte();
                }
            }
        } catch (IOException ex) {
            // Only prints the error; arrays assigned before the failure keep their new contents
            // and the rest keep whatever they held before.
            ex.printStackTrace();
        }
    }

    /**
     * Reads one route count, then for each route its portal pairs, three route lists and two flag
     * bytes.
     */
    public static void loadRouteData(DataInputStream d) {
        try {
            portalsW = new Constants[d.readByte()][][];
            // The cast cannot change the value, since the length came from a single signed byte.
            final byte routeCount = (byte) portalsW.length;
            routesX = new byte[routeCount][];
            routesY = new byte[routeCount][];
            routesZ = new byte[routeCount][];
            startFlagsA = new byte[routeCount];
            startFlagsB = new byte[routeCount];

            for (byte i = 0; i < portalsW.length; i++) {
                // Each route starts with its own pair count byte; every pair holds exactly two
                // entries.
                portalsW[i] = new Constants[d.readByte()][];
                for (byte j = 0; j < portalsW[i].length; j++) {
                    portalsW[i][j] = new Constants[2];
                    for (byte k = 0; k < 2; k++) {
                        portalsW[i][j][k] = new Constants();
                        portalsW[i][j][k].id = GameUtil.readShort2(d);
                        portalsW[i][j][k].kind = d.readByte();
                        portalsW[i][j][k].level = d.readByte();
                    }
                }

                routesX[i] = new byte[d.readByte()];
                for (byte l = 0; l < routesX[i].length; l++) {
                    routesX[i][l] = d.readByte();
                }

                routesY[i] = new byte[d.readByte()];
                for (byte m = 0; m < routesY[i].length; m++) {
                    routesY[i][m] = d.readByte();
                }

                routesZ[i] = new byte[d.readByte()];
                for (byte n = 0; n < routesZ[i].length; n++) {
                    routesZ[i][n] = d.readByte();
                }
                // The stream stores flag B before flag A for each route.
                startFlagsB[i] = d.readByte();
                startFlagsA[i] = d.readByte();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same layout as loadRouteData for the portals, followed per entry by an unlock cost, two
     * length-prefixed cue lists and the F then G bytes.
     */
    public static void loadTimingData(DataInputStream d) {
        try {
            portalsC = new Constants[d.readByte()][][];
            final byte sceneCount = (byte) portalsC.length;
            unlockCosts = new short[sceneCount];
            cueDataD = new byte[sceneCount][];
            cueDataE = new byte[sceneCount][];
            timingF = new byte[sceneCount];
            timingG = new byte[sceneCount];

            for (byte i = 0; i < portalsC.length; i++) {
                portalsC[i] = new Constants[d.readByte()][];

                for (byte j = 0; j < portalsC[i].length; j++) {
                    portalsC[i][j] = new Constants[2];

                    for (byte k = 0; k < 2; k++) {
                        portalsC[i][j][k] = new Constants();
                        portalsC[i][j][k].id = GameUtil.readShort2(d);
                        portalsC[i][j][k].kind = d.readByte();
                        portalsC[i][j][k].level = d.readByte();
                    }
                }

                // The cost is read after all of this entry's portal pairs and before its cue
                // lists.
                unlockCosts[i] = GameUtil.readShort2(d);

                cueDataD[i] = new byte[d.readByte()];
                for (byte l = 0; l < cueDataD[i].length; l++) {
                    cueDataD[i][l] = d.readByte();
                }

                cueDataE[i] = new byte[d.readByte()];
                for (byte m = 0; m < cueDataE[i].length; m++) {
                    cueDataE[i][m] = d.readByte();
                }
                timingF[i] = d.readByte();
                timingG[i] = d.readByte();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // --- House decorations / images ---
    public static void loadHouseImages(DataInputStream d) {
        // Any exception here is caught without output, leaving houseImages or decorationsH
        // unassigned or partly filled.
        try {
            DataFile h = new DataFile("/house/house.an");
            houseImages = new Image[d.readByte()];
            for (byte i = 0; i < houseImages.length; i++) {
                // Image names are the decimal index as a string, so entries are looked up as "0",
                // "1" and so on in the house data file.
                houseImages[i] = h.getImage(i + "");
            }

            decorationsH = new Constants[d.readByte()][];
            for (byte j = 0; j < decorationsH.length; j++) {
                decorationsH[j] = new Constants[d.readByte()];
                for (byte k = 0; k < decorationsH[j].length; k++) {
                    decorationsH[j][k] = new Constants();
                    // Decoration ids are read as a single byte, not with readShort2 as in the
                    // other loaders.
                    decorationsH[j][k].id = d.readByte();
                    decorationsH[j][k].kind = d.readByte();
                    decorationsH[j][k].level = d.readByte();
                }
            }
        } catch (Exception ex) {
        }
    }

    // --- Big images / regions ---
    public static void loadBigImages(DataInputStream d) {
        try {
            DataFile h = new DataFile("/data/bigImg.an");
            // The image count comes from one byte; images are fetched from the last index down to
            // 0 under the names "Big" followed by the index.
            GameText.imageArray = new Image[d.readByte()];
            for (int i = GameText.imageArray.length - 1; i >= 0; i--) {
                GameText.imageArray[i] = h.getImage("Big" + i);
            }

            // The region count uses readShort2, so it can exceed the byte limit of the other
            // counts. Each region is five unsigned bytes (0 to 255): image index, then source x,
            // y, width and height.
            bigImageRegions = new short[GameUtil.readShort2(d)][5];
            for (int j = 0; j < bigImageRegions.length; j++) {
                bigImageRegions[j][0] = (short) d.readUnsignedByte();
                bigImageRegions[j][1] = (short) d.readUnsignedByte();
                bigImageRegions[j][2] = (short) d.readUnsignedByte();
                bigImageRegions[j][3] = (short) d.readUnsignedByte();
                bigImageRegions[j][4] = (short) d.readUnsignedByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws nothing when the regions or images are not loaded, or when i or the region's image
     * index is out of range. For example, a region of {2, 10, 0, 24, 24} draws the 24 by 24 area
     * at (10, 0) of big image 2, placed at (x, y) by anchor.
     */
    public static void drawBigRegion(Graphics g, int i, int x, int y, int transform, int anchor) {
        if (bigImageRegions != null
            && i >= 0 && i < bigImageRegions.length
            && GameText.imageArray != null
            && bigImageRegions[i][0] >= 0 && bigImageRegions[i][0] < GameText.imageArray.length) {
            g.drawRegion(
                GameText.imageArray[bigImageRegions[i][0]],
                bigImageRegions[i][1],
                bigImageRegions[i][2],
                bigImageRegions[i][3],
                bigImageRegions[i][4],
                transform, x, y, anchor
            );
        }
    }
}
