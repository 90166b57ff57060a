/*
 * Reassembles length-prefixed packets from a byte stream: each packet is a 4-byte int length in
 * ByteBuffer's default big-endian order, followed by that many payload bytes. recv appends the
 * received bytes and reports whether a whole packet is buffered. get or getStr then removes one
 * packet and shifts the rest forward, so the buffer always starts at a packet header.
 */
package nn.util;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class cliBuff
{
	public static int MINSIZE = 4;
	public static int BUFSIZE = 1024;

	private int mMaxSize = BUFSIZE;
	private ByteBuffer mBuf = null;
	private int mSize = 0;

	public cliBuff()
	{
		try
		{
			mBuf = ByteBuffer.allocateDirect(BUFSIZE);
		}
		catch(Exception e){}
	}

	private boolean reAllocate(int needSize)
	{
		boolean result = false;
		try
		{
			// Capacity rounds up to a multiple of BUFSIZE, so needing 1500 bytes gives 2048; the
			// mSize bytes already held are copied into the new buffer.
			int newMax = (int) Math.ceil((double) needSize / BUFSIZE) * BUFSIZE;
			ByteBuffer newBuf = ByteBuffer.allocateDirect(newMax);
			byte[] tmpBuf = new byte[mSize];
			((Buffer)mBuf).position(0);
			mBuf.get(tmpBuf);
			newBuf.put(tmpBuf);
			mBuf = newBuf;
			mMaxSize = newMax;
			result = true;
		}
		catch(Exception e)
		{
			Log.e("cliBuff.reAllocate", e.toString());
		}
		return result;
	}

	public boolean recv(ByteBuffer buf, int size)
	{
		if(mMaxSize < mSize+size)
			reAllocate(mSize+size);
		((Buffer)mBuf).position(mSize);
		for(int i = 0; i < size; i++)
		{
			// Reads buf by absolute index from 0 to size-1, so buf's own position is neither used
			// nor moved.
			mBuf.put(buf.get(i));			
		}
		mSize += size;

		return parse();
	}

	public boolean parse()
	{
		// A header announcing 10 bytes needs at least 14 buffered bytes.
		return mSize > MINSIZE && mSize >= (mBuf.getInt(0)+MINSIZE);
	}

	public byte[] get()
	{
		try
		{
			if(parse())
			{
				int packetSize = mBuf.getInt(0);
				byte[] packet = new byte[packetSize];
				((Buffer)mBuf).position(MINSIZE);
				mBuf.get(packet, 0, packetSize);

				((Buffer)mBuf).position(0);
				// Moves the bytes that follow the packet to offset 0; reads always stay ahead of
				// the advancing write position.
				for(int i = packetSize+MINSIZE; i < mSize; i++)
				{
					mBuf.put(mBuf.get(i));
				}
				mSize -= (MINSIZE+packetSize);
				return packet;
			}
		}
		catch(Exception e){}

		return null;
	}

	public String getStr()
	{
		byte[] bytes = get();
		if(bytes != null)
		{
			try
			{
				return new String(bytes, "UTF-8");
			}
			catch(Exception e){}
		}
		return null;
	}

	public int dataSize()
	{
		// Returns the announced payload length of the first packet, not the number of buffered
		// bytes, and 0 until a full header has arrived.
		return mSize >= MINSIZE ? mBuf.getInt(0) : 0;
	}
}
