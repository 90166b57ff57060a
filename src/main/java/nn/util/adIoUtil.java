/*
 * Keeps a persistent counter in a text file: readNIncFile returns the stored number and writes
 * back that number plus one.
 */
package nn.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class adIoUtil
{	
	public static int readNIncFile(String fileName) throws Exception 
	{
        BufferedWriter bw;
        BufferedReader br;
        int number = 0;
        File f = new File(fileName);
        if(f.exists())
        {        	
            br = new BufferedReader(new FileReader(fileName));
            String seqStr = br.readLine();
            br.close();
            number = Integer.valueOf(seqStr);
            // A stored Integer.MAX_VALUE resets to 0 so that number+1 cannot overflow; a file
            // holding 7 returns 7 and then holds 8, and a missing file returns 0 and then holds 1.
            if(number > Integer.MAX_VALUE-1)
            	number = 0;
        }
        bw = new BufferedWriter(new FileWriter(fileName));
        bw.write(String.valueOf(number+1));
        bw.close();
		return number;
	}

}
