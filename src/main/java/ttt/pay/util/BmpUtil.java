/*
 * Turns a 128x64 Android Bitmap into a 1-bit BMP byte array: a fixed 62-byte header followed by
 * 1024 bytes of packed pixels, rows written bottom-up. saveUnnBmp encodes with bmpBytes and writes
 * the result through ioUtil.saveFile to a randomly named file under an htauth directory. When
 * external storage is not mounted, that directory is built from FilesDir, so init must run first
 * or the path begins with "null". bmpBytes0 is a second encoder that uses a different test for
 * which pixels set a bit, and testBmpRead only reads a file back and logs how many bytes it got.
 */
package ttt.pay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.UUID;

import nn.util.logUtil;

public class BmpUtil {
    /**
     * Internal files directory path, set by init and used only as the fallback save location in
     * saveUnnBmp.
     */
    public static String FilesDir = null;
    
    public static void init(Context ctx) {
    	FilesDir = ctx.getFilesDir().getPath();
    }
    
    /* 반드시 128x64 입력. */
    public static byte[] bmpBytes0(Bitmap img) throws Exception {
        // Each output byte n packs the 8 source pixels data[n*8] to data[n*8+7]. n/16 is the
        // source row, since 16 bytes cover 128 pixels, and n%16 is the byte within that row.
        Bitmap bmp = img;
        // The array is sized from the real bitmap, but the index arithmetic assumes a 128-pixel
        // stride and 8192 pixels. A smaller bitmap makes data[(n*8)+7] run past the end, and a
        // wider one mixes rows together.
        int[] data = new int[bmp.getHeight() * bmp.getWidth()];
        bmp.getPixels(data, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        
        byte[] bmpHeader = new byte[62];
        /* BMP 헤더: 128x64, 1비트, 2색 팔레트 */
        bmpHeader[0] = 0x42;
        bmpHeader[1] = 0x4d;
        bmpHeader[2] = 0x3e;
        bmpHeader[3] = 0x4;
        bmpHeader[4] = 0x0;
        bmpHeader[5] = 0x0 ;
        bmpHeader[6] = 0x0;
        bmpHeader[7] = 0x0;
        bmpHeader[8] = 0x0;
        bmpHeader[9] = 0x0;
        bmpHeader[10] = 0x3e;
        bmpHeader[11] = 0x0;
        bmpHeader[12] = 0x0;
        bmpHeader[13] = 0x0;
        bmpHeader[14] = 0x28;
        bmpHeader[15] = 0x0;
        bmpHeader[16] = 0x0;
        bmpHeader[17] = 0x0;
        bmpHeader[18] = (byte)0x80;
        bmpHeader[19] = 0x0;
        bmpHeader[20] = 0x0;
        bmpHeader[21] = 0x0;
        bmpHeader[22] = (byte)0x40;
        bmpHeader[23] = 0x0;
        bmpHeader[24] = 0x0;
        bmpHeader[25] = 0x0;
        bmpHeader[26] = 0x01;
        bmpHeader[27] = 0x0;
        bmpHeader[28] = 0x01;
        bmpHeader[29] = 0x0;
        bmpHeader[30] = 0x0;
        bmpHeader[31] = 0x0;
        bmpHeader[32] = 0x0;
        bmpHeader[33] = 0x0;
        bmpHeader[34] = 0x0;
        bmpHeader[35] = 0x4;
        bmpHeader[36] = 0x0;
        bmpHeader[37] = 0x0;
        bmpHeader[38] = (byte)0xc4;
        bmpHeader[39] = 0x0e;
        bmpHeader[40] = 0x0;
        bmpHeader[41] = 0x0;
        bmpHeader[42] = (byte)0xc4;
        bmpHeader[43] = 0x0e;
        bmpHeader[44] = 0x0;
        bmpHeader[45] = 0x0;
        bmpHeader[46] = 0x0;
        bmpHeader[47] = 0x0;
        bmpHeader[48] = 0x0;
        bmpHeader[49] = 0x0;
        bmpHeader[50] = 0x0;
        bmpHeader[51] = 0x0;
        bmpHeader[52] = 0x0;
        bmpHeader[53] = 0x0;
        bmpHeader[54] = 0x0;
        bmpHeader[55] = 0x0;
        bmpHeader[56] = 0x0;
        bmpHeader[57] = 0x0;
        bmpHeader[58] = (byte)0xff;
        bmpHeader[59] = (byte)0xff;
        bmpHeader[60] = (byte)0xff;
        bmpHeader[61] = (byte)0x0;
        
        // The buffer capacity is exactly 62 header bytes plus 1024 pixel bytes, which is 128*64/8.
        ByteBuffer bbf = ByteBuffer.allocate(bmpHeader.length + 1024);
        bbf.put(bmpHeader);

        byte[] bmp1 = new byte[1024];
        // k moves source row r to output row 63-r, so the image's top row ends up last. For
        // example, n=0 gives k=(64-0-1)*16+0=1008, and n=1023 (row 63, byte 15) gives k=15.
        for (int n = 0; n < 1024; n++)
        {
            /* 반전시킴 */
            int k = (64 - n / 16 - 1) * 16 + (n % 16);
            // The first pixel test assigns the byte outright (0 or 1), so no earlier value in
            // bmp1[k] survives. The (byte) cast keeps only the lowest 8 bits of the ARGB int,
            // which is the blue channel, and a value of 128 or more counts as set.
            bmp1[k] = (byte)(((byte)data[(n * 8) + 7] & 0xff) < 128 ? 0 : 1);
            bmp1[k] = (byte)(((byte)data[(n * 8) + 6] & 0xff) < 128 ? bmp1[k] & 0xfd : bmp1[k] | 0x02);
            bmp1[k] = (byte)(((byte)data[(n * 8) + 5] & 0xff) < 128 ? bmp1[k] & 0xfb : bmp1[k] | 0x04);
            bmp1[k] = (byte)(((byte)data[(n * 8) + 4] & 0xff) < 128 ? bmp1[k] & 0xf7 : bmp1[k] | 0x08);
            bmp1[k] = (byte)(((byte)data[(n * 8) + 3] & 0xff) < 128 ? bmp1[k] & 0xef : bmp1[k] | 0x10);
            bmp1[k] = (byte)(((byte)data[(n * 8) + 2] & 0xff) < 128 ? bmp1[k] & 0xdf : bmp1[k] | 0x20);
            bmp1[k] = (byte)(((byte)data[(n * 8) + 1] & 0xff) < 128 ? bmp1[k] & 0xbf : bmp1[k] | 0x40);
            // Pixel n*8+0 lands in the high bit 0x80 and pixel n*8+7 in the low bit 0x01, so the
            // leftmost pixel is the most significant bit.
            bmp1[k] = (byte)(((byte)data[(n * 8) + 0] & 0xff) < 128 ? bmp1[k] & 0x7f : bmp1[k] | 0x80);
        }
        bbf.put(bmp1);
        ((Buffer) bbf).flip();
        // array() returns the whole backing array whatever flip did, and because the buffer was
        // filled exactly to capacity, that array is the complete header plus pixel data.
        return bbf.array();
    }

    /* 128x64 비트맵을 1비트 BMP 바이트로 변환한다. */
    public static byte[] bmpBytes(Bitmap bmp)throws Exception {
        // Width and height are fixed rather than read from the bitmap. getPixels throws for a
        // bitmap smaller than 128x64, and a larger one is cut to its top-left 128x64 region.
        int WIDTH = 128;
        int HEIGHT = 64;

        // 8192 is 128*64, one int per pixel; 1086 is the 62-byte header plus 1024 packed bytes.
        int[] rgb = new int[8192];
        byte[] bbuffer = new byte[1086];
        bmp.getPixels(rgb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);

        int i, j;
        int[] cRgb = new int[8192];
        // Copies source row i into row 63-i, so cRgb holds the rows bottom-up and the packing loop
        // can walk it from front to back. For example, row 0 lands at offsets 8064 to 8191.
        for (i = 0; i < HEIGHT; i++)
        {
            int k = HEIGHT - i - 1;
            for (j = 0; j < WIDTH; j++)
            {
                int offset = WIDTH * i + j;
                int reOffset = WIDTH * k + j;
                cRgb[reOffset] = rgb[offset];
            }
        }

        for (i = 0; i < 62; i += 1)
        {
            bbuffer[i] = (byte)0x00;
        }
        /* BMP 헤더: 128x64, 1비트, 2색 팔레트 */
        bbuffer[0] = 0x42;
        bbuffer[1] = 0x4d;
        bbuffer[2] = 0x3e;
        bbuffer[3] = 0x4;
        bbuffer[4] = 0x0;
        bbuffer[5] = 0x0;
        bbuffer[6] = 0x0;
        bbuffer[7] = 0x0;
        bbuffer[8] = 0x0;
        bbuffer[9] = 0x0;
        bbuffer[10] = 0x3e;
        bbuffer[11] = 0x0;
        bbuffer[12] = 0x0;
        bbuffer[13] = 0x0;
        bbuffer[14] = 0x28;
        bbuffer[15] = 0x0;
        bbuffer[16] = 0x0;
        bbuffer[17] = 0x0;
        bbuffer[18] = (byte)0x80;
        bbuffer[19] = 0x0;
        bbuffer[20] = 0x0;
        bbuffer[21] = 0x0;
        bbuffer[22] = 0x40;
        bbuffer[23] = 0x0;
        bbuffer[24] = 0x0;
        bbuffer[25] = 0x0;
        bbuffer[26] = 0x01;
        bbuffer[27] = 0x0;
        bbuffer[28] = 0x01;
        bbuffer[29] = 0x0;
        bbuffer[30] = 0x0;
        bbuffer[31] = 0x0;
        bbuffer[32] = 0x0;
        bbuffer[33] = 0x0;
        bbuffer[34] = 0x0;
        bbuffer[35] = 0x4;
        bbuffer[36] = 0x0;
        bbuffer[37] = 0x0;
        bbuffer[38] = (byte)0xc4;
        bbuffer[39] = 0x0e;
        bbuffer[40] = 0x0;
        bbuffer[41] = 0x0;
        bbuffer[42] = (byte)0xc4;
        bbuffer[43] = 0x0e;
        bbuffer[44] = 0x0;
        bbuffer[45] = 0x0;
        bbuffer[46] = 0x0;
        bbuffer[47] = 0x0;
        bbuffer[48] = 0x0;
        bbuffer[49] = 0x0;
        bbuffer[50] = 0x0;
        bbuffer[51] = 0x0;
        bbuffer[52] = 0x0;
        bbuffer[53] = 0x0;
        bbuffer[54] = 0x0;
        bbuffer[55] = 0x0;
        bbuffer[56] = 0x0;
        bbuffer[57] = 0x0;
        bbuffer[58] = (byte)0xff;
        bbuffer[59] = (byte)0xff;
        bbuffer[60] = (byte)0xff;
        bbuffer[61] = 0x0;
        
        byte[] saveImageBytes = new byte[bbuffer.length];
        saveImageBytes[0] = 0x42;
        saveImageBytes[1] = 0x4d;
        saveImageBytes[2] = 0x3e;
        saveImageBytes[3] = 0x4;
        saveImageBytes[4] = 0x0;
        saveImageBytes[5] = 0x0;
        saveImageBytes[6] = 0x0;
        saveImageBytes[7] = 0x0;
        saveImageBytes[8] = 0x0;
        saveImageBytes[9] = 0x0;
        saveImageBytes[10] = 0x3e;
        saveImageBytes[11] = 0x0;
        saveImageBytes[12] = 0x0;
        saveImageBytes[13] = 0x0;
        saveImageBytes[14] = 0x28;
        saveImageBytes[15] = 0x0;
        saveImageBytes[16] = 0x0;
        saveImageBytes[17] = 0x0;
        saveImageBytes[18] = (byte)0x80;
        saveImageBytes[19] = 0x0;
        saveImageBytes[20] = 0x0;
        saveImageBytes[21] = 0x0;
        saveImageBytes[22] = 0x40;
        saveImageBytes[23] = 0x0;
        saveImageBytes[24] = 0x0;
        saveImageBytes[25] = 0x0;
        saveImageBytes[26] = 0x01;
        saveImageBytes[27] = 0x0;
        saveImageBytes[28] = 0x01;
        saveImageBytes[29] = 0x0;
        saveImageBytes[30] = 0x0;
        saveImageBytes[31] = 0x0;
        saveImageBytes[32] = 0x0;
        saveImageBytes[33] = 0x0;
        saveImageBytes[34] = 0x0;
        saveImageBytes[35] = 0x4;
        saveImageBytes[36] = 0x0;
        saveImageBytes[37] = 0x0;
        saveImageBytes[38] = (byte)0xc4;
        saveImageBytes[39] = 0x0e;
        saveImageBytes[40] = 0x0;
        saveImageBytes[41] = 0x0;
        saveImageBytes[42] = (byte)0xc4;
        saveImageBytes[43] = 0x0e;
        saveImageBytes[44] = 0x0;
        saveImageBytes[45] = 0x0;
        saveImageBytes[46] = 0x0;
        saveImageBytes[47] = 0x0;
        saveImageBytes[48] = 0x0;
        saveImageBytes[49] = 0x0;
        saveImageBytes[50] = 0x0;
        saveImageBytes[51] = 0x0;
        saveImageBytes[52] = 0x0;
        saveImageBytes[53] = 0x0;
        saveImageBytes[54] = 0x0;
        saveImageBytes[55] = 0x0;
        saveImageBytes[56] = 0x0;
        saveImageBytes[57] = 0x0;
        saveImageBytes[58] = (byte)0xff;
        saveImageBytes[59] = (byte)0xff;
        saveImageBytes[60] = (byte)0xff;
        saveImageBytes[61] = 0x0;

        // Runs 1086-62 = 1024 times, and each pass packs 8 consecutive pixels of the flipped
        // buffer into one byte. j=0 supplies 128 and j=7 supplies 1. For example, if only pixels 0
        // and 7 are white, the byte is 128+1 = 129, stored as -127 in a Java byte.
        for (i = 0; i < bbuffer.length - 62; i += 1)
        {
            int intValue = 0;
            for (j = 0; j < 8; j++)
            {
                int tmpVal = 0;
                int offset = i * 8 + j;
                // A bit is set only for exactly -1, which is opaque white 0xFFFFFFFF. Any other
                // colour, even near-white or semi-transparent white, leaves the bit 0, unlike
                // bmpBytes0, which tests only the blue channel.
                if (cRgb[offset] == -1)
                {
                    switch (j)
                    {
                        case 0:
                            tmpVal = 128;
                            break;
                        case 1:
                            tmpVal = 64;
                            break;
                        case 2:
                            tmpVal = 32;
                            break;
                        case 3:
                            tmpVal = 16;
                            break;
                        case 4:
                            tmpVal = 8;
                            break;
                        case 5:
                            tmpVal = 4;
                            break;
                        case 6:
                            tmpVal = 2;
                            break;
                        case 7:
                            tmpVal = 1;
                            break;
                    }
                    intValue += tmpVal;
                }
            }
            Byte b = (byte)intValue;
            
            int width = WIDTH / 8;
            int w_i = i % width;
            
            saveImageBytes[i + 62] = b;
            bbuffer[i + 62]= b;
        }
        // Returns bbuffer, which holds the same header and pixel bytes written into
        // saveImageBytes.
        return bbuffer;
    }

	/**
	 * Returns the full path of the written file, or null if the write fails or anything throws.
	 * The exception is logged through logUtil.w rather than passed to the caller.
	 */
	public static String saveUnnBmp(Bitmap bmp) {
        try {
            /* 저장 디렉토리 생성 및 폴더명 구하기 */
            String dir;
            // External storage is preferred whenever it reports mounted, and the app files
            // directory is used otherwise.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/htauth";
            } else {
                dir = FilesDir + "/htauth";
            }
            File fDir = new File(dir);
            // The result of mkdirs is not checked. If the directory cannot be created, the write
            // inside ioUtil.saveFile fails, saveFile returns false, and this method returns null.
            if (false == fDir.exists()) {
                fDir.mkdirs();
            }
            /* 비트맵 파일로 만들기 */
            byte[] b = bmpBytes(bmp);
            if (null != b) {
                // The random UUID with hyphens removed gives a 32-hex-character name, so repeated
                // saves do not overwrite each other.
                String s = dir + "/" + UUID.randomUUID().toString().replaceAll("-", "") + ".bmp";
                if (ioUtil.saveFile(s, b)) {
                    return s;
                }
                return null;
            }
        } catch (Exception e) {
            logUtil.w(e);
        }
		
		return null;
	}
	
	public static void testBmpRead(String path) {
		FileInputStream fin = null;
		try {
			File f = new File(path);
			fin = new FileInputStream(f);
			// The buffer is sized from the file length, and a single read call may fill only part
			// of it. The logged count is whatever read returned, or -1 for an empty file.
			byte[] fileContent = new byte[(int)f.length()];
			int readed = fin.read(fileContent);
			Log.d(BmpUtil.class.getSimpleName(), "Read bmp test. length:" + readed);
		} catch(Exception e) {
			Log.e("", "", e);
		} finally {
			if(null!=fin) {
				try { fin.close(); } catch(Exception ee) {}
			}
		}
	}
}
