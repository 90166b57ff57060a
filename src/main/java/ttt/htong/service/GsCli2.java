/*
 * Keeps one connection to the order server. connect() opens the channel through initNetwork() and
 * starts mThreadMain, whose loop selects, hands each readable key to read(), and runs the liveness
 * probe. Incoming bytes go through cliBuff, are parsed in handleRequest() and are passed to the
 * ServiceHandler given to setSH(), which must be set before connect() because sendEvent() calls
 * it. Outgoing frames go through writeUTF(). A closed stream or a wrong probe answer leads to
 * reConnect(), which retries on its own thread until it succeeds or a forced logout arrives.
 */
package ttt.htong.service;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import nn.cli.GsSrvInfo;
import nn.cli.clientConfig;
import nn.srv.nnAlive;
import nn.srv.nnType;
import nn.srv.nrAlive;
import nn.srv.nrData;
import nn.util.cliBuff;
import nn.util.xmlParser;
import nn.web.srvInfGs;

import ttt.htong.gs.Global;

/**
 * TCP client that connects with a blocking SocketChannel, then reads it non-blocking through a
 * Selector on one IO thread. Liveness is checked by sending a random number that the server has to
 * answer with that number plus 1.
 */
public class GsCli2 {
	
	/**
	 * Each read() call allocates a new direct buffer of this size, so larger payloads arrive over
	 * several selects.
	 */
	public static int READBUF_SIZE = 1024;
	
	private SocketChannel mSc;
	private Selector mSelector;
	
	/**
	 * Created by initNetwork() and set to null by close() only after the IO thread has ended.
	 */
	private cliBuff mBuff;
	/**
	 * Written by close(), doStop() and connect() on caller threads and polled by the IO thread,
	 * hence atomic.
	 */
	private AtomicInteger mStop = new AtomicInteger(); // 0:normal, 1:Stop
	/**
	 * connect() reports these through sendEvent(). reConnect() replaces them with the
	 * RECONNECTED/RECONNFAILED pair, and only the constructors set the originals, so later
	 * connects on this instance report as reconnects.
	 */
	private GsCliEvent mCurSucEvent = GsCliEvent.CONNECTED;	// 접속 후 연결 성공 이벤트   
	private GsCliEvent mCurFailEvent = GsCliEvent.CONNFAILED; // 접속 후 연결 실패 이벤트
	private GsSrvInfo mSrvInfo = null;
	/**
	 * mThreadMain replaces this with a new object each time it starts, and notifies it when its
	 * loop ends.
	 */
	private Object mShutdown = new Object();
	private Thread mRun = null;
	private ExecutorService mSender = Executors.newSingleThreadExecutor();
	private ServiceHandler mSH = null;
	
	private clientConfig mCliCfg = null;
	
	/**
	 * Passed to GsSrvInfo.getPort(); it stays null when no Context is given.
	 */
	private String mSeqPath = null;
	private Random mRandom = new Random(); // 서버 접속 확인용
	/**
	 * mLastCheck is the last value sent and mRecvCheck the last answer. A 0 in mLastCheck skips
	 * the comparison, which also happens when the random draw is 0.
	 */
	private long mLastCheck = 0;
    private long mRecvCheck = 0;
    private long mLastCheckTime = 0;
    /**
     * Whole seconds counted since the last probe, compared against ServerAliveInterval.
     */
    private long mCheckElapsed = 0;
    
	/**
	 * Uses a new clientConfig for the thread-wait, select, reconnect and alive intervals.
	 */
	public GsCli2(Context ctx) {
		mCliCfg = new clientConfig();
		this.mCurSucEvent = GsCliEvent.CONNECTED;
		this.mCurFailEvent = GsCliEvent.CONNFAILED;
		checkSeqPath(ctx);
	}
	
	public GsCli2(clientConfig cliCfg, Context ctx) {
		this.mCliCfg = cliCfg;
		this.mCurSucEvent = GsCliEvent.CONNECTED;
		this.mCurFailEvent = GsCliEvent.CONNFAILED;
		checkSeqPath(ctx);
	}
	
	public void setSH(ServiceHandler SH) {
		mSH = SH;
	}
	
	private void checkSeqPath(Context ctx) {
		// A null context or a failing files-dir lookup leaves mSeqPath null, and getPort() then
		// receives null.
		if (ctx != null)
			try {
				mSeqPath = ctx.getFilesDir().getAbsolutePath()+"/socketseq";
			} catch (Exception e) {
			}
	}
	
