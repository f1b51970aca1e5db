package app.animation;

/**
 * Page, juz and hezb bounds of the Madani mushaf (604 pages, 30 juz, 120 hezb = four per juz).
 * Positions are (sura, aya) pairs; the tables hold the first aya of each unit as a running aya
 * number (1..6236) and are turned into (sura, aya) with the sura aya counts.
 * Table values: quran-meta (MIT), Hafs lists.
 */
public final class JozoHezbManager {
    public static final int PAGE_COUNT = 604;
    public static final int JOZ_COUNT = 30;
    public static final int HEZB_COUNT = 120;
    public static final int TOTAL_AYE = 6236;

    private static JozoHezbManager instance;

    /** Last position set through setSureAndAye. */
    public int sure = 1;
    public int aye = 1;

    /** Aya count of each sura, index = sura - 1. */
    static final int[] SURA_AYE_COUNT = {
            7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135, 112,
            78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89, 59,
            37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52,
            52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21,
            11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6
    };

    /** Running aya number of the first aya of each page, index = page - 1. */
    static final int[] PAGE_START = {
            1, 8, 13, 24, 32, 37, 45, 56, 65, 69, 77, 84, 91, 96, 101, 109, 113, 120, 127, 134, 142, 149,
            153, 161, 171, 177, 184, 189, 194, 198, 204, 210, 218, 223, 227, 232, 238, 241, 245, 253, 256,
            260, 264, 267, 272, 277, 282, 289, 290, 294, 303, 309, 316, 323, 331, 339, 346, 355, 364, 371,
            377, 385, 394, 402, 409, 415, 426, 434, 442, 447, 451, 459, 467, 474, 480, 488, 494, 500, 505,
            508, 513, 517, 520, 527, 531, 538, 545, 553, 559, 568, 573, 580, 585, 588, 595, 599, 607, 615,
            621, 628, 634, 641, 648, 656, 664, 669, 672, 675, 679, 683, 687, 693, 701, 706, 711, 715, 720,
            727, 734, 740, 746, 752, 759, 765, 773, 778, 783, 790, 798, 808, 817, 825, 834, 842, 849, 858,
            863, 871, 880, 884, 891, 900, 908, 914, 921, 927, 932, 936, 941, 947, 955, 966, 977, 985, 992,
            998, 1006, 1012, 1022, 1028, 1036, 1042, 1050, 1059, 1075, 1085, 1092, 1098, 1104, 1110, 1114,
            1118, 1125, 1133, 1142, 1150, 1161, 1169, 1177, 1186, 1194, 1201, 1206, 1213, 1222, 1230, 1236,
            1242, 1249, 1256, 1262, 1267, 1272, 1276, 1283, 1290, 1297, 1304, 1308, 1315, 1322, 1329, 1335,
            1342, 1347, 1353, 1358, 1365, 1371, 1379, 1385, 1390, 1398, 1407, 1418, 1426, 1435, 1443, 1453,
            1462, 1471, 1479, 1486, 1493, 1502, 1511, 1519, 1527, 1536, 1545, 1555, 1562, 1571, 1582, 1591,
            1601, 1611, 1619, 1627, 1634, 1640, 1649, 1660, 1666, 1675, 1683, 1692, 1700, 1708, 1713, 1721,
            1726, 1736, 1742, 1750, 1756, 1761, 1769, 1775, 1784, 1793, 1803, 1818, 1834, 1854, 1873, 1893,
            1908, 1916, 1928, 1936, 1944, 1956, 1966, 1974, 1981, 1989, 1995, 2004, 2012, 2020, 2030, 2037,
            2047, 2057, 2068, 2079, 2088, 2096, 2105, 2116, 2126, 2134, 2145, 2156, 2161, 2168, 2175, 2186,
            2194, 2202, 2215, 2224, 2238, 2251, 2262, 2276, 2289, 2302, 2315, 2327, 2346, 2361, 2386, 2400,
            2413, 2425, 2436, 2447, 2462, 2474, 2484, 2494, 2508, 2519, 2528, 2541, 2556, 2565, 2574, 2585,
            2596, 2601, 2611, 2619, 2626, 2634, 2642, 2651, 2660, 2668, 2674, 2691, 2701, 2716, 2733, 2748,
            2763, 2778, 2792, 2802, 2812, 2819, 2823, 2828, 2835, 2845, 2850, 2853, 2858, 2867, 2876, 2888,
            2899, 2911, 2923, 2933, 2952, 2972, 2993, 3016, 3044, 3069, 3092, 3116, 3139, 3160, 3173, 3182,
            3195, 3204, 3215, 3223, 3236, 3248, 3258, 3266, 3274, 3281, 3288, 3296, 3303, 3312, 3323, 3330,
            3337, 3347, 3355, 3364, 3371, 3379, 3386, 3393, 3404, 3415, 3425, 3434, 3442, 3451, 3460, 3470,
            3481, 3489, 3498, 3504, 3515, 3524, 3534, 3540, 3549, 3556, 3564, 3569, 3577, 3584, 3588, 3596,
            3607, 3614, 3621, 3629, 3638, 3646, 3655, 3664, 3672, 3679, 3691, 3699, 3705, 3718, 3733, 3746,
            3760, 3776, 3789, 3813, 3840, 3865, 3891, 3915, 3942, 3971, 3987, 3997, 4013, 4032, 4054, 4064,
            4069, 4080, 4090, 4099, 4106, 4115, 4126, 4133, 4141, 4150, 4159, 4167, 4174, 4183, 4192, 4200,
            4211, 4219, 4230, 4239, 4248, 4257, 4265, 4273, 4283, 4288, 4295, 4304, 4317, 4324, 4336, 4348,
            4359, 4373, 4386, 4399, 4415, 4433, 4454, 4474, 4487, 4496, 4506, 4516, 4525, 4531, 4539, 4546,
            4557, 4565, 4575, 4584, 4593, 4599, 4607, 4612, 4617, 4624, 4631, 4646, 4666, 4682, 4706, 4727,
            4750, 4767, 4785, 4811, 4829, 4853, 4874, 4896, 4918, 4942, 4969, 4996, 5030, 5056, 5079, 5087,
            5094, 5100, 5105, 5111, 5116, 5126, 5130, 5136, 5143, 5151, 5156, 5162, 5169, 5178, 5186, 5193,
            5200, 5209, 5218, 5223, 5230, 5237, 5242, 5254, 5268, 5287, 5314, 5332, 5358, 5386, 5415, 5430,
            5448, 5461, 5476, 5495, 5513, 5543, 5571, 5597, 5617, 5642, 5673, 5703, 5728, 5759, 5801, 5830,
            5855, 5883, 5910, 5932, 5964, 5994, 6017, 6044, 6073, 6099, 6126, 6138, 6156, 6177, 6194, 6208,
            6222
    };

