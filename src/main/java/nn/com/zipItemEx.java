/*
 * Detailed address mapped by Simple XML, with every element optional. Two constructors build a
 * lot-number address with dong and ri and mIsDoro false. Two build a road-name address with doro
 * and mIsDoro true. In each family the shorter form leaves bunji and bld unset. toString joins the
 * parts with spaces and skips empty optional parts.
 */
package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class zipItemEx {
	@Element(required=false)
	public String mSido;
	@Element(required=false)
	public String mSigun;	// 시군구, 세종특별자치시는 null
	@Element(required=false)
	public String mUbmeon;  // 읍면.
	@Element(required=false)
	public String mDoro;     // 도로명 (도로가 존재한다면).
	/**
	 * Records which constructor family filled the record; the no-argument constructor leaves it
	 * false.
	 */
	@Element(required=false)
	public boolean mIsDoro;
	@Element(required=false)
	public String mDong;
	@Element(required=false)
	public String mRi;  // 행정구역의 리. 동과 리중에  하나.
	@Element(required=false)
	public String mBunji; // 도로명 또는 지번의 번지.
	@Element(required=false)
	public String mBld; // 도로명 코드에 따라 까페, 아파트등 건물 이름.
	
	public zipItemEx() {
	}
	
	public zipItemEx(String sido, String sigun, String ubmeon, String dong, String ri) {  // 지번주소 세종특별시
		mSido = sido; mSigun = sigun; 
		mUbmeon = ubmeon; mDong = dong;  mRi = ri;
		mIsDoro = false;
	}
	public zipItemEx(String sido, String sigun, String ubmeon, String dong, String ri, String bunji, String bld) {  // 지번주소 일반
		mSido = sido; mSigun = sigun; 
		mUbmeon = ubmeon; mDong = dong; mRi = ri;
		mBunji = bunji; mBld = bld;
		mIsDoro = false;
	}
	
	public zipItemEx(String sido, String sigun, String ubmeon, String doro) {  // 도로명주소 세종특별시
		mSido = sido; mSigun = sigun; 
		mUbmeon = ubmeon; mDoro = doro; mIsDoro = true;
	}
	public zipItemEx(String sido, String sigun, String ubmeon, String doro, String bunji, String bld) {  // 도로명주소 일반
		mSido = sido; mSigun = sigun; 
		mUbmeon = ubmeon; mDoro = doro;
		mBunji = bunji; mBld = bld;
		mIsDoro = true;
	}
	
	/**
	 * Ri is printed instead of dong when it is non-empty; otherwise dong is printed, even when
	 * null. Sido and sigun are always printed, so a null sigun appears as "null".
	 */
	public String toString() {
		return mSido + " " + mSigun +
			(mUbmeon != null && mUbmeon.length() > 0 ? " " + mUbmeon : "") + 
			(mRi != null && mRi.length() > 0 ? " " + mRi : " " + mDong) +
			(mDoro != null && mDoro.length() > 0 ? " " + mDoro : "") +
			(mBunji != null && mBunji.length() > 0 ? " " + mBunji : "") +
			(mBld != null && mBld.length() > 0 ? " " + mBld : "");
	} 
}
