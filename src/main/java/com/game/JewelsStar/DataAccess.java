package com.game.JewelsStar;

import android.app.Activity;
import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The internal copy of the save: a named file in the activity's private files dir. Each instance
 * holds its own streams, so it can be open while CCFile's shared streams are.
 */
public class DataAccess
{
	private FileInputStream		m_cInputStream 		= null;
	private FileOutputStream	m_cOutputStream 	= null;

	/**
	 * Returns false when the file cannot be opened, for example when there is no save yet; the
	 * exception is printed, not thrown.
	 */
	public boolean OpenInputFile(Activity activity, String FileName)
	{
		boolean ret = false;

		try
		{
			m_cInputStream = activity.openFileInput(FileName);
			ret = true;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return ret;
	}

	public void read(byte[] Buffer)
	{
		try
		{
			new DataInputStream(m_cInputStream).readFully(Buffer);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void CloseInputFile()
	{
		if(m_cInputStream != null)
		{
			try
			{
				m_cInputStream.close();
				m_cInputStream = null;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public boolean OpenOutFile(Activity activity, String FileName)
	{
		boolean ret = false;

		try
		{
			m_cOutputStream = activity.openFileOutput(FileName, Context.MODE_PRIVATE);
			ret = true;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return ret;
	}

	public void write(byte[] Buffer)
	{
		try
		{
			m_cOutputStream.write(Buffer);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void CloseOutputFile()
	{
		if(m_cOutputStream != null)
		{
			try
			{
				m_cOutputStream.close();
				m_cOutputStream = null;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
