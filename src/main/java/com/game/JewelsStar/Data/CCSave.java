/*
 * Keeps the player's saved progress in static fields and moves it to and from storage as one fixed
 * 4911-byte image. LoadData resets the fields to defaults, then decodes the app's own saved file,
 * or the external-storage copy when that cannot be opened; UpdataData encodes the fields and
 * writes both copies. SaveBuff and LoadBuff walk the fields in the same order through the shared
 * Buff and BuffIdx, with four little-endian bytes per int and one byte per boolean. Per-world
 * stage data sits in four array sets, chosen by a world index from 1 to 4, usually
 * CCGlobal.g_SelWord.
 */
package com.game.JewelsStar.Data;

import android.app.Activity;
import android.content.Context;

import com.game.JewelsStar.DataAccess;
import com.game.JewelsStar.Function.CCAd;
import com.games.MoreGames.API.CCWebConn;
import com.rabbit.gbd.Gbd;

public class CCSave
{
	/**
	 * UpdataData writes only while g_GameVersion still equals this value, so a loaded file
	 * carrying another version is never overwritten.
	 */
	private final static int	GAMEVERSIONNUM 			= 1001;
		
	public static int	g_GameVersion 				= GAMEVERSIONNUM;	
	public static boolean	g_SoundStatus 			= true;	
	public static boolean	g_MusicStatus 			= true;
	public static boolean	g_ShakeStatus 			= true;
	/**
	 * Indexed by 0-based stage number, with 100 slots per world.
	 */
	public static int[]	g_LastScoreA 				= new int [100];  
	public static int[]	g_BestScoreA 				= new int [100];   
	public static int[]	g_RatingA 					= new int [100];  
	public static int	g_PlayedStageA 				= 0;	 
	public static int	g_RateFlag 					= 0;
	public static int[]	g_LastScoreB 				= new int [100];   
	public static int[]	g_BestScoreB 				= new int [100];  
	public static int[]	g_RatingB 					= new int [100]; 
	public static int	g_PlayedStageB 				= 0;	 
	public static int	g_MineBestDepth 			= 0;
	public static int	g_MineBestScore 			= 0;
	public static int[]	g_ClassicBestScore 			= new int [16]; 
	public static int	g_ClassicLevel 				= 0; 
	public static int	g_ClassicScore 				= 0; 
	public static int	g_PlayProgress 				= 0; 
	public static int[]	g_LastScoreC 				= new int [100];   
	public static int[]	g_BestScoreC 				= new int [100];  
	public static int[]	g_RatingC 					= new int [100]; 
	public static int	g_PlayedStageC 				= 0;	
	public static int[]	g_LastScoreD 				= new int [100];   
	public static int[]	g_BestScoreD 				= new int [100];  
	public static int[]	g_RatingD 					= new int [100]; 
	public static int	g_PlayedStageD 				= 0;	
	//=================================
	//File
	//=================================
	// Byte size of the saved data: 1227 ints of 4 bytes plus 3 booleans of 1 byte
	public final static int		USER_SIZE 			= 4911;  		
	private final static byte[]	Buff 					= new byte[USER_SIZE];

	/**
	 * Write and read cursor into Buff; SaveBuff and LoadBuff reset it to 0 before walking the
	 * fields.
	 */
	private static int			BuffIdx 				= 0;
	
	private static final String 	FOLDER_NAME_SD 		= "game//JewelsStar1";
	private static final String 	FILENAME 			= "JewelsStar.ini";
	//=================================
	//Load / save
	//=================================
	public static void LoadData()
	{
		DataAccess UserData = new DataAccess();
		
		CCFile.Init((Context) Gbd.app, FOLDER_NAME_SD);
		
		// Defaults come first, so with no saved file every field is zero or true; InitData also
		// fills Buff with the default image, so any bytes a short external read leaves untouched
		// decode as defaults.
		InitData();

		// UpdataData does nothing until this flag is set, so no save can happen before a load. It is
		// set before the read so that SendPlayerProgress can save its report bits.
		CCGlobal.g_IsSave = true;

		Activity activity = (Activity) Gbd.app; 
		// The internal copy wins; the external copy is read only when the internal one cannot be
		// opened.
		if (UserData.OpenInputFile(activity, FILENAME) == true)//=====UserData
		{
			UserData.read(Buff);
			LoadBuff();
			UserData.CloseInputFile();

			// Progress is reported only after an internal load.
			SendPlayerProgress();
		}		
		else 
		{
			if(CCFile.ReadExFile(FILENAME))//===Sd
			{
				CCFile.readBuffer(Buff);
				LoadBuff();
				CCFile.closeReadFile();
			}	
		}
	}
	
