package com.rabbit.gbd;

import android.app.Activity;

/**
 * Stand-in for the game engine, which is not rebuilt here: only the running activity that the save
 * module uses.
 */
public class Gbd
{
	public static Activity	app;
}