	public synchronized void close() {
        try {
        	// The IO thread is waited for before mBuff and the channel are dropped, so it never
        	// reads from them after they are nulled. Calling close() on the IO thread itself would
        	// wait forever, since that thread cannot terminate while inside this loop.
        	mStop.set(1);
        	// Polls every ThreadWait ms until the IO thread reaches TERMINATED; the thread sees
        	// the flag after at most one select timeout.
        	if (mRun != null && mRun.isAlive())
        		while (mRun.getState() != Thread.State.TERMINATED)
        			Thread.sleep(mCliCfg.ThreadWait);

        	mBuff = null;

			if (mSc != null) {
				try {
					// Socket and channel are closed in separate try blocks so a failure in one
					// still lets the other and the selector close.
					if (mSc.socket() != null) mSc.socket().close();
				} catch (Exception e) {
					Log.e("GsCli.close", "", e);
				}
				
				try {
					mSc.close();
				} catch (Exception e) {
					Log.e("GsCli.close", "", e);
				}
			}

			if (mSelector != null) {
				try {
					mSelector.close();
				} catch (Exception e) {
					Log.e("GsCli.close", "", e);
				}
			}
			// Both fields are set to null even when closing them threw, so isConnected() then
			// reports false.
			mSc = null;
			mSelector = null;

        } catch (Exception e) {
        	Log.e("GsCli.close", "", e);
        }
    }
	
	private void sendEvent(GsCliEvent Event) {
		Log.i("GsCli.sendEvent", "Connection event");
		
		// Runs on the calling thread; mSH must already be set, or this throws
		// NullPointerException.
		mSH.handleCliEvent(Event);
	}
	
	/**
	 * mSrvInfo must be set first; connect() does this. On any failure everything opened so far is
	 * closed and nulled, and false is returned.
	 */
	public synchronized boolean initNetwork() {
		boolean ret = true;
		try {
			mBuff = new cliBuff();
			mSelector = Selector.open();
			// open(address) connects in blocking mode; the switch to non-blocking has to come
			// before register(), which rejects blocking channels.
			mSc = SocketChannel.open(new InetSocketAddress(mSrvInfo.mAddr, mSrvInfo.getPort(mSeqPath)));
			mSc.configureBlocking(false);
			// An SO_TIMEOUT of 0 means the socket has no read timeout; waiting is bounded by the
			// select timeout instead.
			mSc.socket().setSoTimeout(0);
			// Only OP_READ is registered, so writes never wait on the selector; writeUTF() loops
			// until the frame is sent.
			mSc.register(mSelector, SelectionKey.OP_READ);
			Log.i("GsCli.initNetwork", "Server connection succeed");
		} catch (Exception e) {
			Log.e("GsCli.initNetowrk", "", e);
			if (mSc != null) {
				if (mSc.socket() != null)
					try {
						mSc.socket().close();
					} catch (Exception e1) {
						Log.e("GsCli", "connect", e1);
					}
				
				try {
					mSc.close();
				} catch (Exception e1) {
					Log.e("GsCli", "connect", e1);
				}
				mSc = null;
			}
			
			if (mSelector != null) {
				try {mSelector.close();
				} catch (Exception e1) {
					Log.e("GsCli", "Close selector", e1);
				}
				mSelector = null;
			}
			ret = false;
		}
		return ret;
	}
	
	// 서버에 접속한다. 접속 및 채널 정보는 이벤트를 생성하여 처리된다.
	public boolean connect(GsSrvInfo gsSrv) {
		// close() leaves mStop at 1, so it is reset before a new IO thread starts; otherwise that
		// thread would leave its loop at once.
		boolean ret = false;
		
		// Stored before close() so that reConnect() can later retry with the same server.
		mSrvInfo = gsSrv;

		// Tears down any previous channel and waits for its IO thread before the new channel is
		// opened.
		close();
		mStop.set(0);
		
		if (initNetwork()) {
			// 성공 이벤트 발생
			sendEvent(mCurSucEvent);
			
			// IO 스레드가 실행 중이 아니면 새로 생성한다.
			if (mRun == null || mRun.getState() != Thread.State.RUNNABLE) {
				mRun = new Thread(mThreadMain);
				mRun.start();
			}
			
			ret = true;
		} else
			// 실패 이벤트 발생
			sendEvent(mCurFailEvent);
		
		return ret;
	}
	
