/*
 * Checks CCFile's shared streams against the app's private storage. A written internal file reads
 * back byte for byte, and with external storage unmounted, a missing internal file and both SD
 * calls report false.
 */
package com.game.JewelsStar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.game.JewelsStar.Data.CCFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

// CCFile's own calls, after MainActivity's load has run CCFile.Init.
@RunWith(RobolectricTestRunner.class)
public class CCFileTest
{
	@Before
	public void start()
	{
		// Set before create, so the CCFile.Init that the load runs sees no SD card; the second
		// test's m_IsExternalSD check rests on this.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Robolectric.buildActivity(MainActivity.class).create();
	}

	@Test
	public void internalFileReadsBackWhatWasWritten()
	{
		assertTrue(CCFile.WriteInFile("data.bin"));
		CCFile.writeBuffer(new byte[] { 1, 2, 3 });
		CCFile.writeStringUTF("Hi");
		CCFile.closewriteFile();

		assertTrue(CCFile.ReadInFile("data.bin"));
		byte[] read = new byte[8];
		CCFile.readBuffer(read);
		CCFile.closeReadFile();
		// The bytes 0, 2 before the characters are the string's length; the eighth byte is never
		// written, and the test expects it to stay 0.
		assertArrayEquals(new byte[] { 1, 2, 3, 0, 2, 'H', 'i', 0 }, read);
	}

	@Test
	public void missingFileOrUnmountedStorageReturnsFalse()
	{
		assertFalse(CCFile.ReadInFile("missing.bin"));
		assertFalse(CCFile.m_IsExternalSD);
		assertFalse(CCFile.WriteExFile("data.bin"));
		assertFalse(CCFile.ReadExFile("data.bin"));
	}
}
