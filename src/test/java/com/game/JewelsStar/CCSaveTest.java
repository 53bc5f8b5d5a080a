/*
 * Drives CCSave's static fields through save, reload and update calls; each start() builds
 * MainActivity again so that onCreate reloads the statics from the files. Covers the round trip of
 * every field group, which copy a load prefers, a file cut short, when a save is skipped, and the
 * rules for stage, mine and classic records.
 */
package com.game.JewelsStar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.game.JewelsStar.Data.CCFile;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

// The save jobs, through MainActivity (which sets Gbd.app and loads) and the calls the screens make.
@RunWith(RobolectricTestRunner.class)
public class CCSaveTest
{
	private static final String FILENAME = "JewelsStar.ini";

	/**
	 * The statics outlive the activity, so calling this again within a test stands for a new run
	 * of the app reading back what was saved.
	 */
	private static Activity start()
	{
		return Robolectric.buildActivity(MainActivity.class).create().get();
	}

	private static File sdFile()
	{
		return new File(Environment.getExternalStorageDirectory(), "game/JewelsStar1/" + FILENAME);
	}

	@Test
	public void saveThenLoadGivesBackEveryFieldGroup()
	{
		Activity activity = start();
		CCSave.g_SoundStatus = false;
		CCSave.g_MusicStatus = false;
		CCSave.g_ShakeStatus = false;
		// Indexed by world minus one; UpDataStageInfo writes to the array of the world in
		// CCGlobal.g_SelWord, so the loop fills one stage in each world.
		int[][] last = { CCSave.g_LastScoreA, CCSave.g_LastScoreB, CCSave.g_LastScoreC, CCSave.g_LastScoreD };
		for (int w = 1; w <= 4; w++)
		{
			CCGlobal.g_SelWord = w;
			// For w = 2 this records stage 20 with score 200 and rating 2 in world B.
			CCSave.UpDataStageInfo(w * 10, 100 * w, w);
			assertEquals(100 * w, last[w - 1][w * 10]);
		}
		CCSave.UpDataRateFlag(CCSave.RATE_NOSHOW);
		CCSave.UpDataMineInfo(55, 6);
		CCSave.UpDataClassicInfo(-1);
		CCSave.g_ClassicLevel = 8;
		CCSave.g_ClassicScore = 999;
		CCSave.g_PlayProgress = 2;
		CCSave.UpdataData();
		// A save writes the whole buffer, so the file is exactly USER_SIZE bytes.
		assertEquals(CCSave.USER_SIZE, new File(activity.getFilesDir(), FILENAME).length());

		start();

		assertFalse(CCSave.g_SoundStatus || CCSave.g_MusicStatus || CCSave.g_ShakeStatus);
		for (int w = 1; w <= 4; w++)
		{
			CCGlobal.g_SelWord = w;
			assertEquals(100 * w, CCSave.getLastScores(w * 10));
			assertEquals(100 * w, CCSave.getBestScores(w * 10));
			assertEquals(w, CCSave.getRating(w * 10));
			assertEquals(w, CCSave.getWorldRatingNum(w));
		}
		// Each world counts its highest stage plus one: 11, 21, 31 and 41, which sum to 104.
		assertEquals(4 * (11 + 41) / 2, CCSave.GetPlayStageNum());
		assertEquals(CCSave.RATE_NOSHOW, CCSave.g_RateFlag);
		assertEquals(55, CCSave.g_MineBestScore);
		assertEquals(6, CCSave.g_MineBestDepth);
		// The test expects -1, lower than the fifteen zero slots, to sit in the last of the 16
		// slots.
		assertEquals(-1, CCSave.g_ClassicBestScore[15]);
		assertEquals(8, CCSave.g_ClassicLevel);
		assertEquals(999, CCSave.g_ClassicScore);
		assertEquals(2, CCSave.g_PlayProgress);
	}

	@Test
	public void internalCopyWinsThenSdCopyThenDefaults()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = start();
		CCSave.UpDataRateFlag(CCSave.RATE_LATER);
		CCSave.UpdataData();
		assertEquals(CCSave.USER_SIZE, sdFile().length());

		// An SD copy that differs: all zero bytes, so the three flags read as false.
		assertTrue(CCFile.WriteExFile(FILENAME));
		CCFile.writeBuffer(new byte[CCSave.USER_SIZE]);
		CCFile.closewriteFile();
		// Both copies exist and differ; the rate flag and the sound flag show that the internal
		// copy was read.
		start();
		assertEquals(CCSave.RATE_LATER, CCSave.g_RateFlag);
		assertTrue(CCSave.g_SoundStatus);

		assertTrue(new File(activity.getFilesDir(), FILENAME).delete());
		// With only the zeroed SD copy left, the load takes it: version 0 and sound off.
		start();
		assertEquals(0, CCSave.g_GameVersion);
		assertFalse(CCSave.g_SoundStatus);