	public void setAutoMode() {
		// Clears the stop flag and marks the user as logged in, so reConnect() gets past its login
		// check.
		mStop.set(0);
		Global.Login.IsLogin = true;
	}
	
	// 지정된 재접속 간격으로 접속에 성공할 때까지 재접속한다.
	public void reConnect() {
		// Runs on a new thread because it is called from the IO thread, and close() in the loop
		// waits for the IO thread to end. Each attempt is preceded by a wait of ReconnectInterval
		// seconds, and the loop stops only on success or a forced logout.
		if (!Global.Login.ForceLogout)
			new Thread(new Runnable() {
				public void run() {
					// Checked once when the thread starts: if doStop() has run or the user is
					// logged out at that moment, no retry happens at all.
					if (mStop.get() != 1 && Global.Login.IsLogin) {
						// 재접속 성공 및 실패 이벤트 설정
						mCurSucEvent = GsCliEvent.RECONNECTED;
						mCurFailEvent = GsCliEvent.RECONNFAILED;
						
						do {
							close();
							
							// ForceLogout is checked after each close(), so a forced logout seen
							// by then ends the retries before the next wait.
							if (Global.Login.ForceLogout) return;
							
							try {
								// With ReconnectInterval 5, each failed try costs 5 s plus the
								// connect time before the next try.
								Thread.sleep(mCliCfg.ReconnectInterval * 1000L);
							} catch (Exception e) {
								Log.e("GsCli.reConnect", "", e);
							}
						} while (!connect(mSrvInfo));
						Log.d("BrCli.reConnect", "BrCli reconnected.");
					} else
						Log.d("BrCli.reConnect", "BrCli is in stop state.");
				}
			}).start();
	}
	
	/**
	 * True only while the channel is open; it does not prove the server still answers.
	 */
	public boolean isConnected() {
		boolean IsOk = false;
		
		try {
			if (mSc != null && mSc.isOpen())
				IsOk = true;
		} catch (Exception e) {
			Log.e("GsCli", "isConnected", e);
		}
		return IsOk;
	}
	
	// 지정된 채널의 접속을 종료한다.
	private void closeChannel(SocketChannel cc) {
		if (cc != null) {
			try {
				if (cc.socket() != null)
					cc.socket().close();
				cc.close();
			} catch (Exception e) {
				Log.e("cliChannel.closeChannel", e.toString());
			}
		}
	}

	// 수신된 데이터를 처리한다.
	private void handleRequest(String d) throws Exception {
		// Any message other than an alive answer resets the liveness check, so ordinary traffic
		// counts as proof the server is alive. An alive answer stores the echoed number for
		// checkServerConnect().
		nrData res = nrData.desr(d);

		// Unparseable text is logged and dropped, and the liveness state is not changed.
		if (res == null) {
			Log.e("GsCli.handleRequest", "Fail to parse respose. "+d);
		} else {
			if (res.dataType != nnType.ALIVE)
				initServerCheck();

			// Every branch passes res to mSH.handleRequest(); only ALIVE does extra work before
			// passing it on.
			switch (res.dataType) {
				case nnType.LOGIN:
				case nnType.CON:
					mSH.handleRequest(res);
					break;
				case nnType.ASSIGN:
				case nnType.ORD:
					mSH.handleRequest(res);
					break;
				case nnType.ALIVE:
					// 서버 활성 확인 응답
					nrAlive alvRes = (nrAlive) res;
					// checkServerConnect() expects the probe value plus 1 here; for example,
					// sending 417 requires 418 back.
					mRecvCheck = alvRes.mValue;
					mSH.handleRequest(res);
					break;
				case nnType.Req.ORDLIST:
					mSH.handleRequest(res);
					break;
				default:
					mSH.handleRequest(res);
					break;
			}
		}
	}
	
