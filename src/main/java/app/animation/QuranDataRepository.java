/*
 * Serves per-ayah text and ayah groupings for translation and tafsir content through one shared
 * instance. getInfoType reads the content's info file and caches it. Formats 2 and 3 go to SQLite
 * readers, and any other format to indexed binary records. Binary records are plain text or bytes
 * mapped to glyph codes through an asset table loaded at construction. sourceId 2 selects the
 * translation readers and any other value the tafsir ones.
 */
package app.animation;

import android.content.Context;
import android.database.Cursor;

import com.prilavel.MyApplication;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfigRepository;
import app.config4.FontConfig;
import app.config4.GlobalFunction;
import app.font2.IndexedDataReader;
import app.font2.PrimaryFont;
import app.font2.SecondaryFont;
import app.search.content.ContentIndexDatabase;
import app.storage.ContentItem;
import app.storage.ContentStore;
import app.storage.InfoFileReader;
import storage.AudioInfo;
import app.storage.StoragePathResolver;
import app.text.TafsirTextReader;
import app.util.data.IndexedIntBuffer;

public final class QuranDataRepository
{
	public static QuranDataRepository instance;
	public final TafsirTextReader tarjomehStore;

	public final Context context;

	public final TafsirTextReader currentTarjomehStore;
	public final ContentIndexDatabase tafsirStore;
	/**
	 * One glyph code per int read from the asset table; it stays null if the asset cannot be
	 * opened.
	 */
	public int[] glyphCodes = null;
	public final ContentStore pathHelper;
	public final SecondaryFont tarjomehCache;
	public final PrimaryFont tafsirCache;
	/**
	 * With lastSure, this is the key of the cached info: getInfoType stores sourceId here and the
	 * content type in lastSure.
	 */
	public int lastType;

	public int lastSure;
	/**
	 * Info read for that key; it is null when neither info file could be read, and that forces a
	 * new read on the next call.
	 */
	public AudioInfo currentInfo;