		assertTrue(sdFile().delete());
		// With no copy at all, the defaults apply: version 1001, sound on and RATE_WAIT.
		start();
		assertEquals(1001, CCSave.g_GameVersion);
		assertTrue(CCSave.g_SoundStatus);
		assertEquals(CCSave.RATE_WAIT, CCSave.g_RateFlag);
	}

	@Test
	public void shortFileLeavesLaterFieldsAtDefaults() throws Exception
	{
		Activity activity = start();
		CCSave.g_MusicStatus = false;
		CCSave.UpDataMineInfo(10, 10);
		CCSave.UpdataData();
		try (FileOutputStream out = activity.openFileOutput(FILENAME, 0))
		{
			// The file is cut to five bytes; the test expects the fields these bytes cover to be
			// read, and every later field to fall back to its default.
			out.write(new byte[] { (byte) 0xE9, 0x03, 0, 0, 0 });
		}

		start();

		assertEquals(1001, CCSave.g_GameVersion);
		assertFalse(CCSave.g_SoundStatus);
		// Music was saved as false above, so true here shows that the load resets to defaults
		// rather than keeping the earlier run's values.
		assertTrue(CCSave.g_MusicStatus);
		assertEquals(0, CCSave.g_MineBestScore);
	}

	@Test
	public void saveDoesNothingBeforeALoadOrForAnotherVersion()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = start();
		File internal = new File(activity.getFilesDir(), FILENAME);
		// The load at start() sets this, so it is cleared to test the guard.
		CCGlobal.g_IsSave = false;
		CCSave.UpdataData();
		assertFalse(internal.exists() || sdFile().exists());

		CCGlobal.g_IsSave = true;
		// With version 1000 instead of the default 1001, neither copy is written either.
		CCSave.g_GameVersion = 1000;
		CCSave.UpdataData();
		assertFalse(internal.exists() || sdFile().exists());
	}

	@Test
	public void stageRecordRules()
	{
		start();
		CCGlobal.g_SelWord = 3;
		CCSave.UpDataStageInfo(4, 500, 3);
		// A lower later run replaces the last score but not the best score or the rating.
		CCSave.UpDataStageInfo(4, 200, 1);
		assertEquals(200, CCSave.getLastScores(4));
		assertEquals(500, CCSave.getBestScores(4));
		assertEquals(3, CCSave.getRating(4));
		CCSave.UpDataStageInfo(1, 100, 1);
		// World 3 maps to C; the played count stays at stage 4 plus one, because the lower stage 1
		// does not lower it.
		assertEquals(5, CCSave.g_PlayedStageC);

		// World 5 is outside 1 to 4, so the update records nothing anywhere.
		CCGlobal.g_SelWord = 5;
		CCSave.UpDataStageInfo(9, 100, 1);
		assertEquals(5, CCSave.GetPlayStageNum());
		assertEquals(0, CCSave.g_LastScoreA[9] + CCSave.g_LastScoreB[9] + CCSave.g_LastScoreC[9] + CCSave.g_LastScoreD[9]);
	}

	@Test
	public void stageSelectQueries()
	{
		start();
		CCGlobal.g_SelWord = 2;
		CCSave.UpDataStageInfo(0, 10, 1);
		CCSave.UpDataStageInfo(1, 10, 2);
		CCSave.UpDataStageInfo(5, 10, 3);
		assertEquals(10, CCSave.getLastScores(2, 5));
		assertEquals(0, CCSave.getLastScores(1, 5));
		// The ratings 1, 2 and 3 of world 2 sum to 6.
		assertEquals(6, CCSave.getWorldRatingNum(2));
		assertEquals(0, CCSave.getWorldRatingNum(5));
		assertEquals(2, CCSave.getPlayedStage(2));
		assertEquals(0, CCSave.getPlayedStage(4));

		// Stages 0 to 5 hold 3 unscored (2, 3, 4): the next opens; up to 6 they hold 4: it stays shut.
		assertTrue(CCSave.chkStageWillOpen(2, 5));
		assertFalse(CCSave.chkStageWillOpen(2, 6));
		// Once every stage of worlds 2 and 4 has a score, the results differ by world: world 2
		// stays shut at 99, while world 4 opens at 49 but not at 50.
		for (int i = 0; i < 100; i++)
		{
			CCSave.g_LastScoreB[i] = 1;
			CCSave.g_LastScoreD[i] = 1;
		}
		assertFalse(CCSave.chkStageWillOpen(2, 99));
		assertFalse(CCSave.chkStageWillOpen(4, 50));
		assertTrue(CCSave.chkStageWillOpen(4, 49));
		assertEquals(99, CCSave.getPlayedStage(2));
		assertEquals(50, CCSave.getPlayedStage(4));
	}

	@Test
	public void mineAndClassicRecords()
	{
		start();
		CCSave.UpDataMineInfo(300, 4);
		// Score and depth are kept as separate maxima: the lower score 200 is dropped while the
		// deeper 9 is kept.
		CCSave.UpDataMineInfo(200, 9);
		assertEquals(300, CCSave.g_MineBestScore);
		assertEquals(9, CCSave.g_MineBestDepth);

		CCSave.UpDataClassicInfo(500);
		CCSave.UpDataClassicInfo(900);
		CCSave.UpDataClassicInfo(700);
		int[] table = new int[16];
		table[0] = 900;
		table[1] = 700;
		table[2] = 500;
		// The table keeps scores from highest to lowest and fills the rest with 0.
		assertArrayEquals(table, CCSave.g_ClassicBestScore);

		CCSave.g_ClassicLevel = 12;
		CCSave.g_ClassicScore = 3400;
		// Continuing copies the saved level and score into the running game's stage and score.
		CCSave.ClassicContinue();
		assertEquals(12, CCGlobal.g_GameStage);
		assertEquals(3400, CCGlobal.g_GameScore);
		CCSave.ClassicDisContinue();
		assertEquals(0, CCSave.g_ClassicLevel + CCSave.g_ClassicScore);
	}
}
