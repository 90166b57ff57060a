package ttt.htong.gs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import nn.srv.Ord;
import nn.srv.nrData;
import nn.util.custom.OrderListAdaptor;
import nn.util.custom.htVerType;

import ttt.bsvc.gs.R;

/**
 * Shows orders in sb_list through OrderListAdaptor.
 */
public class SearchDoneActivity extends Activity   {
    
    private ArrayList<Ord> mData;
    private OrderListAdaptor mAdt;
    private ListView mList;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_done);
		// Exceptions during setup are ignored, leaving the bare layout on screen.
		try {
			getView();
		} catch ( Exception e ) {
			
		}
	}
	
	private void getView() throws Exception {
		mList = (ListView)findViewById(R.id.sb_list);
		// The gps version uses the litem_ordv2 row layout. Other versions use orderlist_item_row.
		int layout = (Global.CrCfg.Version == htVerType.gps) ? R.layout.litem_ordv2 : R.layout.orderlist_item_row;
		mAdt = new OrderListAdaptor( this, layout, mData);
		mList.setAdapter(mAdt);
	}
	
	public void  handleRequest(nrData data) {
	}

}