	public QuranDataRepository(Context context)
	{
		this.context = context;
		// rootPath feeds every reader except currentTarjomehStore, whose directory comes from the
		// configured translation id.
		String rootPath = new StoragePathResolver().resolveDirectory(context);
		String fallbackPath = new StoragePathResolver().getDirectoryFor(context, 2, AppConfigRepository.Companion.getInstance().getConfig().getCurrentTarjome());
		tarjomehStore = new TafsirTextReader(context, rootPath + "/Tarjomeh/");
		currentTarjomehStore = new TafsirTextReader(context, fallbackPath + "/Tarjomeh/");
		tafsirStore = new ContentIndexDatabase(context, rootPath + "/Tafsir/");
		pathHelper = ContentStore.getInstance(context);
		tarjomehCache = new SecondaryFont(rootPath + "/Tarjomeh/");
		tafsirCache = new PrimaryFont(rootPath + "/Tafsir/");
		try
		{
			InputStream fis = MyApplication.getAppContext().getAssets().open("fonts/char.mth");
			DataInputStream dis = new DataInputStream(fis);
			// available() bytes divided by 4 gives the int count, so a 1024-byte table yields 256
			// codes; readInt reads each as big-endian.
			this.glyphCodes = new int[dis.available() / 4];
			for(int i = 0; i < this.glyphCodes.length; i++)
			{
				this.glyphCodes[i] = dis.readInt();
			}
			fis.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static int[] toCodePoints(String text)
	{
		if(text == null)
			text = "";
		char[] chars = text.toCharArray();
		// The array has one slot per char, not per code point. At a surrogate pair, the high index
		// holds the full code point and the low index holds the lone low surrogate.
		int codePoints[] = new int[text.length()];

		for(int i = 0; i < chars.length; i++)
		{
			codePoints[i] = Character.codePointAt(chars, i);
		}
		return codePoints;
	}

	public static QuranDataRepository getInstance(Context c)
	{
		if(instance == null)
			instance = new QuranDataRepository(c);
		// Storage paths are refreshed on every call unless the flag is set
		if(!FontConfig.isFontEnabled)
		{
			// currentTarjomehStore keeps the path it got at construction; only these four readers
			// follow the newly resolved root.
			String rootPath = new StoragePathResolver().resolveDirectory(c);
			instance.tarjomehStore.basePath = rootPath + "/Tarjomeh/";
			instance.tafsirStore.basePath = rootPath + "/Tafsir/";
			instance.tarjomehCache.basePath = rootPath + "/Tarjomeh/";
			instance.tafsirCache.basePath = rootPath + "/Tafsir/";
		}
		return instance;
	}

	// Maps each byte to a glyph code through the table loaded from the assets
	public int[] toGlyphCodes(byte[] array)
	{
		int idx = 0;

		byte[] ba = array;
		if(ba == null)
			ba = new byte[0];
		int[] data = new int[ba.length];

		for(int i = 0; i < ba.length; i++)
		{
			GlobalFunction.getInstance();
			idx = GlobalFunction.toCharIndex(ba[i]);
			data[i] = this.glyphCodes[idx];
		}
		return data;
	}

	/**
	 * Reader of the SQLite translation with this content id: the configured translation has its own
	 * reader, any other goes through the shared one.
	 */
	public TafsirTextReader getTarjomehStore(int contentId)
	{
		if(contentId == AppConfigRepository.Companion.getInstance().getConfig().getCurrentTarjome())
			return this.currentTarjomehStore;
		return this.tarjomehStore;
	}

	public IndexedIntBuffer[] getAyahRanges(int type, int sourceId, int sure)
	{
		int k;
		IndexedIntBuffer[] result = new IndexedIntBuffer[0];
		String name = this.pathHelper.getNameById(type, sourceId);
		int kj = getInfoType(type, sourceId);
		// Formats other than 2 and 3 get entries built by IndexedDataReader from the surah alone,
		// whatever the sourceId.
		if((kj != 2) && (kj != 3))
		{
			if(sourceId == 2)
			{
				return IndexedDataReader.createEntries(sure);
			}
			return IndexedDataReader.createEntries(sure);
		}
		if(sourceId == 2)
		{
			if(type == AppConfigRepository.Companion.getInstance().getConfig().getCurrentTarjome())
			{
				return this.currentTarjomehStore.readAyahRanges(type, sure, name);
			}
			return this.tarjomehStore.readAyahRanges(type, sure, name);
		}
		ContentIndexDatabase db = this.tafsirStore;
		if(!db.open(type, name))
			return result;
		List<IndexedIntBuffer> p = new ArrayList<>();
		String sql = "select aye,indexContent From content_index WHERE sure=" + sure;
		Cursor c = db.getDatabase().rawQuery(sql, null);
		if(c.getCount() > 0)
		{
			// Consecutive rows with the same indexContent are grouped into one entry
			List<Integer> ayahs = new ArrayList<>();
			c.moveToFirst();
			IndexedIntBuffer hp = new IndexedIntBuffer();
			int lastIndex = c.getInt(c.getColumnIndexOrThrow("indexContent"));
			// size holds the group's indexContent value and values holds its ayahs. The first row
			// equals lastIndex, so it joins the first group through the else branch.
			hp.size = lastIndex;
			ayahs.clear();
			for(int i = 0; i < c.getCount(); i++)
			{
				int currentIndex = c.getInt(c.getColumnIndexOrThrow("indexContent"));
				int aya = c.getInt(c.getColumnIndexOrThrow("aye"));
				// A changed indexContent closes the current group and starts a new one with this
				// row's ayah; e.g. rows (1,5),(2,5),(3,7) give groups 5:{1,2} then 7:{3}.
				if(currentIndex != lastIndex)
				{
					hp.values = new int[ayahs.size()];
					for(k = 0; k < hp.values.length; k++)
						hp.values[k] = ayahs.get(k);
					p.add(hp);
					hp = new IndexedIntBuffer();
					ayahs.clear();
					ayahs.add(aya);
					hp.size = currentIndex;
					lastIndex = currentIndex;
				}
				else
				{
					ayahs.add(aya);
				}
				c.moveToNext();
			}
			hp.values = new int[ayahs.size()];
			for(k = 0; k < hp.values.length; k++)
			{
				hp.values[k] = ayahs.get(k);
			}
			p.add(hp);
		}
		c.close();
		// Entries are returned in reverse order
		result = new IndexedIntBuffer[p.size()];
		k = 0;
		int k2 = p.size() - 1;
		// Reverses the groups: for the rows above the result is 7:{3} then 5:{1,2}. An empty
		// cursor gives an empty array.
		while(k < result.length)
		{
			result[k2] = p.get(k);
			k++;
			k2--;
		}
		return result;
	}

	public int[] getGlyphs(int type, int sourceId, int sure, int aye)
	{
		ContentItem fc;
		boolean isOff = false;
		String name = this.pathHelper.getNameById(type, sourceId);
		int kj = getInfoType(type, sourceId);
		// These formats read a raw record per ayah from the binary readers, and sourceId 2 picks
		// the translation reader.
		if((kj != 2) && (kj != 3))
		{
			fc = this.pathHelper.findEntryById(type, sourceId);
			// isPlainText on the content entry decides the decoding; with no entry, the record is
			// treated as glyph bytes.
			if(fc != null)
				isOff = fc.isPlainText;
			if(sourceId == 2)
			{
				IndexedDataReader pc = this.tarjomehCache;
				if(isOff)
				{
					byte[] data = pc.readRecord(type, sure, aye, name);
					return toCodePoints(IndexedDataReader.readString(data.length, data));
				}
				return toGlyphCodes(pc.readRecord(type, sure, aye, name));
			}
			IndexedDataReader pc2 = this.tafsirCache;
			if(isOff)
			{
				byte[] data = pc2.readRecord(type, sure, aye, name);
				return toCodePoints(IndexedDataReader.readString(data.length, data));
			}
			return toGlyphCodes(pc2.readRecord(type, sure, aye, name));
		}
		if(sourceId == 2)
		{
			if(type == AppConfigRepository.Companion.getInstance().getConfig().getCurrentTarjome())
				return toCodePoints(this.currentTarjomehStore.readText(type, sure, aye, name));
			return toCodePoints(this.tarjomehStore.readText(type, sure, aye, name));
		}
		return toCodePoints(this.tafsirStore.getContentText(type, sure, aye, name));
	}

	// The info file is read again only when the requested content changes
	public int getInfoType(int type, int sourceId)
	{
		// A null currentInfo also triggers the read, so content with no readable info file is
		// retried on every call.
		if((type != this.lastSure) || (sourceId != this.lastType) || (this.currentInfo == null))
		{
			this.lastSure = type;
			this.lastType = sourceId;
			String ff = (sourceId == 2) ? "/Tarjomeh/" : "/Tafsir/";
			StoragePathResolver fs = new StoragePathResolver();
			Context context = this.context;
			// The path is the resolved directory, then the Tarjomeh or Tafsir folder, then the
			// content's name. inf.info is tried first and the plain info file second.
			String path = fs.getDirectoryFor(context, sourceId, type) + ff + this.pathHelper.getNameById(type, sourceId) + "/";
			InfoFileReader sd = new InfoFileReader(context);
			this.currentInfo = sd.readInfo(path + "inf.info");
			AudioInfo npm = this.currentInfo;
			if(npm == null)
				this.currentInfo = sd.readFallbackInfo(path + "info");
		}
		// 1 is reported when no info could be read, and it sends callers down the binary-record
		// branch.
		return (this.currentInfo != null) ? this.currentInfo.formatType : 1;
	}
}
