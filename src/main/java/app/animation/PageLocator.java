/*
 * Maps a position to the first PageRange in an array whose bounds contain it. The result carries
 * that range's page as row, its juz as column and its array index as value. locateByAye bounds by
 * surah..ayah, and locateByPage by hizb..line.
 */
package app.animation;

import app.collections.ArrayUtils;
import app.layout.CellState;
import app.layout.PageRange;

public final class PageLocator
{
	public static CellState locateByAye(int i, PageRange[] aList)
	{
		CellState p = new CellState();
		p.column = 1;
		p.row = 1;
		p.value = 0;

		int size = aList.length;
		PageRange std;
		int ss, b_ss;
		int sa = ArrayUtils.last(aList).ayah;
		// The input is clamped to 0..the last range's ayah; e.g. with a last ayah of 286, i = 300
		// becomes 286 and i = -5 becomes 0.
		if(i >= sa)
		{
			ss = sa;
		}
		else
		{
			if(i < 0)
				ss = 0;
			else
				ss = i;
		}

		b_ss = -1;
		for(int a = 0; a < size; a++)
		{
			std = aList[a];
			// The first range that matches wins, so overlapping ranges resolve to the lower index.
			if((ss >= std.surah) && (ss <= std.ayah))
			{
				b_ss = a;
				break;
			}
		}
		std = aList[b_ss];
		p.row = std.page;
		p.column = std.juz;
		p.value = b_ss;
		return p;
	}

	public static CellState locateByPage(int i, PageRange[] aList)
	{
		CellState p = new CellState();
		p.column = 1;
		p.row = 1;
		p.value = 0;

		int size = aList.length;
		PageRange std;
		int ss, b_ss;
		int sa = ArrayUtils.last(aList).line;
		if(i >= sa)
		{
			ss = sa;
		}
		else
		{
			if(i < 0)
				ss = 0;
			else
				ss = i;
		}

		b_ss = -1;
		for(int a = 0; a < size; a++)
		{
			std = aList[a];
			if((ss >= std.hizb) && (ss <= std.line))
			{
				b_ss = a;
				break;
			}
		}
		std = aList[b_ss];
		p.row = std.page;
		p.column = std.juz;
		p.value = b_ss;
		return p;
	}

}
