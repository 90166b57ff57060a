package stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nn.com.storeInf;
import nn.srv.Ord;
import nn.srv.localAuthInfo;
import nn.srv.nnAlive;
import nn.srv.nnCdAuthInfo3;
import nn.srv.nnCdAuthRetry;
import nn.srv.nnData;
import nn.srv.nnLogin;
import nn.srv.nnReq;
import nn.srv.nnStoreList;
import nn.srv.nnType;
import nn.srv.nrAlive;
import nn.srv.nrCdAuthRetry;
import nn.srv.nrData;
import nn.srv.nrLogin;
import nn.srv.nrOrdList;
import nn.srv.nrStoreList;
import nn.web.srvInfGs;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

/**
 * STAND-IN for the dispatch server, which can't be had. It serves the server list over HTTP
 * (GET /srvlist?id=..&type=G on the shared Web server, the host of config.xml's Gate) and the
 * driver protocol over TCP (4-byte big-endian length + UTF-8 XML, read and written with the
 * app's own nn.srv classes).
 * It answers from its input and from stubs/data/gs.xml (users, stores, orders):
 * login checks id and password; a connection gets nothing but the login and alive answers until
 * its login passes. ORDLIST / COMPLETE give its orders, alive gives value + 1, a store
 * list request gives the store asked for, nnCdAuthRetry gives back the rows it received. Every
 * message received is recorded. push() sends a message of its own to every logged-in client
 * (new order, crew config, office state, policy, forced logout, GPS stop/start); drop() closes
 * the connections.
 */
public class GsServer {
	@Root(name="gsdata")
	public static class gsData {
		@Element public server server;
		@ElementList public List<user> users;
		@ElementList public List<store> stores;
		@ElementList public List<Ord> orders;
		@ElementList public List<Ord> done;
	}
	@Root
	public static class server {
		@Attribute public String addr;
		@Attribute public int port;
		@Attribute public int verCode;
		@Attribute public String ver;
	}
	@Root
	public static class user {
		@Attribute public String id;
		@Attribute public String pw;
		@Attribute(required=false) public String name;
		@Attribute(required=false) public String ofc;
		@Attribute(required=false) public String ofcName;
		@Attribute(required=false) public String msg;
		@Attribute(required=false) public int verCode;
	}
	@Root
	public static class store {
		@Attribute public String seq;
		@Element public storeInf storeInf;
	}

	private static GsServer INST = null;

	public final gsData mData;
	/** Every message received, oldest first. */
	public final List<nnData> mRecv = new CopyOnWriteArrayList<nnData>();
	/** Number of logins that passed. */
	public volatile int mLogins = 0;
	/** When false, alive probes get no answer. */
	public volatile boolean mAnswerAlive = true;
	private final List<Socket> mConns = new CopyOnWriteArrayList<Socket>();
	/** Connections whose last login passed; only these are served and pushed to. */
	private final Set<Socket> mLoggedIn = ConcurrentHashMap.newKeySet();

	/** Starts the stand-in once for this class loader; later calls give the running one. */
	public static synchronized GsServer get() throws Exception {
		if (INST == null)
			INST = new GsServer(new File(System.getProperty("user.dir"), "stubs/data/gs.xml"));
		return INST;
	}