	// 버퍼의 데이터를 처리한다.
	private void read(SocketChannel cc) {
        // Reads at most READBUF_SIZE bytes per call. A result of -1 (end of stream) or 0 is
        // treated as a remote close and starts reconnecting.
        try {
        	// A new buffer on each call, so nothing read in an earlier call is kept in it.
        	ByteBuffer buf = ByteBuffer.allocateDirect(READBUF_SIZE);

        	int Size = cc.read(buf);
        	
    		// Closing the channel cancels its key, so the loop does not select it again before the
    		// reconnect thread replaces it.
    		if (Size <= 0) {
    			closeChannel(cc);
    			Log.i("GsCli.read", "Remote closed.");
    			reConnect();
    		} else {
    			// Each string mBuff yields goes to handleRequest() while parse() keeps returning
    			// true.
    			if (mBuff.recv(buf, Size)) {
    				do {
    					String ds = mBuff.getStr();
    					handleRequest(ds);
    				} while (mBuff.parse());
    			}
    		}
        } catch (SocketException se) {
        	// A SocketException is only logged and leaves the channel open, unlike the other
        	// exceptions below.
        	Log.e("GsCli.read", "SocketException", se);
        } catch (Exception e) {
        	Log.e("GsCli.read", "Exception", e);
        	closeChannel(cc);
        }
    }
	
    /**
     * Frame is a 4-byte big-endian length followed by the UTF-8 bytes, e.g. "ab" goes out as 00 00
     * 00 02 61 62. Frames go out whole, in call order, on one sender thread, so the caller, often
     * the IO thread, does not wait. A null string sends nothing.
     */
    public void writeUTF(final String d) {
    	mSender.execute(new Runnable(){
			public void run() {
				try {
			    	if (d != null) {
			    		byte[] strBytes = d.getBytes("UTF-8");
			    		ByteBuffer buf = ByteBuffer.allocateDirect(strBytes.length+4);
			    		buf.putInt(strBytes.length);
			    		buf.put(strBytes);
			    		// flip() sets the limit to the bytes written and the position to 0, so
			    		// writing starts from the length prefix.
			    		buf.flip();
			    		// The channel is non-blocking, so one write may take only part of the frame.
			    		while (buf.hasRemaining())
			    			mSc.write(buf);
			    	}
		    	} catch (ClosedChannelException ce) {
		    		// A closed channel is logged only while a user is logged in.
		    		if (Global.Login.User != null)
		    			Log.e("GsCli.writeUTF", "ClosedChannelException", ce);
				} catch (Exception e) {
		    		// Other failures, including a NullPointerException when mSc is null after
		    		// close(), are logged and the frame is dropped; the caller is never told.
		    		Log.e("GsCli.writeUTF", "Exception", e);
		    	}
			}
		});
    }
    
    // 접속 서버 정보 설정
    public GsSrvInfo getSrv(String url) {
    	// Lines are joined without separators before XML parsing. Any failure yields null.
    	try {
    		URL oUrl = new URL(url);
        	URLConnection con = oUrl.openConnection();

        	// openConnection() does not connect; getInputStream() sends the request, and an I/O
        	// failure there ends in null.
        	InputStream ins  = con.getInputStream();
        	BufferedReader in = new BufferedReader(new InputStreamReader(ins));
        	
        	String ls = "";
        	while (true) {
        		String l = in.readLine();
        		if (l == null) break;
        		ls += l;
        	}

        	in.close();
        	
        	xmlParser xpp = new xmlParser(ls);
        	String addr = xpp.getText("addr");
        	int Port = xpp.getInt("port");
        	String ver = xpp.getText("ver");
        	String newPkg = xpp.getText("newpkg");
        	String msg = xpp.getText("msg");
        	String suc = xpp.getText("suc");

        	return new GsSrvInfo(addr, Port, ver, newPkg, suc, msg);
    	} catch (Exception e) {
    		Log.e("GsCli.getSrv", e.toString());
    	}
    	
    	return null;
    }
    
    // 접속 서버 정보 설정
    public GsSrvInfo getSrvMs(String url) {
    	try {
    		URL oUrl = new URL(url);
        	URLConnection con = oUrl.openConnection();

        	InputStream ins  = con.getInputStream();
        	BufferedReader in = new BufferedReader(new InputStreamReader(ins));
        	
        	String ls = "";
        	while (true) {
        		String l = in.readLine();
        		if (l == null) break;
        		ls += l;
        	}

        	in.close();
        	
        	GsSrvInfo info = new GsSrvInfo();
        	
        	xmlParser xpp = new xmlParser(ls);
        	info.mAddr = xpp.getText("addr");
        	info.mPort = xpp.getInt("port");
        	info.mVer = xpp.getText("ver");
        	info.mNewPkgUrl = xpp.getText("newpkg");
        	info.mMsg = xpp.getText("msg");
        	// mSuc is true only when the suc text is exactly "suc".
        	info.mSuc = "suc".equals(xpp.getText("suc"));
        	// vercode and market are read only here and in getSrvMs2, not in getSrv().
        	info.mVerCode = xpp.getInt("vercode");
        	info.mMarketUrl = xpp.getText("market");

        	return info;
    	} catch (Exception e) {
    		Log.e("GsCli.getSrv", e.toString());
    	}
    	
    	return null;
    }
    