	public static void UpdataData()
	{
		if(CCGlobal.g_IsSave == true && g_GameVersion == GAMEVERSIONNUM)
		{	
			// Re-encodes the current fields so that Buff matches them before either write.
			SaveBuff();

			DataAccess UserData = new DataAccess();

			Activity activity = (Activity) Gbd.app; 
			if (UserData.OpenOutFile(activity, FILENAME) == true)//===UserData
			{
				UserData.write(Buff);
				UserData.CloseOutputFile();
			}			
						
			// The external copy is rewritten on every save whenever storage was mounted at Init.
			if(CCFile.WriteExFile(FILENAME))//===Sd
			{
				CCFile.writeBuffer(Buff);
				CCFile.closewriteFile();
			}	
		}
	}
	
	private static void InitData()
	{			
		g_GameVersion 		= GAMEVERSIONNUM;	
		g_SoundStatus 		= true;
		g_MusicStatus 		= true;
		g_ShakeStatus 		= true;
		for(int i = 0; i < LASTSCOREA; i++)
		{
			g_LastScoreA[i]	= 0;
			g_BestScoreA[i]	= 0;
			g_RatingA[i]	= 0;
		}
		g_PlayedStageA = 0;
		g_RateFlag = 0;
		for(int j = 0; j < LASTSCOREB; j++)
		{
			g_LastScoreB[j]	= 0;
			g_BestScoreB[j]	= 0;
			g_RatingB[j]	= 0;
		}
		g_PlayedStageB = 0;	
		g_MineBestDepth = 0;
		g_MineBestScore = 0;
		for(int k = 0; k < CLASSICBESTSCORE; k++)
		{
			g_ClassicBestScore[k]	= 0;
		}

		g_ClassicLevel = 0; 
		g_ClassicScore = 0; 
		g_PlayProgress = 0; 
		
		for(int l = 0; l < LASTSCOREC; l++)
		{
			g_LastScoreC[l]	= 0;
			g_BestScoreC[l]	= 0;
			g_RatingC[l]	= 0;
		}
		g_PlayedStageC = 0;	
		
		for(int m = 0; m < LASTSCORED; m++)
		{
			g_LastScoreD[m]	= 0;
			g_BestScoreD[m]	= 0;
			g_RatingD[m]	= 0;
		}
		g_PlayedStageD = 0;	
		// Leaves Buff holding the encoded defaults.
		SaveBuff();
	}
	
