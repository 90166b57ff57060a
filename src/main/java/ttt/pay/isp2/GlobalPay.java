/*
 * Keeps process-wide payment state in static fields: the reader helper, the reader type, the
 * loaded server config and three vanFrInfo records, plus nested helpers. Db hands out udDbAuth
 * instances bound to the "udauth" name. Util keeps small text values such as the clerk in the
 * app's private files directory, takes card numbers from track-2 data, reports network state and
 * formats amounts. srvData reads TpayCfg for every server call, so TpayCfg must be assigned before
 * any request is made.
 */
package ttt.pay.isp2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import ttt.pay.isp1.ReaderHelper;
import ttt.pay.isp1.cardReader;
import ttt.pay.isp1.wTpayConfig;
import ttt.pay.van.udDbAuth;
import ttt.pay.van.vanFrInfo;

//전역 결제 정보
public class GlobalPay {
    public static ReaderHelper RH = null;
    public static cardReader mReaderType = cardReader.none;
    public static wTpayConfig TpayCfg = null;

	public static vanFrInfo UdInfo = new vanFrInfo("예시회사", "1000000001", "1515127556", "홍길동", "1515127556", "070-0000-0001", "서울시 예시구 예시동 1-1 예시빌딩 101호", null);

	public static vanFrInfo UdInfo2 = new vanFrInfo("예시회사", "1000000001", "1515127535", "홍길동", "1515127535", "070-0000-0001", "서울시 예시구 예시동 1-1 예시빌딩 101호", null);

    public static vanFrInfo UdInfo3 = new vanFrInfo("예시가맹점", "1000000002", "1515124391", "김철수", "1515124391", "070-0000-0002", "예시도 예시군 예시읍 예시로 2, 1층", null);

    /**
     * Matches catId exactly against UdInfo first, then against UdInfo2; any other value falls
     * through to UdInfo3.
     */
    public static vanFrInfo getUdInfo(String catId)
	{
		return (UdInfo.mCatId.equals(catId)) ? UdInfo : ((UdInfo2.mCatId.equals(catId)) ? UdInfo2 : UdInfo3);
	}

    public static class Db
    {
        public static String Name = "udauth";
        public static udDbAuth getDb(Context ctx) {
            return new udDbAuth(ctx, Name);
        }
        public static udDbAuth getReadOnly(Context ctx) {
            // Opens the same name as getDb and passes true as the extra constructor argument.
            return new udDbAuth(ctx, Name, true);
        }
    }

    /**유틸*/
    public static class Util
    {
        private static final String ClerkFile = "clerk";

        public static void saveUserFile(Activity ctx, String fName, String data)
        {
            try
            {
                if(ctx != null)
                {
                    // Null or empty data is skipped, so an existing file is kept rather than
                    // emptied. Otherwise the old file is deleted and the text is written in the
                    // platform default charset.
                    if(data != null && data.length() > 0)
                    {
                        String path = ctx.getFilesDir().getAbsolutePath() + "/" + fName;
                        File f = new File(path);
                        if(f.exists()) f.delete();
                        FileOutputStream fos = new FileOutputStream(f);
                        fos.write(data.getBytes());
                        fos.close();
                    }
                }
            }catch(Exception ex){
                Log.e("", "", ex);
            }
        }

        public static String readUserFile(Activity ctx, String fName)
        {
            String ro = null;
            if(ctx != null)
            {
                try
                {
                    String path = ctx.getFilesDir().getAbsolutePath() + "/" + fName;
                    File f = new File(path);
                    if(f.exists())
                    {
                        FileInputStream fin = new FileInputStream(f);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
                        // Reads and trims only the first line, so text written with line breaks
                        // comes back cut at the first break. A missing file, an empty file, a null
                        // ctx or an I/O error all give null.
                        String line = reader.readLine();


                        fin.close();

                        if(line != null) ro = line.trim();


                    }
                }catch(Exception ex){
                    Log.e("", "", ex);
                }
            }
            return ro;
        }

        //클럭정보 저장
        public static void saveClerk(Activity ctx, String clerk)
        {
            saveUserFile(ctx, ClerkFile, clerk);
        }
        //클럭정보 읽기
        public static String readClerk(Activity ctx)
        {
            return readUserFile(ctx, ClerkFile);
        }

        public static String getCardNoFromTrack2(String track2)
        {
            if(track2 != null)
            {
                // The card number is whatever comes before the first '='. For example, "1234=5678"
                // gives "1234", input without '=' comes back whole, and input starting with '='
                // gives an empty string.
                String[] lines = track2.split("=");
                if(lines != null && lines.length > 0)
                {
                    return lines[0];
                }
            }
            return null;
        }

        //현재 사용가능한 네트워크 유무 리턴
        public static boolean isOnline(Context ctx){
            boolean ro = false;
            try
            {
                ConnectivityManager connec = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Counts the device as online when either the mobile or the Wi-Fi network reports
                // connected; other network types and any exception give false.
                if((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())){
                    ro =  true;
                }
            }catch(Exception ex){
                Log.e("", "", ex);
            }
            return ro;
        }

        //인터넷 현재 상태
        public static String netStateString(Context ctx)
        {
            String ro = "";
            try {
                ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                // With no active network getActiveNetworkInfo returns null, so the next line
                // throws and the catch reports the disconnected message.
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();

                // Only the type name MOBILE reports mobile data; every other type name gets the
                // Wi-Fi message.
                boolean isMobile = networkInfo.getTypeName().equalsIgnoreCase("MOBILE");

                ro = isMobile ? "데이터통신 사용중" : "와이파이 사용중";
            } catch (Exception ex) {
                Log.e("", "", ex);
                ro = "인터넷 끊김 상태";
            }
            return ro;
        }

        //숫자->통화
        public static String toMoney(int amt)
        {
            // Zero, negative amounts and a formatting failure all give an empty string; 1234567
            // formats as 1,234,567 with the default locale's grouping separator.
            if(amt > 0)
            {
                try
                {
                    NumberFormat nf = DecimalFormat.getInstance();
                    DecimalFormat df = (DecimalFormat)nf;
                    df.applyPattern("##,###");
                    return df.format(amt);
                }catch(Exception ex){
                }
            }

            return "";
        }
    }
}
