/*
 * Shared helper that drains a BufferedReader into a StringBuffer, adding a newline after each
 * line.
 */
package ttt.pay.payapp;

import java.io.BufferedReader;
import java.io.IOException;

public class CommonLogic
{
	/**
	 * BufferedReader 의 모든 줄을 읽어 줄바꿈과 함께 이어 붙이고, 다 읽으면 reader 를 닫는다.
	 * @return 읽어 온 문자열
	 */
	public static StringBuffer readString(BufferedReader br) 
	{
		StringBuffer responseStr = new StringBuffer();
		try 
		{
			String line = null;
			
			while ((line = br.readLine()) != null) 
			{
				responseStr.append(line);
				responseStr.append("\n");
			}
		} 
		catch (IOException e) 
		{
			// A read failure is only printed, so the caller gets whatever lines arrived before it.
			e.printStackTrace();
		} 
		finally 
		{
			try
			{
				br.close();
			}catch(Exception exception)
			{
				
			}
		}
		
		return responseStr;
	}
	
}
