package com.game.JewelsStar;

import android.app.Activity;
import android.os.Bundle;

import com.game.JewelsStar.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * The start activity: hands itself to the engine and loads the save.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Gbd.app = this;
		CCSave.LoadData();
	}
}
