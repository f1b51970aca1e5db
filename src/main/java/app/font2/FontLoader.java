/*
 * Builds the text and offset tables the reader draws. The constructor loads a font glyph table
 * from assets and runs registration loading, and getInstance keeps one shared instance that takes
 * the latest Context. buildSegments reads an offset array and the glyph bytes behind it for each
 * kind a hizb covers, prefixing a name line where a range starts at offset 0; linkSegments chains
 * those offsets into layoutSegments. layoutText or loadText then fill glyphData and store each
 * entry's start and end in it, so linkSegments must run before them and before findSegmentIndex
 * and findSegmentAt.
 */
package app.font2;

import android.content.Context;

import com.prilavel.MyApplication;

import java.io.DataInputStream;
import java.io.InputStream;

import app.animation.JozoHezbManager;
import app.animation.QuranDataRepository;
import app.config2.AppConfigRepository;
import app.config4.FontConfig;
import app.config4.GlobalFunction;
import app.layout.CellState;
import app.layout.PageRange;
import app.registration.RegistrationLoader;
import app.storage.ContentItem;
import app.storage.ContentStore;
import app.text.arabic.ShowTextMode;

public final class FontLoader {
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static FontLoader instance;
    public final GlobalFunction fontHelper;
    /**
     * Stream last opened by readIntArray; it is left open after the offset table so buildSegments
     * can hand it to readGlyphBitmap, which closes it.
     */
    public InputStream assetStream = null;
    public Context context;
    public int[] charIndex;
    /**
     * One entry per text unit, filled by linkSegments: surah and ayah hold its start and end
     * offsets, page the segment kind and juz the unit index; layoutText and loadText then set hizb
     * and line to its start and end offsets in glyphData.
     */
    public PageRange[] layoutSegments;
    /**
     * Flattened code points of the current text; set to {-33} when layoutText or loadText gets a
     * negative id.
     */
    public int[] glyphData;
    /**
     * Stays null if the .mth file cannot be read, and readGlyphBitmap then falls back to {32}
     * through its catch.
     */
    public int[] glyphTable = null;