	/**
	 * The field order here is the file format and must match LoadBuff exactly; a new field needs
	 * the same position in both and a larger USER_SIZE, or writing past 4911 bytes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void SaveBuff()
	{
		BuffIdx = 0;
			
		SaveInt(g_GameVersion);	
		SaveBln(g_SoundStatus);	
		SaveBln(g_MusicStatus);
		SaveBln(g_ShakeStatus);
		for(int i = 0; i < LASTSCOREA; i++)
		{
			SaveInt(g_LastScoreA[i]);
			SaveInt(g_BestScoreA[i]);
			SaveInt(g_RatingA[i]);
		}
		SaveInt(g_PlayedStageA);
		SaveInt(g_RateFlag);
		for(int j = 0; j < LASTSCOREB; j++)
		{
			SaveInt(g_LastScoreB[j]);
			SaveInt(g_BestScoreB[j]);
			SaveInt(g_RatingB[j]);
		}
		SaveInt(g_PlayedStageB);	
		SaveInt(g_MineBestDepth);
		SaveInt(g_MineBestScore);
		for(int k = 0; k < CLASSICBESTSCORE; k++)
		{
			SaveInt(g_ClassicBestScore[k]);
		}
		SaveInt(g_ClassicLevel); 
		SaveInt(g_ClassicScore); 
		SaveInt(g_PlayProgress); 
		
		for(int l = 0; l < LASTSCOREC; l++)
		{
			SaveInt(g_LastScoreC[l]);
			SaveInt(g_BestScoreC[l]);
			SaveInt(g_RatingC[l]);
		}
		SaveInt(g_PlayedStageC);	
		
		for(int m = 0; m < LASTSCORED; m++)
		{
			SaveInt(g_LastScoreD[m]);
			SaveInt(g_BestScoreD[m]);
			SaveInt(g_RatingD[m]);
		}
		SaveInt(g_PlayedStageD);	
	}
	
	private static void LoadBuff()
	{
		BuffIdx = 0;
		
		// The version is read back without a check here; UpdataData compares it later, so a
		// different value stops every later save.
		g_GameVersion 		= LoadInt();
		g_SoundStatus 		= LoadBln();	
		g_MusicStatus 		= LoadBln();
		g_ShakeStatus 		= LoadBln();
		for(int i = 0; i < LASTSCOREA; i++)
		{
			g_LastScoreA[i] = LoadInt() ;
			g_BestScoreA[i] = LoadInt() ;
			g_RatingA[i] 	= LoadInt() ;
		}
		g_PlayedStageA 		= LoadInt();		
		g_RateFlag 			= LoadInt();	
		for(int j = 0; j < LASTSCOREB; j++)
		{
			g_LastScoreB[j] = LoadInt() ;
			g_BestScoreB[j] = LoadInt() ;
			g_RatingB[j] 	= LoadInt() ;
		}
		g_PlayedStageB 		= LoadInt();
		g_MineBestDepth 	= LoadInt();
		g_MineBestScore 	= LoadInt();
		for(int k = 0; k < CLASSICBESTSCORE; k++)
		{
			g_ClassicBestScore[k] = LoadInt() ;
		}	
		g_ClassicLevel 		= LoadInt(); 
		g_ClassicScore 		= LoadInt(); 
		g_PlayProgress 		= LoadInt(); 
		for(int l = 0; l < LASTSCOREC; l++)
		{
			g_LastScoreC[l] = LoadInt() ;
			g_BestScoreC[l] = LoadInt() ;
			g_RatingC[l] 	= LoadInt() ;
		}
		g_PlayedStageC 		= LoadInt();
		for(int m = 0; m < LASTSCORED; m++)
		{
			g_LastScoreD[m] = LoadInt() ;
			g_BestScoreD[m] = LoadInt() ;
			g_RatingD[m] 	= LoadInt() ;
		}
		g_PlayedStageD 		= LoadInt();
	}

	// Little-endian int
	private static void SaveInt(int Data)
	{
		// Example: 1001 (0x03E9) is stored as E9 03 00 00, and -1 becomes FF FF FF FF, because the
		// mask keeps only the low eight bits after each sign-extending shift.
		byte a = (byte) (Data & 0xff);  
	    byte b = (byte) (Data >> 8 & 0xff);  
	    byte c = (byte) (Data >> 16 & 0xff);  
	    byte d = (byte) (Data >> 24 & 0xff);  
	    Buff[BuffIdx++] = a;
	    Buff[BuffIdx++] = b;
	    Buff[BuffIdx++] = c;
	    Buff[BuffIdx++] = d;
	}
	
	private static void SaveBln(boolean Data)
	{
		if(Data == true)
		{
			Buff[BuffIdx++] = 1;
		}
		else
		{
			Buff[BuffIdx++] = 0;
		}
	}
	
	private static int LoadInt()
	{
		byte a = Buff[BuffIdx++];
		byte b = Buff[BuffIdx++];
		byte c = Buff[BuffIdx++];
		byte d = Buff[BuffIdx++];
		
		// The masks undo Java's signed bytes: E9 is -23 as a byte, and without & 0xff its sign
		// extension would fill the upper bits; with them, E9 03 00 00 gives back 1001.
		int Data = a & 0xff | (b & 0xff) << 8 | (c & 0xff) << 16 | (d & 0xff) << 24;
		return Data;
	}
	
	private static boolean LoadBln()
	{
		boolean Data ;
		// Only the byte 1 reads as true; any other value gives false.
		if(Buff[BuffIdx++] == 1)
		{
			Data = true;
		}
		else 
		{
			Data = false;
		}
		
		return Data;
	}
	
	//=================================
	//Sizes and flags
	//=================================
	public static final int	SOUNDSTATUS 		= 1;
	public static final int	MUSICSTATUS 		= 1;
	public static final int	SHAKESTATUS 		= 1;
	//Rate
	public static final int RATE_WAIT 			= 0;
	public static final int RATE_RATE 			= 1;
	public static final int RATE_LATER 			= 2;
	public static final int RATE_NOSHOW 		= 3;
	//World_Word
	public static final int WORLD_150 			= 1;
	public static final int WORLD_280 			= 2;
	//World 1
	public static final int LASTSCOREA			= 100;
	public static final int BESTSCOREA 			= 100;
	public static final int RATTINGA 			= 100;
	public static final int PLAYEDSTAGEA 		= 1;

	public static final int RATEFLAG 			= 1;	
	//World 2
	public static final int LASTSCOREB			= 100;
	public static final int BESTSCOREB 			= 100;
	public static final int RATTINGB 			= 100;
	public static final int PLAYEDSTAGEB 		= 1;
	public static final int MINEBESTDEPTH 		= 1;
	public static final int MINEBESTSCORE 		= 1;
	/**
	 * Size of the classic score table; changing it changes the saved layout and therefore
	 * USER_SIZE.
	 */
	public static final int CLASSICBESTSCORE	= 16;
	public static final int CLASSIC_LEVEL		= 1;
	public static final int CLASSIC_SCORE		= 1;
	public static final int PLAYPROGRESS		= 1;	
	//World 3
	public static final int LASTSCOREC			= 100;
	public static final int BESTSCOREC 			= 100;
	public static final int RATTINGC 			= 100;
	public static final int PLAYEDSTAGEC 		= 1;
	//World 4
	public static final int LASTSCORED			= 100;
	public static final int BESTSCORED 			= 100;
	public static final int RATTINGD 			= 100;
	public static final int PLAYEDSTAGED 		= 1;
	
