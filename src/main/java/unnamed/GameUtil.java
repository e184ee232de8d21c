package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameUtil {

    // Lookup tables for sin and cos (scaled 0..1024) and tan (scaled *1024)
    private static short[] sinTable = new short[]{
        0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282,
        299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543,
        558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761,
        773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920,
        928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
        1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024
    };
    private static short[] cosTable = new short[91];
    private static int[] tanTable = new int[91];

    static {
        for (int i = 0; i <= 90; i++) {
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                // cos 90 is 0. MAX_VALUE stands in for infinity so the search in angleOf always
                // stops by index 90.
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }
        random = new Random();
    }

    /**
     * Returns the angle (degrees, 0-359) from the origin to point (x, y)
     */
    public final static int angleOf(int x, int y) {
        if (x != 0) {
            // y << 10 fits in an int only while |y| is below 2^21. The loop returns the first
            // degree whose tangent is at least the ratio. Example: (100, 100) gives ratio 1024,
            // which matches tanTable[45] = (724 << 10) / 724, so the result is 45.
            int tan = Math.abs((y << 10) / x);
            int angle = 0;
            for (int i = 0; i <= 90; i++) {
                if (tanTable[i] >= tan) {
                    angle = i;
                    break;
                }
            }

            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }
            if (y < 0 && x < 0) {
                angle = 180 + angle;
            }
            if (y < 0 && x >= 0) {
                angle = 360 - angle;
            }

            return angle;
        } else {
            // The origin (0, 0) gives 270.
            return y > 0 ? 90 : 270;
        }
    }

    /**
     * Wraps only once in each direction. One call handles -360..719, and callers apply it twice.
     */
    private static int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Returns cos(angle) * factor, using the 1024-scaled table
     */
    public static int cosScaled(int angle, int factor) {
        angle = normalizeAngle(normalizeAngle(angle));
        // cos(angle) = sin(90 - angle) in this table
        if (angle >= 0 && angle < 90) {
            angle = cosTable[angle];
        } else if (angle >= 90 && angle < 180) {
            angle = -cosTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            angle = -cosTable[angle - 180];
        } else {
            angle = cosTable[360 - angle];
        }
        // The table peaks at 1024, so factor must stay below about 2^21 to avoid overflow. The
        // shift rounds toward negative infinity. Example: cosScaled(60, 100) = 512 * 100 >> 10 =
        // 50.
        return angle * factor >> 10;
    }

    /**
     * Returns sin(angle) * factor, using the 1024-scaled table
     */
    public static int sinScaled(int angle, int factor) {
        angle = normalizeAngle(normalizeAngle(angle));
        if (angle >= 0 && angle < 90) {
            angle = sinTable[angle];
        } else if (angle >= 90 && angle < 180) {
            angle = sinTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            angle = -sinTable[angle - 180];
        } else {
            angle = -sinTable[360 - angle];
        }
        return angle * factor >> 10;
    }

    /**
     * Returns percentage of numerator/denominator rounded to 2 decimal places
     */
    public static double percent(int numerator, int denominator) {
        float ratio = ((float) ((double) numerator / denominator * 100));
        // Example: 1/3 gives 33.333 + 0.005, times 100, truncated to 3333, so the result is 33.33.
        // A zero denominator gives Integer.MAX_VALUE / 100.0 instead of throwing.
        return (int) (((double) ratio + 0.005) * 100) / 100.0;
    }

    /**
     * Restores the clip and translation of the graphics context
     */
    public static void resetClip(Graphics g) {
        // Undoes the current translation so that coordinates are absolute again.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, InventoryScreen.screenWidth, InventoryScreen.screenHeight + 1);
    }

    /**
     * Returns the absolute value
     */
    public static int abs(int threadID) {
        if (threadID > 0) {
            return threadID;
        }
        // Integer.MIN_VALUE comes back unchanged.
        return -threadID;
    }

    /**
     * Reads a length-prefixed image from a PacketBuffer's byte data
     */
    public static Image readImage(PacketBuffer data) {
        try {
            // The length is a signed big-endian short, so lengths above 32767 come out negative
            // and the array allocation throws.
            byte[] dat = new byte[data.getInput().readShort()];
            data.getInput().read(dat);
            return Image.createImage(dat, 0, dat.length);
        } catch (Throwable ex) {
            // rethrow without declaring the checked exception
            throw sneakyThrow(ex);
        }
    }

    /**
     * Loads an image from a path
     */
    public static Image loadImage(String path) {
        Image img = null;
        try {
            img = Image.createImage(path);
        } catch (IOException ex) {
            System.out.println("loadImage: " + path + " error");
        }
        return img;
    }

    /**
     * Checks if a point is outside the current map view (with out-of-screen
     * tolerance)
     */
    public static boolean isOffscreen(int x, int y) {
        return x < (InventoryScreen.boardLeft - 1) * 24 || x > (InventoryScreen.boardTop + 1) * 24 || y < (InventoryScreen.firstRow - 1) * 24 || y > (InventoryScreen.lastRow + 1) * 24;
    }

    public static byte[] readRecord(String name) {
        byte[] data = null;
        try {
            // Only record id 1 is used. Any failure, including a missing store, deletes the store
            // and returns null.
            RecordStore store = RecordStore.openRecordStore(name, false);
            data = store.getRecord(1);
            store.closeRecordStore();
        } catch (Exception e) {
            deleteRecord(name);
        }
        return data;
    }

    private static void deleteRecord(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    private static void writeRecord(String name, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // In a new store the first record added gets id 1, which is where readRecord looks.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // Deleting on failure makes later reads return null instead of old data.
            deleteRecord(name);
        }
    }

    /**
     * Saves a single byte to persistent storage under the given key
     */
    public static void saveByte(String name, int value) {
        try {
            writeRecord(name, new byte[]{(byte) value});
        } catch (Exception e) {
        }
    }

    /**
     * Saves a string to persistent storage under the given key
     */
    public static void saveString(String name, String s) {
        try {
            writeRecord(name, s.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a string from persistent storage by key
     */
    public static String loadString(String name) {
        byte[] data = readRecord(name);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (Exception e) {
            // Falls back to the platform default encoding if UTF-8 is unsupported.
            return new String(data);
        }
    }
    /**
     * Assigned in the static block above. This declaration has no initializer, so the value set
     * there stands even though this line comes later in the file.
     */
    private static Random random;

    /**
     * Returns a random int in [min, max)
     */
    public static int randomRange(int min, int max) {
        // max must be greater than min, or nextInt throws IllegalArgumentException.
        return min + random.nextInt(max - min);
    }

    /**
     * Reads a little-endian short from a DataInputStream
     */
    public static short readShort2(DataInputStream in) {
        int b1 = 0;
        try {
            b1 = in.readByte();
            if (b1 < 0) {
                b1 += 256;
            }
            int b2 = in.readByte();
            // Only the low byte is made unsigned. Example: bytes 0x34, 0x12 give 4660, and 0xFF,
            // 0xFF give -1. A read error also returns -1.
            int result = b1 + (b2 << 8);
            return (short) result;
        } catch (Exception e) {
            System.out.println("readShort(DataInputStream) is Error");
            return -1;
        }
    }

    /**
     * Starts a new thread running a SmsSendTask for the given arguments
     */
    public static void runAsync(String objectName, String method) {
        new Thread(new SmsSendTask(method, objectName)).start();
    }

    public static void sort(Vector v) {
        quickSort(v, 0, v.size() - 1);
    }

    private static void quickSort(Vector v, int left, int right) {
        if (right - left <= 0) {
            return;
        }
        try {
            // Sorts by y, ascending and in place. Any exception is swallowed, which can leave the
            // vector partly ordered.
            int pivotIndex = partition(v, left, right, ((MapEntity) v.elementAt(right)).y);
            quickSort(v, left, pivotIndex - 1);
            quickSort(v, pivotIndex + 1, right);
        } catch (Exception e) {
        }
    }

    private static int partition(Vector v, int left, int right, int pivotKey) {
        int leftPtr = left - 1;
        int rightPtr = right;
        try {
            while (true) {
                // Stops at the pivot at index right at the latest, because its y is not below
                // pivotKey.
                while (((MapEntity) v.elementAt(++leftPtr)).y < pivotKey) {
                }
                while (rightPtr > 0) {
                    if (((MapEntity) v.elementAt(--rightPtr)).y <= pivotKey) {
                        break;
                    }
                }
                if (leftPtr >= rightPtr) {
                    swap(v, leftPtr, right);
                    return leftPtr;
                }
                swap(v, leftPtr, rightPtr);
            }
        } catch (Exception e) {
            System.out.println("LOI PAINT partitionIt TRONG UTIL");
        }
        return leftPtr;
    }

    private static void swap(Vector v, int dex1, int dex2) {
        Object tmp = v.elementAt(dex2);
        // Elements with equal y are never exchanged, so no write happens for them.
        if (((MapEntity) v.elementAt(dex2)).y != ((MapEntity) v.elementAt(dex1)).y) {
            v.setElementAt(v.elementAt(dex1), dex2);
            v.setElementAt(tmp, dex1);
        }
    }

    /**
     * Cards must be sorted ascending, and value / 4 is the rank. Returns 0 for a single, 2 for a
     * pair, 3 for a triple, 4 for three consecutive pairs, 5 for four consecutive pairs, 6 for
     * four of a rank, 1 for a run, and -1 otherwise. Example: {0,1,4,5,8,9} has ranks 0,0,1,1,2,2
     * and returns 4.
     */
    public final static byte classifyShape(byte[] cards) {
        if (cards.length == 1) {
            return 0;
        }
        if (cards.length == 2 && cards[0] / 4 == cards[1] / 4) {
            return 2;
        }
        if (cards.length == 3 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4) {
            return 3;
        }
        boolean has2ConsecutivepairsFlag = false;
        if (cards.length == 6) {
            has2ConsecutivepairsFlag = true;
            for (int i = 1; i < cards.length; i++) {
                // Odd i must close a pair. Even i must step up exactly one rank from the previous
                // pair.
                if (i % 2 == 1 && (cards[i - 1] / 4 != cards[i] / 4)) {
                    has2ConsecutivepairsFlag = false;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    has2ConsecutivepairsFlag = false;
                    break;
                }
            }
        }
        if (has2ConsecutivepairsFlag) {
            return 4;
        }
        has2ConsecutivepairsFlag = false;
        if (cards.length == 8) {
            has2ConsecutivepairsFlag = true;
            for (int i = 1; i < cards.length; i++) {
                if (i % 2 == 1 && (cards[i - 1] / 4 != cards[i] / 4)) {
                    has2ConsecutivepairsFlag = false;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    has2ConsecutivepairsFlag = false;
                    break;
                }
            }
        }
        if (has2ConsecutivepairsFlag) {
            return 5;
        }
        if (cards.length == 4) {
            if (cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4 && cards[2] / 4 == cards[3] / 4) {
                return 6;
            }
        }
        boolean isStraight = false;
        if (cards.length >= 3) {
            isStraight = true;
            for (int i = 1; i < cards.length; i++) {
                if (cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    isStraight = false;
                    break;
                }
            }
            // A run ending on rank 12 is not a run. Example: {0,4,8} has ranks 0,1,2 and returns
            // 1.
            if (isStraight && cards[cards.length - 1] / 4 == 12) {
                isStraight = false;
            }
        }
        if (isStraight) {
            return 1;
        }
        return -1;
    }

    /**
     * Đề có trường hợp so sánh tứ quí với heo đôi
     *
     */
    public static boolean beats(byte[] myCard, byte myType, byte[] preCard, byte preType) {
        // Compares raw card values, so within one rank the higher value wins. The card compared is
        // the highest one in a sorted hand: index 1 of a pair, index 2 of a triple, the last card
        // of a run, index 5 or 7 of a pair sequence.
        switch (preType) {
            // Any classified hand beats an unclassified one. Otherwise control falls into the
            // single-card rules.
            case -1:
                if (myType != -1) {
                    return true;
                }
                // falls through
            case 0:
                if (myType == 0) {
                    if (myCard[0] > preCard[0]) {
                        return true;
                    }
                }
                // A single of rank 12 can also be beaten by types 4, 5 or 6. A pair of rank 12 can
                // be beaten only by types 5 or 6.
                if (preCard[0] / 4 == 12) {
                    if (myType == 4 || myType == 5 || myType == 6) {
                        return true;
                    }
                }
                break;
            case 1:
                if (myType == 1) {
                    if (myCard.length == preCard.length
                            && myCard[myCard.length - 1] > preCard[preCard.length - 1]) {
                        return true;
                    }
                }
                break;
            case 2:
                if (myType == 2) {
                    if (myCard[1] > preCard[1]) {
                        return true;
                    }
                }
                if (preCard[0] / 4 == 12) {
                    if (myType == 6 || myType == 5) {
                        return true;
                    }
                }
                break;
            case 3:
                if (myType == 3) {
                    if (myCard[2] > preCard[2]) {
                        return true;
                    }
                }
                break;
            case 4:
                if ((myType == 4 && myCard[5] > preCard[5])
                        || myType == 6 || myType == 5) {
                    return true;
                }
                break;
            case 5:
                if (myType == 5) {
                    if (myCard[7] > preCard[7]) {
                        return true;
                    }
                }
                break;
            case 6:
                if ((myType == 6 && myCard[3] > preCard[3])
                        || myType == 5) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Checks if a dealt hand contains a special combination that beats
     * normal hands
     *
     * @param is8ChoPhomSpecial whether four 3s count as a special hand
     */
    public static boolean hasSpecialHand(Vector cardList, boolean is8ChoPhomSpecial) {
        byte[] allCards = new byte[cardList.size()];
        for (int k = 0; k < allCards.length; k++) {
            allCards[k] = ((MovingIcon) cardList.elementAt(k)).frame;
        }

        // Check four 2s (cards 9..12 all of rank 12)
        int i;
        // Positions 9 to 12 hold the four highest cards only if the hand is sorted ascending.
        for (i = 9; i < 13; i++) {
            if (allCards[i] / 4 != 12) {
                break;
            }
        }
        if (i == 13) {
            return true;
        }

        // Check four 3s (cards 0..3 all of rank 0)
        for (i = 0; i < 4; i++) {
            if (allCards[i] / 4 != 0) {
                break;
            }
        }
        if (i == 4 && is8ChoPhomSpecial) {
            return true;
        }

        // Check a straight of rising ranks through the hand, not reaching rank 12
        int cnt = 0;
        // Needs at least 13 cards sorted ascending. Equal ranks are skipped, so 11 steps means
        // ranks 0 to 11 in a row.
        for (i = 0; i < 12; i++) {
            if (allCards[i] / 4 == allCards[i + 1] / 4 - 1 && allCards[i + 1] / 4 != 12) {
                cnt++;
            } else if (allCards[i] / 4 != allCards[i + 1] / 4) {
                break;
            }
        }
        if (cnt >= 11) {
            return true;
        }

        // Check 6 pairs
        cnt = 0;
        // After a match, i skips the partner card, so each pair is counted once. Three cards of
        // one rank count as one pair.
        for (i = 0; i < 12; i++) {
            if (allCards[i] / 4 == allCards[i + 1] / 4) {
                cnt++;
                i++;
            }
        }
        if (cnt >= 6) {
            return true;
        }

        // -------------------------------------------------------------
        // Check sequence of 5 consecutive pairs
        // e.g. 33445566778899 -> return true
        // -------------------------------------------------------------
        byte[] cards = allCards;
        int maxSeq = 0;
        int countSeq = 0;

        for (i = 0; i < cards.length - 1; i++) {
            // With 48 or more cards the scan stops at once, so maxSeq stays 0 and this check never
            // passes.
            if (cards.length >= 48) {
                break;
            }
            if (countSeq == 0 && cards[i] / 4 == cards[i + 1] / 4) {
                countSeq = 1;
            } else if (countSeq % 2 == 1) {
                if (cards[i] / 4 == cards[i + 1] / 4 - 1) {
                    countSeq++;
                } else if (cards[i] / 4 != cards[i + 1] / 4) {
                    if (countSeq > maxSeq) {
                        maxSeq = countSeq;
                    }
                    countSeq = 0;
                }
            } else if (countSeq % 2 == 0) {
                if (cards[i] / 4 == cards[i + 1] / 4) {
                    countSeq++;
                } else {
                    if (countSeq > maxSeq) {
                        maxSeq = countSeq;
                    }
                    countSeq = 0;
                }
            }
        }
        if (countSeq > maxSeq) {
            maxSeq = countSeq;
        }
        // The int division happens before Math.ceil, so ceil has no effect. Five pairs of ranks
        // 0..4 give countSeq 9, and (9 + 1) / 2 = 5.
        maxSeq = (int) Math.ceil((maxSeq + 1) / 2);
        if (maxSeq >= 5) {
            return true;
        }

        return false;
    }

    /**
     * Converts an image to grayscale
     */
    public static Image loadImage(Image image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int gray = 0;
        int[] rgb = null;
        for (int i = 0; i < image.getWidth() * image.getHeight(); i++) {
            rgb = new int[4];
            rgb[0] = (pixels[i] & 0xFF000000) >>> 24; // alpha
            rgb[1] = (pixels[i] & 0x00FF0000) >>> 16; // red
            rgb[2] = (pixels[i] & 0x0000FF00) >>> 8;  // green
            rgb[3] = (pixels[i] & 0x000000FF);        // blue
            gray = rgb[1] / 3 + rgb[2] / 3 + rgb[3] / 3;
            // Each third is at most 85, so gray falls in 30..157. Alpha is kept.
            gray = gray / 2 + 30;
            rgb[1] = gray;
            rgb[2] = gray;
            rgb[3] = gray;
            pixels[i] = (rgb[0] << 24) | (rgb[1] << 16) | (rgb[2] << 8) | (rgb[3]);
        }
        return Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
    }

    public static DataInputStream openResource(String path) {
        // A path without a leading slash resolves relative to String's package.
        return new DataInputStream("".getClass().getResourceAsStream(path));
    }

    private static int[] paletteSource = new int[]{
        -574222, -16777216, -8256897, -574222, -15875, -4259142
    };
    private static int[][] paletteTargets = new int[][]{
        {7301982, 0, 2039583, 0, 10523528, 4078909},
        {14732990, 0, 9605778, 0, 16777215, 12497569},
        {7516609, 0, 1856353, 0, 9097699, 4227474},
        {},
        {16202039, 0, 9764898, 0, 16351859, 15928605},
        {16632130, 0, 16218377, 0, 16711490, 16230920},
    };

    /**
     * Creates a recolored version of an image by swapping palette colors
     *
     * @param replace palette index to select color replacement set
     */
    public static Image recolor(Image image, int replace) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++) {
            for (int j = 0; j < paletteSource.length; j++) {
                // Matches the full ARGB value, including alpha. The break means each pixel is
                // remapped at most once, so a target color is never remapped again. Replaced
                // pixels become opaque.
                if (rgb[i] == paletteSource[j]) {
                    rgb[i] = 0xff000000 | paletteTargets[replace][j];
                    break;
                }
            }
        }
        return Image.createRGBImage(rgb, w, h, true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
