/*
 * On creation the screen registers itself in INST and asks the service for the completed orders
 * with an sCOMPLETE request. The answer comes back through handleRequest, which refills the list
 * in place and tells the adapter to redraw.
 */
package ttt.htong.gs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import nn.srv.Ord;
import nn.srv.nnReq;
import nn.srv.nnType;
import nn.srv.nrData;
import nn.srv.nrOrdList;
import nn.util.custom.OrderListAdaptor;
import nn.util.custom.htVerType;

import ttt.bsvc.gs.R;

/**
 * Shows the completed orders, asked from the server, in sb_list through OrderListAdaptor.
 */
public class SearchDoneActivity extends Activity   {
    /** The open screen; Main hands it the service's replies. */
    public static SearchDoneActivity INST = null;
    
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<Ord> mData = new ArrayList<Ord>();
    private OrderListAdaptor mAdt;
    private ListView mList;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_done);
		// Exceptions during setup are logged, leaving the bare layout on screen.
		try {
			getView();
		} catch ( Exception e ) {
			Log.e("SearchDoneActivity.onCreate", "", e);
		}
		INST = this;
		Global.Service.sendToService(new nnReq(nnType.Req.sCOMPLETE, ""));
	}
	
	@Override
	protected void onDestroy() {
		// INST is cleared only if it still points here, so a newer instance stays registered.
		if (INST == this) INST = null;
		super.onDestroy();
	}
	
	private void getView() throws Exception {
		mList = (ListView)findViewById(R.id.sb_list);
		int layout = (Global.CrCfg.Version == htVerType.gps) ? R.layout.litem_ordv2 : R.layout.orderlist_item_row;
		mAdt = new OrderListAdaptor( this, layout, mData);
		mList.setAdapter(mAdt);
	}
	
	public void  handleRequest(nrData data) {
		// Other data types are ignored; a null order array leaves the list empty.
		if (data.dataType == nnType.Req.COMPLETE) {
			Ord[] list = ((nrOrdList)data).get();
			mData.clear();
			if (list != null) mData.addAll(Arrays.asList(list));
			mAdt.notifyDataSetChanged();
		}
	}

}