	public static final int WAVETOZERO			= 1;
	
	public static final int GAMEVERSION			= 1;
	
	
	public static int GetPlayStageNum()
	{
		// Each g_PlayedStage holds the 1-based highest stage reached, so this is the sum of those
		// four highs.
		return g_PlayedStageA + g_PlayedStageB + g_PlayedStageC + g_PlayedStageD;
	}
	
	public static void UpDataPlayedStage(int Stage)
	{	
		// A g_SelWord outside 1 to 4 changes nothing.
		switch(CCGlobal.g_SelWord)
		{
		case 1:
			// The stored value only ever rises, so replaying an earlier stage keeps it.
			if(Stage > g_PlayedStageA)
			{
				g_PlayedStageA = Stage;
			}
			break;
		case 2:
			if(Stage > g_PlayedStageB)
			{
				g_PlayedStageB = Stage;
			}
			break;
		case 3:
			if(Stage > g_PlayedStageC)
			{
				g_PlayedStageC = Stage;
			}
			break;
		case 4:
			if(Stage > g_PlayedStageD)
			{
				g_PlayedStageD = Stage;
			}
			break;
		default:

			break;
		}
	}
	
	public static void UpDataRateFlag(int RateFlag)
	{
		g_RateFlag = RateFlag;		
	}
	
	public static void UpDataStageInfo(int stage, int Scores, int Rating)
	{
		switch(CCGlobal.g_SelWord)
		{
		case 1:
			// stage is 0-based here and must be 0 to 99; clearing stage 0 records 1 as the highest
			// stage played.
			UpDataPlayedStage(stage + 1);
			// The last score is always replaced, while the best score and the rating only rise.
			g_LastScoreA[stage] = Scores;
			if( g_BestScoreA[stage] < Scores)
			{
				g_BestScoreA[stage] = Scores;
			}
			if(g_RatingA[stage] < Rating)
			{
				g_RatingA[stage] = Rating;
			}
			break;
		case 2:
			UpDataPlayedStage(stage + 1);
			g_LastScoreB[stage] = Scores;
			if( g_BestScoreB[stage] < Scores)
			{
				g_BestScoreB[stage] = Scores;
			}
			if(g_RatingB[stage] < Rating)
			{
				g_RatingB[stage] = Rating;
			}
			break;
		case 3:
			UpDataPlayedStage(stage + 1);
			g_LastScoreC[stage] = Scores;
			if( g_BestScoreC[stage] < Scores)
			{
				g_BestScoreC[stage] = Scores;
			}
			if(g_RatingC[stage] < Rating)
			{
				g_RatingC[stage] = Rating;
			}
			break;
		case 4:
			UpDataPlayedStage(stage + 1);
			g_LastScoreD[stage] = Scores;
			if( g_BestScoreD[stage] < Scores)
			{
				g_BestScoreD[stage] = Scores;
			}
			if(g_RatingD[stage] < Rating)
			{
				g_RatingD[stage] = Rating;
			}
			break;
		default:
			break;
		}
	}
	
