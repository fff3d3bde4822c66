/*
 * Parses a plain-text atlas description from the app's assets into an ordered list of pixel
 * rectangles, which callers read back by index. ReadFile only appends, so calling it again without
 * Clear adds the same regions a second time. GetSize and GetValue see whatever has been appended
 * so far.
 */
package com.dev.puffjump;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads a texture map file from assets/. Each non-blank line describes one region of the atlas as
 * "name x y width height"; the name is only for people reading the file. Regions keep the order
 * of their lines, so GetValue(i) is the region on the i-th line.
 */
public class TextureMapFile
{
	/**
	 * One region of the atlas, in pixels.
	 */
	public static class Map
	{
		public int X;
		public int Y;
		public int Width;
		public int Height;

		public Map (int pX, int pY, int pWidth, int pHeight)
		{
			X = pX;
			Y = pY;
			Width = pWidth;
			Height = pHeight;
		}
	}

	private final ArrayList<Map> mList = new ArrayList<Map> ();

	/**
	 * Appends the regions read from the asset; an IOException goes to the caller.
	 */
	public void ReadFile (Context pContext, String pAssetName) throws IOException
	{
		BufferedReader reader = new BufferedReader (new InputStreamReader (pContext.getAssets ().open (pAssetName), "UTF-8"));
		try
		{
			String line;
			while ((line = reader.readLine ()) != null)
			{
				// Splitting the trimmed line on runs of whitespace gives exactly five parts for a
				// well-formed line. A blank line gives one empty part and is skipped, as are lines
				// with any other count, while a non-numeric field throws NumberFormatException out
				// of ReadFile.
				String[] parts = line.trim ().split ("\\s+");
				if (parts.length == 5)
				{
					mList.add (new Map (Integer.parseInt (parts[1]), Integer.parseInt (parts[2]),
							Integer.parseInt (parts[3]), Integer.parseInt (parts[4])));
				}
			}
		}
		finally
		{
			reader.close ();
		}
	}

	public int GetSize ()
	{
		return mList.size ();
	}

	public Map GetValue (int i)
	{
		return mList.get (i);
	}

	public void Clear ()
	{
		mList.clear ();
	}
}