    // 접속 서버 정보 설정
    public GsSrvInfo getSrvMs2(String url) {
    	// Returns null when the body cannot be read or srvInfGs.from() returns null.
    	try {
    		URL oUrl = new URL(url);
        	URLConnection con = oUrl.openConnection();

        	InputStream ins  = con.getInputStream();
        	BufferedReader in = new BufferedReader(new InputStreamReader(ins));
        	
        	String ls = "";
        	while (true) {
        		String l = in.readLine();
        		if (l == null) break;
        		ls += l;
        	}

        	in.close();
        	
        	// Unlike getSrvMs, the address and version fields come from the nested mSrvInf, while
        	// msg and suc come from the top level.
        	srvInfGs inf = srvInfGs.from(ls);
        	
        	if (inf != null) {
	        	GsSrvInfo info = new GsSrvInfo();
	        	info.mAddr = inf.mSrvInf.mAddr;
	        	info.mPort = inf.mSrvInf.mPort;
	        	info.mVer = inf.mSrvInf.mVer;
	        	info.mNewPkgUrl = inf.mSrvInf.mNewPkg;
	        	info.mMsg = inf.mMsg;
	        	info.mSuc = inf.mSuc;
	        	info.mVerCode = inf.mSrvInf.mVerCode;
	        	info.mMarketUrl = inf.mSrvInf.mMarket;
	        	// mListenCount is copied only in this variant.
	        	info.mListenCount = inf.mSrvInf.mListenCount;
	        	
	        	// At least one listener is kept, so counts of 0 or below become 1.
	        	if (info.mListenCount < 1) info.mListenCount = 1;
	
	        	return info;
        	}
    	} catch (Exception e) {
    		Log.e("GsCli.getSrv", e.toString());
    	}
    	
    	return null;
    }
    
    // 중지 신호가 올 때까지 셀렉터의 IO를 처리한다.
  	public void handleIO() {
  		// The loop runs while mStop is 0; the inner check repeats that test and only matters if
  		// the flag changes between the two reads.
  		while(mStop.get() == 0) {
  			try {
  				if (mStop.get() == 1) {
  					Log.d("GsCli.handleIO", "stop signal.");
  					break;
  				}
  			} catch (Exception e) {
  				Log.e("GsCli.handleIO", "Fail to check stop signal.", e);
  			}
  			
  			try {
  				// mSelector is read into a local once, so a concurrent close() that sets it to
  				// null cannot swap it mid-pass. A closed selector makes select() throw; the error
  				// is logged and the loop continues.
  				Selector seltr = mSelector;
  				if (seltr != null) {
  					// The timeout bounds how long a stop signal waits to be seen: at most
  					// SelectInterval seconds.
  					seltr.select(mCliCfg.SelectInterval*1000L);
  					checkIO(seltr);
  				}
  			} catch (Exception e) {
  	        	Log.e("GsCli.handleIO", "", e);
  			}
  		}
  		Log.d("GsCli.handleIO", "shutdown.");
  	}
   	
  	private Runnable mThreadMain = new Runnable(){
		public void run() {
			// Each run creates a new monitor, so a thread that waits must fetch mShutdown after
			// this thread has started.
			mShutdown = new Object();
			
			// 서활 활성화 확인 변수 초기화
			initServerCheck();
			
			// Each pass waits at most SelectInterval seconds in select(), so the liveness check
			// and the stop flag are looked at at least that often.
			while(mStop.get() == 0) {
	  			try {
	  				// checkIo() blocks for up to SelectInterval seconds, and the probe check then
	  				// runs even if nothing arrived.
	  				checkIo();
	  				
	  				// 서버 활성 확인
	  				checkServerConnect();
	  			} catch (Exception e) {
	  	        	// Exceptions are logged and the loop continues; only mStop ends it.
	  	        	Log.e("GsCli.ThreaMain.run", "", e);
	  			}
	  		}
			
			Log.d("BrCli.run", "BrCli shutdown.");
			
			synchronized (mShutdown) {
				// Wakes any thread waiting on mShutdown once the loop has ended.
				mShutdown.notifyAll();
			}
		}
	};
	
