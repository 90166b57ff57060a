/*
 * Full-screen dialog that asks the service to request a mobile payment for one order, or to cancel
 * one. The constructor sets the layout before init, so init can find the views; init fills the to
 * and from labels and prefills the amount from the order. The request button validates the amount
 * and sends an nnPpayReq keyed by the order's nSEQ. The cancel-authorization button sends an
 * nnPpayCancel, and the close button only dismisses.
 */
package ttt.htong.gs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import nn.ncallui.MessageBox;
import nn.srv.Ord;
import nn.srv.nnPpayCancel;
import nn.srv.nnPpayReq;

import ttt.bsvc.gs.R;

public class PpayInput extends Dialog {
    private Button mBtnCancel = null;
    private Button mBtnAuth = null;
    private Button mBtnClose = null;
    private TextView mTxtPrice =  null;
    private Context mCtx = null;
    private Ord  mOrd = null;
	public PpayInput(Context context, Ord o) {
		super(context, android.R.style.Theme_Black);
		setContentView(R.layout.ppay_input);
		mCtx = context;
		mOrd = o;
		setTitle("모바일결재 요청");
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		init();
	}
	
	private void init() {
		TextView to = (TextView) findViewById(R.id.ppay_input_to);
		TextView from = (TextView) findViewById(R.id.ppay_input_from);
		mBtnAuth  = (Button) findViewById(R.id.ppay_input_ok);
		mBtnClose = (Button) findViewById(R.id.ppay_input_cancel);
		mBtnCancel = (Button) findViewById(R.id.ppay_input_authcancel);
		mTxtPrice = (EditText) findViewById(R.id.ppay_input_price);
		to.setText(mOrd.TO);
		from.setText(mOrd.FROM);
		
		if ( mBtnAuth != null )
			mBtnAuth.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String strMoney = mTxtPrice.getText().toString();
					// an empty field counts as no amount entered
					int price = strMoney.length() > 0 ? Integer.parseInt(strMoney) : 0;
					// An empty field shows the no-amount message and returns focus to the field.
					if (  strMoney == null || strMoney.length() <= 0 ) {
						MessageBox.show(mCtx, "모바일결재 요청", "금액을 입력하지 않았습니다.", 
								 "확인", 
								 null);
						mTxtPrice.requestFocus();
						return ;
					}
					// Amounts below 1000 are rejected with a message and focus returns to the
					// field: 500 is refused and 1000 is sent.
					if ( price < 1000 ) {
						MessageBox.show(mCtx, "모바일결재 요청", "금액은 1,000원이상 입력하셔야 됩니다.", 
								 "확인", 
								 null);
						mTxtPrice.requestFocus();
						return ;
					}
					nnPpayReq ppReq = new  nnPpayReq(mOrd.nSEQ,null,price);
					Global.Service.sendToService(ppReq);
					// The dialog closes right after sending, without waiting for the service's
					// answer.
					dismiss();
				}
			});
		
		if ( mBtnClose != null ) 
			mBtnClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();					
				}
			});
		
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nnPpayCancel ppReq = new  nnPpayCancel(mOrd.nSEQ);
				Global.Service.sendToService(ppReq );
				dismiss();
				
			}
		}) ;
		
		if ( mTxtPrice != null && mOrd != null ) 
			mTxtPrice.setText( (mOrd.PRICE > 0 ) ? String .valueOf(mOrd.PRICE) : "");
	}
}