	public static void UpDataMineInfo(int Scores, int Depth)
	{
		// Score and depth are kept as separate maxima, so they can come from different runs.
		if(Scores > g_MineBestScore)
		{
			g_MineBestScore = Scores;
		}
		if(Depth > g_MineBestDepth)
		{
			g_MineBestDepth = Depth;
		}
	}
	
	// Puts the new score into the last slot, then sorts the table in descending order
	public static void UpDataClassicInfo(int BestScores)
	{
		// Because the table is kept in descending order, slot 15 holds the lowest score and is the
		// one overwritten. Example: [500, 300, 0, …] with 400 puts 400 in slot 15, and the sort
		// yields [500, 400, 300, 0, …].
		g_ClassicBestScore[CLASSICBESTSCORE-1] = BestScores;
		int Temp = 0; 
		for(int i = 0; i < CLASSICBESTSCORE; ++i)
		{
		    for(int j = i; j < CLASSICBESTSCORE; j++)
		    {
		        if( g_ClassicBestScore[i] < g_ClassicBestScore[j])
		        {
		            Temp = g_ClassicBestScore[i]; 
		            g_ClassicBestScore[i] = g_ClassicBestScore[j]; 
		            g_ClassicBestScore[j] = Temp; 
		        }
		    }
		}
	}
	
	
	public static int getLastScores(int WorldIdx, int stage)
	{
		int LastScores = 0;
		// A WorldIdx other than 2 to 4, including 0, reads world A.
		switch(WorldIdx)
		{
		case 2:
			LastScores = g_LastScoreB[stage];
			break;
		case 3:
			LastScores = g_LastScoreC[stage];
			break;
		case 4:
			LastScores = g_LastScoreD[stage];
			break;
		default:
			LastScores = g_LastScoreA[stage];
			break;
		}
		return LastScores;
	}
	
	public static int getLastScores(int stage)
	{
		int LastScores = 0;
		// Same lookup, with the world taken from CCGlobal.g_SelWord.
		switch(CCGlobal.g_SelWord)
		{
		case 2:
			LastScores = g_LastScoreB[stage];
			break;
		case 3:
			LastScores = g_LastScoreC[stage];
			break;
		case 4:
			LastScores = g_LastScoreD[stage];
			break;
		default:
			LastScores = g_LastScoreA[stage];
			break;
		}
		return LastScores;
	}
	
	public static int getBestScores(int stage)
	{
		int BestScores = 0;
		switch(CCGlobal.g_SelWord)
		{
		case 2:
			BestScores = g_BestScoreB[stage];
			break;
		case 3:
			BestScores = g_BestScoreC[stage];
			break;
		case 4:
			BestScores = g_BestScoreD[stage];
			break;
		default:
			BestScores = g_BestScoreA[stage];
			break;
		}
		return BestScores;
	}
	
	public static int getRating(int stage)
	{
		int Rating = 0;
		switch(CCGlobal.g_SelWord)
		{
		case 2:
			Rating = g_RatingB[stage];
			break;
		case 3:
			Rating = g_RatingC[stage];
			break;
		case 4:
			Rating = g_RatingD[stage];
			break;
		default:
			Rating = g_RatingA[stage];
			break;
		}
		return Rating;
	}
	
	// First stage without a score, or the last stage when all have one
	public static int getPlayedStage (int SelWord)
	{
		int LevelMax = getWorldLevelMax(SelWord);
		// A zero last score counts as unplayed. Example for world 4: LevelMax 51 gives a default
		// of 50, and if stages 0 to 4 have scores and stage 5 has none, the result is 5.
		int PlayStage = LevelMax - 1;
		switch(SelWord)
		{
		case 2:
			for(int i = 0; i < LevelMax; i++)
			{
				if (g_LastScoreB[i] == 0)
				{
					PlayStage = i;
					break;
				}
			}
			break;
		case 3:
			for(int i = 0; i < LevelMax; i++)
			{
				if (g_LastScoreC[i] == 0)
				{
					PlayStage = i;
					break;
				}
			}
			break;
		case 4:
			for(int i = 0; i < LevelMax; i++)
			{
				if (g_LastScoreD[i] == 0)
				{
					PlayStage = i;
					break;
				}
			}
			break;
		default:
			for(int i = 0; i < LevelMax; i++)
			{
				if (g_LastScoreA[i] == 0)
				{
					PlayStage = i;
					break;
				}
			}
			break;
		}
		return PlayStage;
	}
	
