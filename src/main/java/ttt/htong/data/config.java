/*
 * Loads an XML settings document from the app's assets with Simple XML; every element is optional,
 * so a missing one keeps the field default shown below. After parsing, fromAsset derives the
 * content key by swapping bytes of a fixed built-in key at the positions listed in MixIdx, and
 * getEncKey returns that result. An instance made any other way has a null key, so parseEncKey
 * must run after the XML fields are filled.
 */
package ttt.htong.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import nn.office.headerType;
import nn.util.ioEnc;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * 초기 설정값.
 * 초기화용으로만 사용되는 값
 * assets에 들어있음
 */
@Root
public class config {
    /** 주소 */
    @Element(required=false)  public String Gate = "http://gate.gs-service.example/";
    /** 헤더구분 */
    @Element(required=false) public headerType HeaderType = headerType.htong;
    /** 컨텐츠 인코딩 모드 */
    @Element(required=false) public ioEnc EncMode = ioEnc.none;
    /** 암호화 키 생성시 위치조정 배열 */
    @Element(required=false) public String MixIdx= null;

    /**
     * Not annotated, so Simple XML neither reads nor writes it; only parseEncKey sets it.
     */
    private byte[] mEncKey = null;

    /** Header Name */
    @Element(required=false) public String HeaderName = "샘플앱";
    /** Name */
    @Element(required=false) public String Name = "샘플앱 관리자";

    /**
     * Asset 파일에서 config 를 불러옴.
     */
    public static config fromAsset(Context ctx, String name) {
        // Any failure, from a missing asset to invalid XML or a bad MixIdx position, is logged and
        // becomes a null return.
        try {
            final AssetManager assetManager = ctx.getAssets();
            final InputStream in = assetManager.open(name);
            final InputStreamReader r = new InputStreamReader(in);
            final BufferedReader br = new BufferedReader(r);
            String l = br.readLine();
            String all = "";
            // Lines are joined without their line breaks, so a value spanning several lines loses
            // them.
            while (l != null) {
                all = all + l;
                l = br.readLine();
            }
            br.close();
            // An empty asset yields null rather than a default config.
            if (all.length() > 0) {
                StringReader s = new StringReader(all);
                Serializer dsr = new Persister();
                config cfg = dsr.read(config.class, s);
                if (cfg != null)
                    cfg.parseEncKey();
                return cfg;
            }
        } catch (Exception e) {
            Log.e("config", "fromAsset", e);
        }
        return null;
    }

    /** 암호화키값 생성 */
    private void parseEncKey() {
        String key = "12345678901234561234567890123456";
        final int[] mixIdx = getMixIdx();
        final byte[] keyBytes = key.getBytes();
        if (mixIdx != null) {
            // Each position i is swapped with mixIdx[i] modulo the key length, in order, so later
            // swaps act on earlier results; e.g. MixIdx "3,0" first swaps bytes 0 and 3, then
            // bytes 1 and 0. A negative entry gives a negative index, and more entries than key
            // bytes overrun keyBytes[i]; both throw, which fromAsset catches before returning
            // null.
            for (int i = 0; i < mixIdx.length; i++) {
                int idx = mixIdx[i] % keyBytes.length;
                byte tmp = keyBytes[idx];
                keyBytes[idx] = keyBytes[i];
                keyBytes[i] = tmp;
            }
        }

        mEncKey = keyBytes;
    }

    private int[] getMixIdx() {
        // A null or empty string returns null, which leaves the key bytes in their original order.
        if (MixIdx != null && MixIdx.length() > 0) {
            String[] str = MixIdx.split(",");
            if (str != null && str.length > 0) {
                int[] ret = new int[str.length];
                for (int i = 0; i < str.length; i++) {
                    ret[i] = 0;
                    try {
                        // An entry that is not an integer stays 0, so "a,5" gives {0, 5} and
                        // position 0 is swapped with itself.
                        ret[i] = Integer.parseInt(str[i]);
                    } catch (Exception e) {
                    }
                }
                return ret;
            }
        }
        return null;
    }

    /** 컨텐츠 암호화 키 */
    public byte[] getEncKey() { return mEncKey; }
}