    public FontLoader(Context context) {
        this.context = context;
        this.fontHelper = GlobalFunction.getInstance();
        try {
            String fontName, baseFontName;
            // Uses the Arabic font unless it is the same file as the moshaf font, in which case
            // the translation font's table is loaded.
            if (!FontConfig.arabicFontFile.equals(FontConfig.moshafFontFile))
                fontName = FontConfig.arabicFontFile;
            else
                fontName = FontConfig.translationFontFile;
            // A name without a '.' makes substring throw; the catch then leaves glyphTable null.
            baseFontName = fontName.substring(0, fontName.lastIndexOf('.'));
            InputStream is = this.context.getAssets().open("fonts/" + baseFontName + ".mth");
            DataInputStream dataInputStream = new DataInputStream(is);
            // The file holds big-endian ints with no count header, so the table is sized from
            // available() / 4; for example, 1024 bytes give 256 entries.
            glyphTable = new int[dataInputStream.available() / 4];
            int i = 0;
            while (i < glyphTable.length) {
                glyphTable[i] = dataInputStream.readInt();
                i++;
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the glyph table failed to load.
        RegistrationLoader registrationLoader = new RegistrationLoader(this.context);
        registrationLoader.loadRegistration();
    }

    /**
     * Code points of the Quran font's glyph table (fonts/<font>.mth): a stored glyph byte b is
     * drawn as getQuranUnicode()[b & 0xFF]. Null when the table could not be read.
     */
    public final int[] getQuranUnicode() {
        return glyphTable;
    }

    /**
     * Returns a new array holding arr1 followed by arr2; for example, {10} and {5, 6} give {10, 5,
     * 6}.
     */
    public static int[] concatArrays(final int[] arr1, final int[] arr2) {
        int[] result = new int[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, result, 0, arr1.length);
        System.arraycopy(arr2, 0, result, arr1.length, arr2.length);
        return result;
    }

    /**
     * Only the first call constructs, so the font choice and glyph table are fixed then; later
     * calls only replace the stored context.
     */
    public static FontLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FontLoader(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * Turns code 10 at index i into 32. An out-of-range index, such as -1 for an empty array, is
     * caught and only logged.
     */
    public static void replaceNewline(int i, int[] iArr) {
        try {
            if (iArr[i] == 0x0A)
                iArr[i] = 0x20;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region readIntArray
    public final int[] readIntArray(String assetName) {
        // Closes the previous asset stream, then reads a big-endian int count followed by that
        // many ints. The new stream stays open right after the table, which buildSegments relies
        // on. Any failure returns an empty array.
        if (assetStream != null) {
            try {
                assetStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            assetStream = context.getAssets().open(assetName);
            DataInputStream dataInputStream = new DataInputStream(assetStream);

            if (assetStream != null) {
                int count = dataInputStream.readInt();
                int[] values = new int[count];
                for (int i = 0; i < count; i++)
                    values[i] = dataInputStream.readInt();
                return values;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[0];
    }
    //endregion

    //region segmentTextParts
    public final TextSegment[] buildSegments(int hizbNumber) {
        // Element 0 of each bound is a segment kind and element 1 a unit within it; the next
        // hizb's start marks the exclusive end of this one.
        int[] hizbBounds = JozoHezbManager.getInstance().findStartHizb(hizbNumber);
        int[] nextHizbBounds = JozoHezbManager.getInstance().findStartHizb(hizbNumber + 1);

        // One slot per kind touched, counting the next hizb's kind. For example, bounds {3, 93}
        // and {4, 24} give slot 0 as kind 3 from 93 to getAyahCount(3), and slot 1 as kind 4 from
        // 0 to 23. Slots left at kind -1 are skipped later.
        int surahRange = 1 + (nextHizbBounds[0] - hizbBounds[0]);
        TextSegment[] segments = new TextSegment[surahRange];

        for (int i = 0; i < surahRange; i++) {
            TextSegment segment = new TextSegment();
            segment.glyphs = new int[0];
            segment.text = new int[0];
            segment.kind = -1;
            segment.start = -1;
            segment.end = -1;
            segments[i] = segment;
        }

        segments[0].kind = hizbBounds[0];
        segments[0].start = hizbBounds[1];
        // A start of 1 becomes 0 except for kinds 1 and 9, so the copy below begins at offset
        // index 0 in both cases.
        if (segments[0].start == 1) {
            if (segments[0].kind == 1 || segments[0].kind == 9)
                segments[0].start = 1;
            else
                segments[0].start = 0;
        }

        // Within one kind, the range ends just before the next hizb's unit; otherwise it runs to
        // the last unit getAyahCount reports.
        if (hizbBounds[0] == nextHizbBounds[0])
            segments[0].end = nextHizbBounds[1] - 1;
        else
            segments[0].end = GlobalFunction.getInstance().getAyahCount(segments[0].kind);

        int j = hizbBounds[0] + 1;
        int counter = 0;

        // Kinds strictly between the two bounds are taken whole.
        while (j < nextHizbBounds[0]) {
            counter++;
            segments[counter].kind = 1 + segments[counter - 1].kind;
            if (segments[counter].kind == 1 || segments[counter].kind == 9) {
                segments[counter].start = 1;
            } else
                segments[counter].start = 0;

            segments[counter].end = GlobalFunction.getInstance().getAyahCount(segments[counter].kind);
            j++;
        }

        // The next hizb's own kind is partly included unless that hizb starts at its unit 1.
        if (hizbBounds[0] != nextHizbBounds[0] && nextHizbBounds[1] != 0x01) {
            segments[counter + 1].kind = segments[counter].kind + 1;
            if (segments[counter + 1].kind == 1 || segments[counter + 1].kind == 9)
                segments[counter + 1].start = 1;
            else
                segments[counter + 1].start = 0;
            segments[counter + 1].end = nextHizbBounds[1] - 1;
        }

        //region load segments data
        for (int k = 0; k < segments.length; k++) {
            if (segments[k].kind == -1)
                continue;
            // Reads the kind's offset table; assetStream is then positioned at the glyph bytes
            // that follow it.
            segments[k].glyphs = readIntArray("mth.da/mth.qu/MTH." + segments[k].kind);
            // end - start + 2 offsets bound end - start + 1 units, since each unit spans from its
            // offset to the next; for example, start 0 and end 23 copy 25 offsets.
            int[] glyphs = new int[segments[k].end - segments[k].start + 2];
            int k2;

            if (segments[k].kind == 1 || segments[k].kind == 9)
                k2 = segments[k].start - 1;
            else
                k2 = segments[k].start;

            System.arraycopy(segments[k].glyphs, k2, glyphs, 0, glyphs.length);
            // Reads the bytes between the first and last copied offsets from that same stream,
            // mapped to code points; this also closes assetStream.
            segments[k].text = readGlyphBitmap(assetStream, glyphs[0], glyphs[glyphs.length - 1]);
            segments[k].glyphs = glyphs;

            // Offsets are made relative to the first one; such segments get no name line
            int firstGlyph = glyphs[0];
            if (firstGlyph != 0) {
                for (int i10 = 0; i10 < segments[k].glyphs.length; i10++) {
                    int[] iArr2 = segments[k].glyphs;
                    iArr2[i10] = iArr2[i10] - firstGlyph;
                }
                continue;
            }
            // add Surah name to texts
            int surahNum = segments[k].kind;

            // region Read suar name Data from "surename.mth"
            QuranDataRepository.getInstance(context);
            int[] iArr = new int[0];
            int[] defaultArr = {32};
            InputStream inputStream = null;
            try {
                // surename.mth starts with an int count and then offset ints. The first two
                // offsets bound one block of 16-bit characters that holds every name, separated by
                // carriage returns.
                inputStream = MyApplication.getAppContext().getAssets().open("mth.da/mth.qu/surename.mth");
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                if (inputStream != null) {
                    int i12 = dataInputStream.readInt();

                    if (1 <= i12 - 1) {
                        inputStream.skip(0);
                        int i14 = dataInputStream.readInt();
                        int i15 = dataInputStream.readInt();
                        int i16 = i15 - i14;
                        i12 -= 2;
                        // Skips the rest of the offset table (count - 2 ints), then first-offset
                        // characters of two bytes each, to reach the name block.
                        dataInputStream.skip(i14 * 2 + i12 * 4);

                        iArr = new int[i16];
                        GlobalFunction.getInstance();
                        for (int i17 = 0; i17 < i16; i17++) {
                            // For example, a stored 0xFFFF reads as -1 and becomes 65536 - 1 =
                            // 65535.
                            int short_ = dataInputStream.readShort();
                            // read as an unsigned 16-bit value
                            if (short_ < 0)
                                short_ = Math.abs(-32768) * 2 + short_;
                            iArr[i17] = short_;
                        }
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With fewer than two offsets, the name block is a single space.
                        iArr = defaultArr;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (inputStream != null)
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
            }
            QuranDataRepository.getInstance(context);
            // endregion


            String cutString = "";
            for (int i = 0; i < iArr.length; i++)
                cutString = cutString + (char) iArr[i];

            String[] lines = cutString.split("\r");

            cutString = " " + lines[surahNum - 1].trim();

            // The new text is the name line, a newline (10), then the segment's code points; for
            // example, a name " X" of length 2 shifts the text by 3.
            int[] numArr = new int[1 + cutString.length() + segments[k].text.length];
            for (int i = 0; i < cutString.length(); i++)
                numArr[i] = cutString.charAt(i);

            numArr[cutString.length()] = 10;

            System.arraycopy(segments[k].text, 0, numArr, cutString.length() + 1, segments[k].text.length);
            segments[k].text = numArr;

            // Offset 0 stays in place, so the first unit also covers the name line; later offsets
            // shift by the name length plus one.
            for (int i = 1; i < segments[k].glyphs.length; i++) {
                int[] iArr3 = segments[k].glyphs;
                iArr3[i] = iArr3[i] + cutString.length() + 1;
            }

        }
        //endregion


        return segments;
    }
    //endregion

    //region linkSegments
    public final void linkSegments(final TextSegment[] textSegarray) {
        // Connect segments
        for (int i = 1; i < textSegarray.length; i++) {
            // Each later segment's offsets are shifted by the previous segment's last, already
            // shifted, offset, so all offsets count from the start of the combined text; for
            // example, {0, 10, 25} then {0, 7} gives {0, 10, 25} and {25, 32}.
            int maxSegmentGlyphIndex = textSegarray[i - 1].glyphs[textSegarray[i - 1].glyphs.length - 1];
            for (int j = 0; j < textSegarray[i].glyphs.length; j++)
                textSegarray[i].glyphs[j] = textSegarray[i].glyphs[j] + maxSegmentGlyphIndex;
        }
        // Calculate totalSegmentsCount
        int totalSegmentsCount = 0;
        // An offset array of n entries bounds n - 1 units; skipped segments have empty arrays and
        // add nothing.
        for (int i = 0; i < textSegarray.length; i++)
            if (textSegarray[i].glyphs.length > 0)
                totalSegmentsCount += textSegarray[i].glyphs.length - 1;

        // create "layoutSegments"
        layoutSegments = new PageRange[totalSegmentsCount];

        int juzNumber = 0;
        int absoluteJuzNumber = 0;
        int j = -1;

        // One PageRange per unit: surah is its start offset, ayah its end offset, page the segment
        // kind and juz the segment start plus the unit index. For example, kind 4 with start 0 and
        // offsets {25, 32} gives one entry {25, 32, 4, 0}.
        for (int k = 0; k < textSegarray[0].glyphs.length - 1; k++) {
            j++;
            layoutSegments[j] = new PageRange();
            layoutSegments[j].surah = textSegarray[0].glyphs[juzNumber];
            juzNumber++;
            layoutSegments[j].ayah = textSegarray[0].glyphs[juzNumber];
            layoutSegments[j].page = textSegarray[0].kind;
            layoutSegments[j].juz = absoluteJuzNumber + textSegarray[0].start;
            absoluteJuzNumber++;
        }

        // Same as above for the remaining segments, with both counters reset per segment.
        for (int l = 1; l < textSegarray.length; l++) {
            juzNumber = 0;
            absoluteJuzNumber = 0;
            for (int k = 0; k < textSegarray[l].glyphs.length - 1; k++) {
                j++;
                layoutSegments[j] = new PageRange();
                layoutSegments[j].surah = textSegarray[l].glyphs[juzNumber];
                juzNumber++;
                layoutSegments[j].ayah = textSegarray[l].glyphs[juzNumber];
                layoutSegments[j].page = textSegarray[l].kind;
                layoutSegments[j].juz = absoluteJuzNumber + textSegarray[l].start;
                absoluteJuzNumber++;
            }
        }
    }
    //endregion

    //region readGlyphCodes
    public final int[] readGlyphCodes(int kind) {
        // Fetches the glyph list for kind with arguments 2, 1, 1 and keeps only the codes before
        // the first 41; without a 41 the whole list is returned.
        int[] codes = QuranDataRepository.getInstance(context).getGlyphs(kind, 2, 1, 1);
        int stopIndex = -1;
        int i = 0;
        while (i < codes.length) {
            if (codes[i] == 41) {
                stopIndex = i;
                break;
            }
            i++;
        }
        if (stopIndex != -1) {
            int[] trimmed = new int[stopIndex];
            System.arraycopy(codes, 0, trimmed, 0, stopIndex);
            return trimmed;
        }
        return codes;
    }
    //endregion

    //region findSegmentIndex
    public final int findSegmentIndex(int page, int juz) {
        // Linear search for the entry with this page and juz; a miss returns 0, the same as a
        // match on the first entry.
        int i = 0;
        while (i < layoutSegments.length) {
            if (layoutSegments[i].page != page || layoutSegments[i].juz != juz) {
                i++;
            } else {
                return i;
            }
        }
        return 0;
    }
    //endregion

    //region findSegmentAt
    public final CellState findSegmentAt(int position) {
        CellState aRideResponseRowIdentifier = new CellState();
        // Defaults to the last entry, so a position at or past every end offset maps there.
        aRideResponseRowIdentifier.value = layoutSegments.length - 1;
        aRideResponseRowIdentifier.row = layoutSegments[aRideResponseRowIdentifier.value].page;
        aRideResponseRowIdentifier.column = layoutSegments[aRideResponseRowIdentifier.value].juz;
        // Returns the first entry whose end offset (ayah) exceeds position, with row set to its
        // page and column to its juz; with ends 10 and 25, position 10 selects index 1.
        for (int i = 0; i < layoutSegments.length; i++) {
            if (position < layoutSegments[i].ayah) {
                aRideResponseRowIdentifier.row = layoutSegments[i].page;
                aRideResponseRowIdentifier.column = layoutSegments[i].juz;
                aRideResponseRowIdentifier.value = i;
                return aRideResponseRowIdentifier;
            }
        }
        return aRideResponseRowIdentifier;
    }
    //endregion

    //region readGlyphBitmap
    public final int[] readGlyphBitmap(InputStream stream, int startGlyphIndex, int endGlyphIndex) {
        // Returned as a single space when the stream is null or reading fails.
        int[] defIntArray = new int[]{32};
        int[] iArr;
        if (stream != null) {
            try {
                byte[] buffer = new byte[(endGlyphIndex - startGlyphIndex)];
                long remaining = startGlyphIndex;
                // skip may move fewer bytes than asked, or none; a zero result falls back to
                // reading one byte, and end of stream stops early.
                while (remaining > 0) {
                    long skipped = stream.skip(remaining);
                    if (skipped <= 0) {
                        if (stream.read() < 0)
                            break;
                        skipped = 1;
                    }
                    remaining -= skipped;
                }
                // A short stream throws EOFException here, which is caught below, so the result
                // falls back to {32}.
                new DataInputStream(stream).readFully(buffer);
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iArr = new int[buffer.length];
                for (int i = 0; i < iArr.length; i++) {
                    // Each stored byte goes through toCharIndex and then the glyph table to give a
                    // code point.
                    int index = glyphTable[fontHelper.toCharIndex(buffer[i])];
                    iArr[i] = index;
                }
                return iArr;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    stream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return defIntArray;
    }
    //endregion

    //region layoutText

    /**
     * Generate "glyphData" for text-dataSource at  "ShowTextMode.LINE_SHOW_TEXT"
     */
    public final void layoutText(int kind, int code) {
        // A negative kind yields the one-element sentinel {-33} and leaves layoutSegments
        // untouched.
        if (kind < 0) {
            glyphData = new int[]{-33};
            return;
        }


        // These header codes fill every entry whose juz is 0.
        int[] glyphCodes = readGlyphCodes(kind);

        // Replace a newline at the beginning and at the end with a space
        replaceNewline(0, glyphCodes);
        replaceNewline(glyphCodes.length - 1, glyphCodes);

        int[][] glyphData = new int[layoutSegments.length][];
        int totalDataSize = 0;

        for (int i = 0; i < layoutSegments.length; i++) {
            if (layoutSegments[i].juz == 0) {
                // In line mode the header is framed by newlines (10).
                if (code == ShowTextMode.LINE_SHOW_TEXT.getKey())
                    glyphData[i] = concatArrays(concatArrays(new int[]{10}, glyphCodes), new int[]{10});
                else
                    glyphData[i] = glyphCodes;
            } else {
                // Other entries take the glyphs stored for kind with arguments 2, the entry's page
                // and its juz.
                glyphData[i] = QuranDataRepository.getInstance(context).getGlyphs(kind, 2, layoutSegments[i].page, layoutSegments[i].juz);

                // Replace a newline at the beginning and at the end with a space
                replaceNewline(0, glyphData[i]);
                replaceNewline(glyphData[i].length - 1, glyphData[i]);

                // Add newline at begin surah
                if (layoutSegments[i].juz == 1 && code == ShowTextMode.LINE_SHOW_TEXT.getKey()) {
                    // Unit 1 of pages 1 and 9 gets a leading newline, and page 1 also gets a
                    // trailing one.
                    if (layoutSegments[i].page == 1 || layoutSegments[i].page == 9) {
                        glyphData[i] = concatArrays(new int[]{10}, glyphData[i]);
                        if (layoutSegments[i].page == 1) {
                            glyphData[i] = concatArrays(glyphData[i], new int[]{10});
                        }
                    }
                }

                if (code == ShowTextMode.LINE_SHOW_TEXT.getKey()) {
                    // separate from a following non-empty segment with a space
                    if (i < layoutSegments.length - 1 && layoutSegments[i + 1].juz != 0) {
                        if (glyphData[i].length > 0 &&
                                (glyphData[i][glyphData[i].length - 1] != 32 && glyphData[i][glyphData[i].length - 1] != 10)) {
                            glyphData[i] = concatArrays(glyphData[i], new int[]{32});
                        }
                    }
                }

            }
            // The summed part lengths size the flattened array.
            totalDataSize += glyphData[i].length;
        }

        this.glyphData = new int[totalDataSize];
        int glyphsPosition = 0;
        for (int i = 0; i < layoutSegments.length; i++) {
            System.arraycopy(glyphData[i], 0, this.glyphData, glyphsPosition, glyphData[i].length);
            glyphsPosition += glyphData[i].length;
        }

        // hizb and line become each entry's start and end offsets in glyphData; for example, parts
        // of length 5 and 8 give 0 to 5 and 5 to 13.
        layoutSegments[0].hizb = 0;
        layoutSegments[0].line = glyphData[0].length;
        for (int i = 1; i < layoutSegments.length; i++) {
            layoutSegments[i].hizb = layoutSegments[i - 1].line;
            layoutSegments[i].line = layoutSegments[i].hizb + glyphData[i].length;
        }
    }
    //endregion

    //region loadText

    /**
     * Generate "glyphData" for text-dataSource at  "ShowTextMode.FIT_SHOW_TEXT" Or "ShowTextMode.BLOCK_SHOW_TEXT"
     */
    public final void loadText(int kind, int surahNumber, int code) {
        // A negative surahNumber yields the sentinel {-33} and leaves layoutSegments untouched.
        if (surahNumber < 0) {
            glyphData = new int[]{-33};
            return;
        }

        // The header is the glyph list for surahNumber, cut before code 41.
        int[] header = readGlyphCodes(surahNumber);
        QuranDataRepository repository = QuranDataRepository.getInstance(context);
        ContentStore contentStore = repository.pathHelper;
        String filePath = contentStore.getNameById(surahNumber, 2);
        int contentType = repository.getInfoType(surahNumber, 2);
        int[] data;
        // Info types 2 and 3 read from a translation store. All others read from tarjomehCache,
        // where the entry's isPlainText flag picks between decoding the bytes as a string and
        // mapping them through toGlyphCodes.
        if (contentType != 2 && contentType != 3) {
            ContentItem item = contentStore.findEntryById(surahNumber, 2);
            boolean encoded = item == null ? false : item.isPlainText;
            IndexedDataReader dataReader = repository.tarjomehCache;
            if (encoded) {
                byte[] bytes = dataReader.readEntry(surahNumber, kind, filePath);
                data = QuranDataRepository.toCodePoints(IndexedDataReader.readString(bytes.length, bytes));
            } else {
                data = repository.toGlyphCodes(dataReader.readEntry(surahNumber, kind, filePath));
            }
        } else {
            // The store is currentTarjomehStore when surahNumber equals the configured current
            // translation, otherwise tarjomehStore.
            data = surahNumber == AppConfigRepository.Companion.getInstance().getConfig().getCurrentTarjome()
                    ? QuranDataRepository.toCodePoints(repository.currentTarjomehStore.readData(surahNumber, kind, filePath))
                    : QuranDataRepository.toCodePoints(repository.tarjomehStore.readData(surahNumber, kind, filePath));
        }
        glyphData = data;

        // Header separator: newline for line mode, space for block mode, none for surahs 1 and 9
        int separator = 10;
        boolean addHeader;
        if (code == ShowTextMode.LINE_SHOW_TEXT.getKey() && kind != 1 && kind != 9) {
            addHeader = true;
        } else if (code == ShowTextMode.BLOCK_SHOW_TEXT.getKey() && kind != 1 && kind != 9) {
            separator = 32;
            addHeader = true;
        } else {
            addHeader = false;
        }

        int headerLength;
        // headerLength is added to every stored offset, since the header sits in front of the
        // text.
        if (addHeader) {
            header = concatArrays(header, new int[]{separator});
            glyphData = concatArrays(header, glyphData);
            headerLength = header.length;
        } else {
            headerLength = 0;
        }

        for (int i = 0; i < layoutSegments.length; i++) {
            PageRange segment = layoutSegments[i];
            // Entries with juz 0 span the header alone.
            if (segment.juz == 0) {
                segment.hizb = 0;
                segment.line = headerLength;
            } else {
                // start offset of the ayah in the text
                QuranDataRepository startRepository = QuranDataRepository.getInstance(context);
                int startAyah = layoutSegments[i].juz;
                int startType = startRepository.getInfoType(surahNumber, 2);
                int start;
                // tarjomehCache.offsets holds (start, length) pairs per unit, and units past the
                // last pair are clamped to it; for example, {0, 12, 12, 20} with juz 2 gives start
                // 12.
                if (startType != 2 && startType != 3) {
                    int[] offsets = startRepository.tarjomehCache.offsets;
                    if (offsets != null) {
                        if (startAyah > offsets.length / 2)
                            startAyah = offsets.length / 2;
                        start = offsets[(startAyah - 1) * 2];
                    } else {
                        start = 0;
                    }
                } else if (surahNumber == AppConfigRepository.Companion.getInstance().getConfig().getCurrentTarjome()) {
                    // Store ranges hold (start, end) pairs; a unit beyond them starts at 0.
                    int[] ranges = startRepository.currentTarjomehStore.ranges;
                    if (ranges != null && ranges.length >= startAyah * 2)
                        start = ranges[(startAyah - 1) * 2];
                    else
                        start = 0;
                } else {
                    int[] ranges = startRepository.tarjomehStore.ranges;
                    if (ranges != null && ranges.length >= startAyah * 2)
                        start = ranges[(startAyah - 1) * 2];
                    else
                        start = 0;
                }
                segment.hizb = start + headerLength;
                // Clamped into the text when the sum passes its length.
                if (layoutSegments[i].hizb > glyphData.length)
                    layoutSegments[i].hizb = glyphData.length - 1;

                // end offset of the ayah in the text
                QuranDataRepository endRepository = QuranDataRepository.getInstance(context);
                int endAyah = layoutSegments[i].juz;
                int endType = endRepository.getInfoType(surahNumber, 2);
                int end;
                if (endType != 2 && endType != 3) {
                    int[] offsets = endRepository.tarjomehCache.offsets;
                    if (offsets != null) {
                        if (endAyah > offsets.length / 2)
                            endAyah = offsets.length / 2;
                        // The end is start plus length; with the example above, juz 2 ends at 32
                        // before headerLength is added.
                        end = offsets[(endAyah - 1) * 2] + offsets[(endAyah - 1) * 2 + 1];
                    } else {
                        end = 0;
                    }
                } else if (surahNumber == AppConfigRepository.Companion.getInstance().getConfig().getCurrentTarjome()) {
                    // Store ranges give the end directly as the second value of the pair.
                    int[] ranges = endRepository.currentTarjomehStore.ranges;
                    if (ranges != null && ranges.length >= endAyah * 2)
                        end = ranges[(endAyah - 1) * 2 + 1];
                    else
                        end = 0;
                } else {
                    int[] ranges = endRepository.tarjomehStore.ranges;
                    if (ranges != null && ranges.length >= endAyah * 2)
                        end = ranges[(endAyah - 1) * 2 + 1];
                    else
                        end = 0;
                }
                layoutSegments[i].line = end + headerLength;
                if (layoutSegments[i].line > glyphData.length)
                    layoutSegments[i].line = glyphData.length - 1;
            }
        }
    }
    //endregion

    public static final class TextSegment {
        /**
         * Last unit of the range, or -1 for an unused slot.
         */
        public int end;
        /**
         * Kind number from the hizb bounds; -1 marks a slot with no data.
         */
        public int kind;
        /**
         * Offsets into text that bound each unit, made relative or shifted by buildSegments and
         * chained by linkSegments.
         */
        public int[] glyphs;
        /**
         * Code points of the range, with a name line in front when its offsets began at 0.
         */
        public int[] text;
        /**
         * First unit, rewritten from 1 to 0 for kinds other than 1 and 9.
         */
        public int start;
    }
}