	/**
	 * Marks the expected answer as already received, so the next check passes, and restarts the
	 * elapsed-time count. The value is epoch milliseconds; the locale does not change it.
	 */
	private void initServerCheck() {
		mLastCheckTime = Calendar.getInstance(Locale.KOREA).getTime().getTime();
        mCheckElapsed = 0;
		// Setting the expected answer stops a pending probe from failing: for example, after 417
		// is sent, any other message sets mRecvCheck to 418.
		mRecvCheck = mLastCheck + 1;
	}
	
	private void checkServerConnect() {
		// After a probe is sent, its answer, or any other message, must be handled before the next
		// loop pass, else this branch reconnects.
		if (mLastCheck != 0 && mRecvCheck != mLastCheck+1) {
			Log.e("GsCli.checkServerConnect", "Server check value is wrong. try reconnct. req:"+mLastCheck+", recv:"+mRecvCheck);
			initServerCheck();
			// reConnect() starts its own thread, so this IO thread keeps looping until close() on
			// that thread stops it.
			reConnect();
		} else {
			long nowTime = Calendar.getInstance(Locale.KOREA).getTime().getTime();
			// Only whole seconds are added and the remainder is dropped: a 1500 ms pass adds 1, a
			// 900 ms pass adds 0.
			mCheckElapsed += (nowTime - mLastCheckTime)/1000;
			mLastCheckTime = nowTime;
			
			// With ServerAliveInterval 30, a probe goes out once the count reaches 31 whole
			// seconds, because the test is strictly greater-than.
			if (mCheckElapsed > mCliCfg.ServerAliveInterval) {
				// Draws 0 to 999; only an answer of this value plus 1 passes the next check.
				mLastCheck = Math.abs(mRandom.nextLong() % 1000);
				nnAlive aliveChk = new nnAlive(mLastCheck, 1L);
				writeUTF(aliveChk.toString());
				mCheckElapsed = 0;
			}
		}
	}
   	
    /**
     * Only handleIO() calls this. Selected keys are removed by hand because the Selector never
     * clears its selected set.
     */
    private synchronized void checkIO(Selector seltr) throws Exception {
    	SocketChannel cc;
    	
  		if (mSelector != null && seltr != null && seltr.isOpen()) {
	    	Set<SelectionKey> set = seltr.selectedKeys();
	        Iterator<SelectionKey> i = set.iterator();
	        while (i.hasNext()) {
	        	SelectionKey k = i.next();
	        	// The key is removed before read(), so it is not handled twice even if read()
	        	// throws.
	        	i.remove();
	        	
	        	if (k.isReadable()) {
	        		// 채널이 읽을 준비가 됨
	        		// cc : 현재 읽을 준비가 된 채널
	        		cc = (SocketChannel) k.channel();
	        		read(cc);        		
	        	}
	        }
  		} else {
  			Log.i("GsCli.checkIO", "Selector is closed.");
  		}
	}
    
    /**
     * Only raises the flag; the IO loop ends within one select timeout and the channel stays open.
     */
    public void doStop() {
    	mStop.set(1);
    }
    
    // 쓰레드 처리시 해당 연산 처리
    private void checkIo() throws Exception {
    	// Same key handling as checkIO() but unsynchronized, used by the IO thread.
    	SocketChannel cc;
    	if (mSelector != null) {
	  		// When the timeout passes with no ready key, the selected set is empty and the loop
	  		// below does nothing.
	  		mSelector.select(mCliCfg.SelectInterval*1000L);
	    	Set<SelectionKey> set = mSelector.selectedKeys();
	        Iterator<SelectionKey> i = set.iterator();
	        while (i.hasNext()) {
	        	SelectionKey k = i.next();
	        	i.remove();
	        	
	        	if (k.isReadable()) {
	        		// 채널이 읽을 준비가 됨
	        		// cc : 현재 읽을 준비가 된 채널
	        		cc = (SocketChannel) k.channel();
	        		read(cc);        		
	        	}
	    	}
  		}
    }
}
