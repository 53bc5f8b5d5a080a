/*
 * Wraps Android file access in static state that holds at most one open read stream and one open
 * write stream. Init must run first to record the app's files directory and, when external storage
 * is mounted, to create and record a folder there. The Read and Write openers build a full path
 * and replace the matching stream, the buffer methods use it, and the close methods release it.
 * Failures are printed, not thrown, so only the openers report success.
 */
package com.game.JewelsStar.Data;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CCFile 
{

	private static Context m_cContext = null;

	public static String m_cInternalPath;
	public static String m_cExternalRoot, m_cExternalPath;
	/**
	 * Fixed by Init, so a later mount or unmount is not seen and the Ex methods keep answering as
	 * Init found.
	 */
	public static boolean m_IsExternalSD = false;
	
	private static DataInputStream  m_cInputStream;   
	private static DataOutputStream m_cOutputStream;
	

	//=========================================
	//	基本系统函数
	//=========================================		
	public static void Init(Context ct, String Folder_Name_SD)
	{
		m_cContext = ct;
		
	    m_IsExternalSD = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (m_IsExternalSD)
		{
			m_cExternalRoot = Environment.getExternalStorageDirectory().getPath();
			// With the folder name "game//JewelsStar1" this gives root + "//game//JewelsStar1";
			// java.io.File collapses the doubled slashes.
			m_cExternalPath = m_cExternalRoot + "//" + Folder_Name_SD;
		
			File file = new File(m_cExternalPath);
			if (!file.exists())
			{
				// mkdirs also creates missing parents; its result is ignored, so a failure only
				// shows later, when WriteExFile cannot open the file.
				file.mkdirs();
			}
		}

		m_cInternalPath = m_cContext.getFilesDir().getPath();
		
		m_cInputStream = null;  
		m_cOutputStream = null;
	}
	
	private static boolean ReadFile(String FileFullName)
	{
		boolean ret = false;
	
		try
		{
			File file = new File(FileFullName);

			// A missing file throws here, so the method returns false and m_cInputStream keeps its
			// earlier value.
			FileInputStream fis = new FileInputStream(file);
			m_cInputStream = new DataInputStream(new BufferedInputStream(fis));
			ret = true;
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

		return ret;
	}
	
	public static boolean ReadInFile(String FileName)
	{	
		return ReadFile(m_cInternalPath + "//" + FileName);
	}
		
	public static boolean ReadExFile(String FileName)
	{
		if (!m_IsExternalSD)
		{
			return false;
		}
		
		return ReadFile(m_cExternalPath + "//" + FileName);
	}
	public static void readBuffer(byte[] Buffer)
	{
		try 
		{   
			// readFully fills all of Buffer; only a file shorter than Buffer leaves its last bytes
			// with their previous content.
			m_cInputStream.readFully(Buffer);
		} catch (Exception e) 
		{
			e.printStackTrace();   
		}
	}
	
	public static void closeReadFile()
	{
		if(m_cInputStream != null)
		{
			try 
			{
				m_cInputStream.close();   
				// Cleared only after a successful close, so a repeat call does nothing.
				m_cInputStream = null;
			} catch (Exception e)
			{
				e.printStackTrace();
			}  
		}
	}

	private static boolean WriteFile(String FileFullName)
	{
		boolean ret = false;
		
		try
		{
			File file = new File(FileFullName);
						
			// Opening truncates an existing file, so its old content is gone as soon as this
			// succeeds.
			FileOutputStream fos = new FileOutputStream(file);		
			m_cOutputStream = new DataOutputStream(new BufferedOutputStream(fos));		
			ret = true;
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		} 
		
		return ret;		
	}
	
	public static boolean WriteInFile(String FileName)
	{
		return WriteFile(m_cInternalPath + "//" + FileName);
	}
	
	public static boolean WriteExFile(String FileName)
	{
		if (!m_IsExternalSD)
		{
			return false;
		}
		
		return WriteFile(m_cExternalPath + "//" + FileName);
	}
	
	public static void writeBuffer(byte[] Buffer)
	{
		try 
		{   
			m_cOutputStream.write(Buffer);
			// Flushing after each write sends the bytes to the file before the close.
			m_cOutputStream.flush();
		} catch (Exception e) 
		{
			e.printStackTrace(); 
		}
	}
	
	public static void writeStringUTF(String Str)
	{
		try 
		{   
			// writeUTF stores a two-byte length before the modified UTF-8 bytes; nothing is
			// flushed here, so the data may stay buffered until closewriteFile.
			m_cOutputStream.writeUTF(Str);
		} catch (Exception e) 
		{
			e.printStackTrace(); 
		}
	}
	
	public static void closewriteFile()
	{
		if(m_cOutputStream != null)
		{
			try 
			{
				try
				{
					m_cOutputStream.flush();
				}
				finally
				{
					// The file is closed even when the flush fails.
					m_cOutputStream.close();
				}
			} catch (Exception e) 
			{
				e.printStackTrace(); 
			}  
			// Cleared even when the flush or close failed, so the next WriteFile starts with a
			// fresh stream.
			m_cOutputStream = null;
		}
	}
			
}
