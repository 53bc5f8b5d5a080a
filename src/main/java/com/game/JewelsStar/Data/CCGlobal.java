package com.game.JewelsStar.Data;

/**
 * The game's globals that the save module uses.
 */
public class CCGlobal
{
	// Set by CCSave.LoadData; UpdataData saves nothing before it.
	public static boolean	g_IsSave 				= false;
	// The selected world, 1 to 4.
	public static int		g_SelWord 				= 1;
	// The running stage and score, set by CCSave.ClassicContinue.
	public static int		g_GameStage 			= 0;
	public static int		g_GameScore 			= 0;
}
