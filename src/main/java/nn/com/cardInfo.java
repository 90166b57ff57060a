/*
 * Simple XML holder of fifteen optional String elements named after their fields, such as
 * mStoreName and mBizId. Missing elements leave their fields null.
 */
package nn.com;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class cardInfo {
    /**
     * Simple's Persister builds instances through this no-argument constructor when reading; it
     * leaves every field null.
     */
    public cardInfo() {}

    /**
     * Parameters are assigned in the same order as the fields are declared, with mVan2 and mCat2
     * after mVan and mCat.
     */
    public cardInfo(String _StoreName, String _BizId, String _Ceo, String _CeoId, String _Tel,
                    String _Hp, String _Addr, String _Prod, String _Van, String _Cat, 
                    String _Van2, String _Cat2, String _Bank, String _BankNote, String _Receiptor)
    {
        mStoreName = _StoreName;
        mBizId     = _BizId;
        mCeo       = _Ceo;
        mCeoId     = _CeoId;
        mTel       = _Tel;
        mHp        = _Hp;
        mAddr      = _Addr;
        mProd      = _Prod;
        mVan       = _Van;
        mCat       = _Cat;
        mVan2      = _Van2;
        mCat2      = _Cat2;        
        mBank      = _Bank;
        mBankNote  = _BankNote;
        mReceiptor = _Receiptor;        
    }    
    @Element(required=false)
    public String mStoreName;
    @Element(required=false)
    public String mBizId;
    @Element(required=false)
    public String mCeo;
    @Element(required=false)
    public String mCeoId;
    @Element(required=false)
    public String mTel;
    @Element(required=false)
    public String mHp;
    @Element(required=false)
    public String mAddr;
    @Element(required=false)
    public String mProd;
    @Element(required=false)
    public String mVan;
    @Element(required=false)
    public String mCat;
    @Element(required=false)
    public String mVan2;
    @Element(required=false)
    public String mCat2;
    @Element(required=false)
    public String mBank;
    @Element(required=false)
    public String mBankNote;
    @Element(required=false)
    public String mReceiptor;   
}