	private GsServer(File data) throws Exception {
		mData = new Persister().read(gsData.class, data);
		Web.http().createContext("/srvlist", this::srvList);
		final ServerSocket ss = new ServerSocket();
		ss.bind(new InetSocketAddress("127.0.0.1", mData.server.port));
		daemon(() -> {
			while (true) {
				try {
					final Socket s = ss.accept();
					mConns.add(s);
					daemon(() -> serve(s));
				} catch (Exception e) {
					return;
				}
			}
		});
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private user findUser(String id) {
		for (user u : mData.users)
			if (u.id.equals(id)) return u;
		return null;
	}

	private void srvList(HttpExchange ex) throws IOException {
		user u = findUser(Web.params(ex).get("id"));
		if (u == null) {
			Web.reply(ex, "unknown id");
			return;
		}
		srvInfGs r = new srvInfGs();
		r.mSuc = u.msg == null;
		r.mMsg = u.msg;
		r.mSrvInf = new srvInfGs.srvInf();
		r.mSrvInf.mAddr = mData.server.addr;
		r.mSrvInf.mPort = mData.server.port;
		r.mSrvInf.mVer = mData.server.ver;
		r.mSrvInf.mVerCode = u.verCode > 0 ? u.verCode : mData.server.verCode;
		r.mSrvInf.mListenCount = 1;
		Web.reply(ex, Web.xml(r));
	}

	private void serve(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				byte[] b = new byte[in.readInt()];
				in.readFully(b);
				nnData d = nnData.desr(new String(b, StandardCharsets.UTF_8));
				if (d == null) continue;
				mRecv.add(d);
				nrData r = answer(d, s);
				if (r != null) send(s, r);
			}
		} catch (Exception e) {
			mConns.remove(s);
			mLoggedIn.remove(s);
		}
	}

	private nrData answer(nnData d, Socket s) {
		if (d.dataType != nnType.LOGIN && d.dataType != nnType.ALIVE && !mLoggedIn.contains(s))
			return null;
		switch (d.dataType) {
			case nnType.LOGIN:
				nnLogin l = (nnLogin)d;
				user u = findUser(l.mID);
				if (u == null || !u.pw.equals(l.mPW)) {
					mLoggedIn.remove(s);
					return new nrLogin(false, "아이디 또는 비밀번호가 맞지 않습니다.", null, null, null, null, null, null);
				}
				mLoggedIn.add(s);
				mLogins++;
				return new nrLogin(true, null, "T" + mLogins, u.name, null, u.ofc, u.ofcName, null);
			case nnType.Req.ORDLIST:
				return new nrOrdList(new ArrayList<Ord>(mData.orders), ((nnReq)d).REQ);
			case nnType.Req.COMPLETE:
				return new nrOrdList(new ArrayList<Ord>(mData.done), ((nnReq)d).REQ);
			case nnType.ALIVE:
				nnAlive a = (nnAlive)d;
				return mAnswerAlive ? new nrAlive(a.mValue + 1, a.mExtra, 0) : null;
			case nnType.STORELIST:
				nrStoreList sl = new nrStoreList();
				for (store st : mData.stores)
					if (st.seq.equals(((nnStoreList)d).mStoreSeq)) sl.add(st.storeInf);
				return sl;
			case nnType.CDAUTHRETRY:
				nrCdAuthRetry rr = new nrCdAuthRetry();
				for (nnCdAuthInfo3 ci : ((nnCdAuthRetry)d).mData)
					rr.add(new localAuthInfo(ci.mOrdSeq, ci.mLocalSeq));
				return rr;
		}
		return null;
	}

	/** One write per frame: the length and the XML go out together. */
	private void send(Socket s, nrData d) throws Exception {
		ByteBuffer b = d.getUtfBuffer();
		byte[] frame = new byte[b.remaining()];
		b.get(frame);
		synchronized (s) {
			s.getOutputStream().write(frame);
		}
	}

	/** Sends d to every client that has logged in. */
	public void push(nrData d) throws Exception {
		for (Socket s : mLoggedIn)
			send(s, d);
	}

	/** Closes every client connection. */
	public void drop() throws Exception {
		for (Socket s : mConns) {
			mConns.remove(s);
			mLoggedIn.remove(s);
			s.close();
		}
	}

	/** Number of open client connections. */
	public int connections() {
		return mConns.size();
	}

	/** The messages of one type received so far. */
	public <T extends nnData> List<T> recv(Class<T> c) {
		List<T> l = new ArrayList<T>();
		for (nnData d : mRecv)
			if (c.isInstance(d)) l.add(c.cast(d));
		return l;
	}
}
