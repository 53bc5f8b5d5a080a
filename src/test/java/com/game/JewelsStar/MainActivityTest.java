/*
 * Writes a save file byte by byte in the layout that the test's own comment gives, then starts
 * MainActivity and checks that the load put each written value in the matching field.
 */
package com.game.JewelsStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: MainActivity loads the save file that it finds.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startLoadsTheSaveFile() throws Exception
	{
		// SaveBuff's layout: version, 3 flags, world A (100 x last, best, rating), played A, rate
		// flag, world B, played B, mine depth and score, 16 classic scores, ...
		ByteBuffer b = ByteBuffer.allocate(CCSave.USER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1001).put((byte) 0).put((byte) 1).put((byte) 1);
		// World B starts at 1215: 4 version bytes and 3 flag bytes, 1200 for world A's 100 stages
		// of three 4-byte ints, then 8 for played A and the rate flag.
		int worldB = 7 + 1200 + 8;
		// Each stage takes 12 bytes, last then best then rating, so stage 3's best is at offset
		// +40 and its rating at +44.
		b.putInt(worldB + 3 * 12 + 4, 4321).putInt(worldB + 3 * 12 + 8, 3);
		// Classic starts after world B's 1200 bytes, played B, and the mine depth and score.
		int classic = worldB + 1200 + 12;
		b.putInt(classic, 900).putInt(classic + 4, 500);
		b.putInt(CCSave.USER_SIZE - 4, 7);
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "JewelsStar.ini")))
		{
			out.write(b.array());
		}
		// Cleared so that the true checked below shows the load set it.
		CCGlobal.g_IsSave = false;

		Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();

		assertEquals("com.game.JewelsStar", activity.getPackageName());
		assertTrue(CCGlobal.g_IsSave);
		assertFalse(CCSave.g_SoundStatus);
		assertTrue(CCSave.g_MusicStatus);
		assertEquals(4321, CCSave.g_BestScoreB[3]);
		assertEquals(3, CCSave.g_RatingB[3]);
		assertEquals(900, CCSave.g_ClassicBestScore[0]);
		assertEquals(500, CCSave.g_ClassicBestScore[1]);
		assertEquals(7, CCSave.g_PlayedStageD);
	}
}