    /** Running aya number of the first aya of each juz, index = juz - 1. */
    static final int[] JOZ_START = {
            1, 149, 260, 386, 517, 641, 751, 900, 1042, 1201, 1328, 1479, 1649, 1803, 2030, 2215, 2484, 2674,
            2876, 3215, 3386, 3564, 3733, 4090, 4265, 4511, 4706, 5105, 5242, 5673
    };

    /** Running aya number of the first aya of each hezb, index = hezb - 1. */
    static final int[] HEZB_START = {
            1, 51, 82, 113, 149, 184, 210, 240, 260, 279, 308, 345, 386, 426, 464, 494, 517, 551, 581, 607,
            641, 670, 696, 720, 751, 778, 825, 863, 900, 930, 955, 1001, 1042, 1096, 1125, 1161, 1201, 1236,
            1269, 1295, 1328, 1357, 1390, 1435, 1479, 1514, 1557, 1603, 1649, 1697, 1726, 1760, 1803, 1902,
            1952, 1991, 2030, 2079, 2128, 2172, 2215, 2272, 2349, 2431, 2484, 2534, 2596, 2633, 2674, 2748,
            2812, 2844, 2876, 2933, 3043, 3160, 3215, 3264, 3303, 3341, 3386, 3440, 3491, 3534, 3564, 3593,
            3630, 3675, 3733, 3810, 3933, 4022, 4090, 4134, 4174, 4227, 4265, 4299, 4349, 4431, 4511, 4555,
            4601, 4626, 4706, 4810, 4902, 5054, 5105, 5137, 5178, 5218, 5242, 5324, 5448, 5552, 5673, 5830,
            5949, 6091
    };

    private static final int[] SURA_START = new int[115];

    static {
        int n = 1;
        for (int i = 0; i < 114; i++) {
            SURA_START[i] = n;
            n += SURA_AYE_COUNT[i];
        }
        SURA_START[114] = n;
    }

    public static JozoHezbManager getInstance() {
        if (instance == null) {
            instance = new JozoHezbManager();
        }
        return instance;
    }

    // region running aya number <-> (sura, aya)

    /** Running aya number of (sura, aya); an aya past the sura's last rolls into the next sura. */
    public static int toAyeIndex(int sura, int aya) {
        if (sura < 1) return 1;
        if (sura > 114) return TOTAL_AYE;
        int a = Math.max(1, aya);
        return SURA_START[sura - 1] + a - 1;
    }

