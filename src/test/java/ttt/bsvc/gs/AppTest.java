/*
 * Base class for the screen tests: setUp gets the GsServer, resets global state and starts the
 * service before it builds Main, so the service already exists when Main starts. tearDown destroys
 * Main and then the service. The helpers read the state line and the order list, and they type
 * credentials into Main.
 */
package ttt.bsvc.gs;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stub.GsServer;
import ttt.htong.service.GsDataService;

/** Starts the app as the host does: the stand-in server, the service, then Main. */
public abstract class AppTest {
	protected GsServer mSrv;
	protected ServiceController<GsDataService> mSvc;
	protected ActivityController<Main> mCtl;
	protected Main mMain;

	@Before
	public void setUp() throws Exception {
		mSrv = GsServer.get();
		TestEnv.resetGlobal();
		mSvc = TestEnv.hostService();
		mCtl = Robolectric.buildActivity(Main.class).setup();
		mMain = mCtl.get();
	}

	@After
	public void tearDown() {
		// Some tests destroy Main themselves, so it is destroyed here only while it is still
		// alive.
		if (!mMain.isDestroyed()) mCtl.destroy();
		mSvc.destroy();
	}

	protected String state() {
		return ((TextView) mMain.findViewById(R.id.main_state)).getText().toString();
	}

	protected ListView list() {
		return (ListView) mMain.findViewById(R.id.main_list);
	}

	protected void login(String id, String pw) {
		((EditText) mMain.findViewById(R.id.main_id)).setText(id);
		((EditText) mMain.findViewById(R.id.main_pw)).setText(pw);
		mMain.findViewById(R.id.main_login).performClick();
	}

	protected boolean loginAsDriver1() {
		login("driver1", "1234");
		// The login counts as done once the list shows two orders; the method returns false if
		// that has not happened after 15 s.
		return TestEnv.waitFor(() -> list().getCount() == 2, 15000);
	}
}
