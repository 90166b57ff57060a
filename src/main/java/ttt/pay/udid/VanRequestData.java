/*
 * Mutable holder for the values of one card request, filled through the constructor or the setters
 * and read back through the getters. Only the companyNum setter changes its input before storing
 * it.
 */
package ttt.pay.udid;

public class VanRequestData {
    private String companyNum;
    private String tid;
    private String cardVal;
    private long trace;
    /**
     * halbu starts at 0 unless setHalbu is called; the constructor always overwrites price.
     */
    private int halbu = 0;
    private int price = 0;

    /**
     * Package-private, so classes in ttt.pay.udid can read or replace the array without the
     * accessors.
     */
    byte[] signBytes;

    public String getCompanyNum() {
        return companyNum;
    }
    /**
     * Strips every hyphen, so "123-45-67890" is stored as "1234567890"; the constructor stores
     * companyNum unchanged, so the two paths can give different forms. A null argument throws
     * NullPointerException.
     */
    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum.replaceAll("-","");
    }

    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCardVal() {
        return cardVal;
    }
    public void setCardVal(String cardVal) {
        this.cardVal = cardVal;
    }
    public int getHalbu() {
        return halbu;
    }
    public void setHalbu(int halbu) {
        this.halbu = halbu;
    }
    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    public long getTrace() {
        return trace;
    }
    public void setTrace(long trace) {
        this.trace = trace;
    }
    public VanRequestData(String companyNum, String tid, String cardVal, int price) {
        super();
        this.companyNum = companyNum;
        this.tid = tid;
        this.cardVal = cardVal;
        this.price = price;
    }
	public byte[] getSignBytes() {
		return signBytes;
	}
	public void setSignBytes(byte[] signBytes) {
		this.signBytes = signBytes;
	}
}