    /** {sura, aya} of a running aya number; past the end gives {114, 7} (one after the last aya). */
    public int[] getSureFromAya(int ayeIndex) {
        return toSuraAye(ayeIndex);
    }

    static int[] toSuraAye(int ayeIndex) {
        if (ayeIndex > TOTAL_AYE) return new int[]{114, SURA_AYE_COUNT[113] + 1};
        if (ayeIndex < 1) ayeIndex = 1;
        int s = 0;
        while (s < 113 && SURA_START[s + 1] <= ayeIndex) s++;
        return new int[]{s + 1, ayeIndex - SURA_START[s] + 1};
    }

    private static int unitOf(int[] starts, int sura, int aya) {
        int index = toAyeIndex(sura, aya);
        int unit = 0;
        while (unit + 1 < starts.length && starts[unit + 1] <= index) unit++;
        return unit + 1;
    }

    private static int[] startOf(int[] starts, int unit) {
        if (unit < 1) unit = 1;
        if (unit > starts.length) return toSuraAye(TOTAL_AYE + 1);
        return toSuraAye(starts[unit - 1]);
    }
    // endregion

    // region number of the unit holding (sura, aya)

    public int getPageNumber(int sura, int aya) {
        return unitOf(PAGE_START, sura, aya);
    }

    public int getJozoNumber(int sura, int aya) {
        return unitOf(JOZ_START, sura, aya);
    }

    public static int getHezbNumber(int sura, int aya) {
        return unitOf(HEZB_START, sura, aya);
    }

    /** Label drawn on the hezb marker glyph: the hezb number. */
    public int getLabel(int sura, int aya) {
        return getHezbNumber(sura, aya);
    }

    /** Label drawn on the page marker glyph: the page number. */
    public int getLabelFor(int sura, int aya) {
        return getPageNumber(sura, aya);
    }

    /** Page that holds (sura, aya); an aya below 1 means the start of the sura. */
    public int convertSelection(int sura, int aya) {
        return getPageNumber(sura, Math.max(aya, 1));
    }
    // endregion

    // region {sura, aya} where a unit starts; one past the last unit gives the end {114, 7}

    public static int[] getPagePosition(int page) {
        return startOf(PAGE_START, page);
    }

    public int[] getPageStart(int page) {
        return getPagePosition(page);
    }

    public int[] getStartSuraAyah(int page) {
        return getPagePosition(page);
    }

    public int[] getSureAyeOfPage(int page) {
        return getPagePosition(page);
    }

    public int[] getSureAndAyehByPage(int page) {
        return getPagePosition(page);
    }

    public int[] getJuzPosition(int joz) {
        return startOf(JOZ_START, joz);
    }

    public int[] getJozoStart(int joz) {
        return getJuzPosition(joz);
    }

    public int[] getSureAyeOfJoz(int joz) {
        return getJuzPosition(joz);
    }

    public static int[] getHezbStart(int hezb) {
        return startOf(HEZB_START, hezb);
    }

    public static int[] getHezbStartPosition(int hezb) {
        return getHezbStart(hezb);
    }

    public int[] getHizbPosition(int hezb) {
        return getHezbStart(hezb);
    }

    /** Where page {@code page} starts: FontLoader.buildSegments is handed page numbers. */
    public int[] findStartHizb(int page) {
        return getPagePosition(page);
    }

    public int[] getSureAyeOfHezb(int hezb) {
        return getHezbStart(hezb);
    }
    // endregion

    // region aliases used by the reading-plan screens: unit number (1-based) holding (sura, aya)

    public int getJozIndex(int sura, int aya) {
        return getJozoNumber(sura, aya);
    }

    public int getHezbIndex(int sura, int aya) {
        return getHezbNumber(sura, aya);
    }

    public int getPageIndex(int sura, int aya) {
        return getPageNumber(sura, aya);
    }

    public int getJozo(int sura, int aya) {
        return getJozoNumber(sura, aya);
    }

    public int getHezb(int sura, int aya) {
        return getHezbNumber(sura, aya);
    }

    public int getPage(int sura, int aya) {
        return getPageNumber(sura, aya);
    }

    public int getJozNumber(int sura, int aya) {
        return getJozoNumber(sura, aya);
    }

    public static int[] getPageStartPosition(int page) {
        return getPagePosition(page);
    }
    // endregion

    public void setSureAndAye(int sure, int aye) {
        this.sure = sure;
        this.aye = aye;
    }
}