	public static int getWorldRatingNum (int WorldIdx)
	{
		// An index outside 1 to 4 yields 0; each world sums all 100 rating slots, whatever its
		// level count.
		int Stars = 0;
		switch(WorldIdx)
		{
		case 1:
			for (int i = 0; i < RATTINGA; i++)
			{
				Stars += g_RatingA[i];
			}
			break;
		case 2:
			for (int i = 0; i < RATTINGB; i++)
			{
				Stars += g_RatingB[i];
			}
			break;
		case 3:
			for (int i = 0; i < RATTINGC; i++)
			{
				Stars += g_RatingC[i];
			}
			break;
		case 4:
			for (int i = 0; i < RATTINGD; i++)
			{
				Stars += g_RatingD[i];
			}
			break;
		default:			
			break;
		}
		return Stars;
	}
	
	public static boolean chkStageWillOpen(int WorldIdx, int Stage)
	{
		boolean WillOpen = false;
		
		// The final stage of a world has no next stage: with 100 levels, stage 99 returns false
		// and stage 98 is still checked.
		if(Stage > (getWorldLevelMax(WorldIdx) - 2))
		{
			return WillOpen;
		}
		
		int Count = 0;
		// Counts unscored stages from 0 through Stage. Example: with scores on stages 0 to 2 only
		// and Stage 5, stages 3, 4 and 5 give a Count of 3, so the result is true; one more gap
		// makes it false.
		for(int i = 0; i <= Stage; i ++)
		{
			if(getLastScores(WorldIdx, i) == 0)
			{
				Count ++;
			}
		}
		if (Count <= 3)
		{
			WillOpen = true;
		}
		
		return WillOpen;
	}
	
	public static int getWorldLevelMax(int WorldIdx)
	{
		int MaxLevel = 0;
		
		switch(WorldIdx)
		{
		case 4:
			// World 4 has 51 stages and any other index has 100.
			MaxLevel = 51;
			break;
		default:
			MaxLevel = 100;
			break;
		}
		return MaxLevel;
	}
	
	public static void ClassicDisContinue()
	{
		// Drops the saved run, so ClassicContinue would then start at level 0 with score 0.
		g_ClassicLevel = 0;
		g_ClassicScore = 0;
	}
	
	public static void ClassicContinue()
	{
		// Copies the saved run into the live game state; the saved values stay as they are.
		CCGlobal.g_GameStage = g_ClassicLevel;
		CCGlobal.g_GameScore = g_ClassicScore;
	}

	// Reports passing 150 and 280 played stages once each; bits of g_PlayProgress mark what was sent
	private static void SendPlayerProgress()
	{
		// The shared network flag is set from this check on every call.
		CCAd.m_IsNetWorkAvailable = true;
		if(!CCWebConn.isNetWorkAvailable((Activity) Gbd.app))
  	  	{
			CCAd.m_IsNetWorkAvailable = false;
  	  	}
		else
		{
			boolean Result = false;
			
			int PlayStageNum = GetPlayStageNum();
			
			// Bit 0 marks the report for more than 150 stages and bit 1 the one for more than 280;
			// each bit is set whatever the outcome of the request, so once the bit is saved that
			// report is not sent again.
			if ((g_PlayProgress & (0x1 << 0)) != (0x1 << 0) )
			{
				// The test is strictly above the threshold: 151 played stages trigger it, and 150
				// do not.
				if (PlayStageNum > 150)
				{
					g_PlayProgress |= (0x1 << 0);
					Activity activity = (Activity) Gbd.app; 
					CCWebConn.connectServer(activity, "http://www.stats.example/w/BasCount/adbuild?b=" + activity.getPackageName() + ",120301");
					Result = true;
				}
			}
			if ((g_PlayProgress & (0x1 << 1)) != (0x1 << 1) )
			{
				if (PlayStageNum > 280)
				{
					g_PlayProgress |= (0x1 << 1);
					Activity activity = (Activity) Gbd.app; 
					CCWebConn.connectServer(activity, "http://www.stats.example/w/BasCount/cust1?pd=" + activity.getPackageName());
					Result = true;
				}
			}

			if(Result)
			{
				// Persists the new bits together with the rest of the freshly loaded data.
				CCSave.UpdataData();
			}
		}
	}
	
	public static void DragonGem_Ad()
	{
		Activity activity = (Activity) Gbd.app; 
		// Sent on every call, with no flag to stop repeats.
		CCWebConn.connectServer(activity, "http://www.stats.example/w/BasCount/cust2?pd=" + activity.getPackageName());
	}
}
