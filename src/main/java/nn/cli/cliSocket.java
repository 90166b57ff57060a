/*
 * Keeps one TCP connection to a server and exchanges strings in two framings. send and read use a
 * four-byte big-endian length header that counts itself. sendUTF, readUTF, pushUTF and handleIO
 * use DataOutputStream's modified UTF-8 with a two-byte length. The constructor connects at once,
 * and read keeps partial packets in mBuf between calls. When run as a thread, handleIO alternates
 * between flushing strings queued by pushUTF under mLock and waiting for a server string.
 */
package nn.cli;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class cliSocket extends Thread {
    private  Socket mSocket = null; // Blank Client Socket
    private  DataInputStream mReader = null;
    private  DataOutputStream mWriter = null;
    private  OutputStream mOutput = null;
    private InputStream mIn = null;
    public static int BUFSIZE = 500;
    public static int MINSIZE = 4;
    /**
     * Holds received bytes across read() calls; the first mSize bytes are valid and the put
     * position sits at mSize.
     */
    private ByteBuffer mBuf = null;
    private int mSize = 0;
    public static int TIMEOUT = 5000;
    private static int mReadTimeout = 500;
    private Object mLock;
    private ArrayList<String> mSendBuff;

    /**
     * Connects within TIMEOUT ms, then sets the 500 ms read timeout. A failure is only logged and
     * leaves the streams null, so send then returns false and read returns null.
     */
    public cliSocket() {
        try {
            mLock = new Object();
            mSendBuff = new ArrayList<>();
            mBuf = ByteBuffer.allocateDirect(BUFSIZE);
            mSocket = new Socket(); // Create a blank client socket
            SocketAddress addr = new InetSocketAddress("192.168.0.18", 7000);
            mSocket.connect(addr, TIMEOUT);                               // Initialize the created Client Socket by using the server address and port number
            mSocket.setSoTimeout(mReadTimeout);
            mIn = mSocket.getInputStream();
            mReader = new DataInputStream(mIn);
            mOutput = mSocket.getOutputStream();
            mWriter = new DataOutputStream(mOutput);
        }

        catch (Exception e) { Log.e("cliSocket", e.toString()); }
    }

    /**
     * Encodes with the platform default charset. Example: "abc" is written as the int 7 followed
     * by three bytes. It returns true only when both writes return normally.
     */
    public boolean send(String d) {
        boolean v = false;
        try {
            byte[] b = d.getBytes();
            // The 4-byte big-endian int header that read() expects; it counts itself.
            int sendSize = b.length + 4;
            mWriter.writeInt(sendSize);
            mWriter.write(b, 0, b.length);
            v = true;
        } catch (Exception e) { Log.e("cliSocket.send", e.toString()); }
        return v;
    }

    // Reads one length-prefixed packet; the first int holds the total packet size including the header.
    public String read() {
        // Returns null on timeout, end of stream, any error, or a header outside MINSIZE..BUFSIZE.
        // Bytes already buffered survive a timeout, so the next call continues the same packet.
        String msg = null;
        byte[] b = new byte[MINSIZE];
        try {
            while (true) {
                // Reads at most four bytes at a time, and never more than mBuf has room for.
                int size = mIn.read(b, 0, Math.min(b.length, mBuf.remaining()));
                if (size < 0)
                    break;
                if (size > 0) {
                    mBuf.put(b, 0, size);
                    mSize += size;
                }
                if (mSize < MINSIZE)
                    continue;

                int packetSize = mBuf.getInt(0);
                // A header out of range drops every buffered byte, and the call returns null.
                if (packetSize < MINSIZE || packetSize > BUFSIZE) {
                    ((Buffer) mBuf).position(0);
                    mSize = 0;
                    break;
                }
                if (mSize >= packetSize) {
                    byte[] rb = new byte[packetSize - MINSIZE];
                    ((Buffer) mBuf).position(MINSIZE);
                    mBuf.get(rb, 0, packetSize - MINSIZE);
                    ((Buffer) mBuf).position(0);
                    // Shifts the bytes past this packet to the front. Example: with 10 bytes
                    // buffered and header 7, the 3-byte body comes from offsets 4..6, offsets 7..9
                    // move to 0..2, and mSize and the position both end at 3.
                    int i = packetSize;
                    for( ; i < mSize;++i)
                        mBuf.put(mBuf.get(i));
                    mSize -= packetSize;

                    msg = new String(rb);
                    break;
                }
            }
        } catch (SocketTimeoutException e) {
        } catch (Exception e) { }
        return msg;
    }
    public void sendUTF(String s) {
        try {
            mWriter.writeUTF(s);
        } catch (Exception e) {
            Log.e("cliSocket.sendUTF", e.toString());
        }
    }
    public String readUTF() {
        String ret = null;
        try {
            ret = mReader.readUTF();
        } catch (Exception e) { Log.e("cliSocket.readUTF", e.toString());}
        return ret;
    }
    private void handleXml() {

    }
    /**
     * Only queues the string; handleIO writes it on its next pass, after its current readUTF
     * returns or times out.
     */
    public void pushUTF(String d) {
        synchronized (mLock) {
            mSendBuff.add(d);
        }
    }
    @Override
    public void run() {
        handleIO();
    }
    public void handleIO() {
        byte[] bs = new byte[MINSIZE];
        try {
            // Runs until an exception other than a read timeout ends it; that error is only
            // logged.
            while (true) {
                // Flushing under mLock keeps pushUTF from adding mid-flush, so clear() never drops
                // an unsent string.
                synchronized (mLock) {
                    if (mSendBuff.size() > 0) {
                        for (int i = 0; i < mSendBuff.size();++i)
                            mWriter.writeUTF(mSendBuff.get(i));
                        mSendBuff.clear();
                    }
                }
                // Blocks for up to 500 ms; a timeout goes round again to send what was pushed.
                String d;
                try {
                    d = mReader.readUTF();
                } catch (SocketTimeoutException e) {
                    continue;
                }
                handleRequest(d);
            }
        } catch (SocketTimeoutException e) {
            Log.i("cliSocket.handleIO", "read timeout.");
        } catch (Exception e) { Log.e("cliSocket.handleIO", "read error."); }
    }
    private void handleRequest(String d) {
        Log.i("cliSocket.handleRequest", "server answer. " + d);
    }
}
