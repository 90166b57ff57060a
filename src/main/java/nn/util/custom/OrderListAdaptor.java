package nn.util.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nn.srv.Ord;

import ttt.bsvc.gs.R;
import ttt.htong.gs.Global;

/**
 * Order rows in the given row layout, coloured by the user's settings (Global.pref).
 */
public class OrderListAdaptor extends ArrayAdapter<Ord> {
	private int mRow;
	
	public OrderListAdaptor(Context ctx, int rowLayout, ArrayList<Ord> items) {
		super(ctx, rowLayout, items);
		mRow = rowLayout;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null)
			v = LayoutInflater.from(getContext()).inflate(mRow, parent, false);
		Ord o = getItem(position);
		TextView from = (TextView)v.findViewById(R.id.ord_from);
		TextView to = (TextView)v.findViewById(R.id.ord_to);
		TextView time = (TextView)v.findViewById(R.id.ord_time);
		TextView price = (TextView)v.findViewById(R.id.ord_price);
		from.setText(o.FROM);
		from.setTextColor(o.PACK ? Global.pref.packColor : Global.pref.listTextColor);
		to.setText(o.TO);
		to.setTextColor(Global.pref.listTextColor);
		time.setText(o.DONETIME != null ? o.DONETIME : o.REG);
		time.setTextColor(Global.pref.timeTextColor);
		price.setText(String.format("%,d원", o.PRICE));
		price.setTextColor(o.CARD ? Global.pref.cardColor : Global.pref.listTextColor);
		return v;
	}
}
