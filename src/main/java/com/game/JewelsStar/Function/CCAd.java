package com.game.JewelsStar.Function;

/**
 * The game's ad class. Ad services are not rebuilt: only the network flag that CCSave sets is here.
 */
public class CCAd
{
	public static boolean	m_IsNetWorkAvailable 	= false;
}
