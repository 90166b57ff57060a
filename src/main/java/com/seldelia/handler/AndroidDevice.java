/*
 * Chooses audio decoding parameters for the running device by matching substrings of its model
 * string against fixed per-manufacturer tables, and hands them out as one shared string map.
 * GetConfigure is the entry point: for chip or RSA decoding it first tries a table for that type,
 * then walks the manufacturer tables in a fixed order, stops at the first hit, and falls back to
 * defaults if nothing matches. Each table entry calls SetParameter, which rewrites every key in
 * the map and the samplingRate field. Some entries then override noiseR afterwards.
 * getSamplingRate reports whatever the most recent GetConfigure call chose.
 */
package com.seldelia.handler;

import android.util.Log;

import java.util.HashMap;

/** Holds the audio decoding parameters for known Android device models. */
public class AndroidDevice {
	
	/** The type that decodes magnetic stripe reader data is specified. */
	public static final byte DECODE_MSR = 0;
	/** The type that decodes barcode scan data is specified. */
	public static final byte DECODE_BARCODE = 1;
	/** The type that decodes PayBar scan data is specified. */
	public static final byte DECODE_PAYBAR = 2;
	/** The type that decodes chip data is specified. */
	public static final byte DECODE_CHIP = 3;
	/** The type that decodes RSA data is specified. */
	public static final byte DECODE_RSA = 6;
	/** Default sampling rate to 44100. */
	int samplingRate = 44100;
	/**
	 * Created empty in the constructor and returned by reference from every GetConfigure call, so
	 * a caller holding it sees later calls overwrite it. After a lookup it holds the keys model,
	 * noise, sampling, discard, noiseR and frameSize, each value a decimal string except model.
	 */
	HashMap<String, String>configure = null;
	/**
	 * Every table matches with String.contains, which is case-sensitive and tests for a substring.
	 * It must be non-null before GetConfigure runs, or the first contains call throws
	 * NullPointerException.
	 */
	String strModel;
	/**
	 * Read only by the LG-F240 branches of CheckLG.
	 */
	int osVersion;

	/** Create a new AndroidDevice class.
	 * @param strModel model name.
	 * @param osVersion android os version.
	 */
	public AndroidDevice(String strModel, int osVersion)
	{
		this.strModel = strModel;
		this.osVersion = osVersion;
		// The map stays empty until GetConfigure fills it; samplingRate keeps its 44100 default
		// until then.
		this.configure = new HashMap<String, String>();
	}

	/**@return Module version.*/
	public String getVersion(){
		// A fixed string that does not depend on the device or on any lookup.
		return "V1.13";
	}

	/**
	 * Writes all six keys on every call, resetting noiseR to 0 and frameSize to 256, so no value
	 * from an earlier lookup survives. For that reason any SetNoiseR or SetFrameSize call must
	 * come after it. The decay argument is stored under the key "discard".
	 */
	private void SetParameter(String tag, int noise, int sampling, int decay)
	{
		// Logs at error level under tag "FP SDK", for example "Nexus,8192,44100,0" for a Nexus
		// match.
		Log.e("FP SDK", tag + "," + noise + "," + sampling + ","+ decay);
		configure.put("model", tag);
		configure.put("noise", Integer.toString(noise));
		configure.put("sampling", Integer.toString(sampling));
		configure.put("discard", Integer.toString(decay));
		configure.put("noiseR", Integer.toString(0));
		configure.put("frameSize", Integer.toString(256));
		// Keeps an int copy in step with the map's "sampling" string, so getSamplingRate needs no
		// parsing.
		samplingRate = sampling;
	}
	/**
	 * Overrides the 256 default that SetParameter writes; it only has an effect when called after
	 * SetParameter.
	 */
	private void SetFrameSize(int frameSize)
	{
		configure.put("frameSize", Integer.toString(frameSize));
	}
	/**
	 * Sets noiseR, which SetParameter resets to 0, so table entries call this right after
	 * SetParameter.
	 */
	private void SetNoiseR(int noise)
	{
		configure.put("noiseR", Integer.toString(noise));
	}

	/**
	 * Each Check method follows one pattern: an if/else chain in which the first substring hit
	 * writes the map and returns true. If nothing hits, it returns false and leaves the map
	 * untouched. "Galaxy Nexus" is tested before "Nexus" because any model containing the former
	 * also contains the latter.
	 */
	private Boolean CheckGoogle(){
		/* Google Nexus*/
		if(strModel.contains("Nexus One")){ SetParameter("Nexus One", 2048, 8000, 0);}
		else if (strModel.contains("Galaxy Nexus")) { SetParameter("Galaxy Nexus", 8192, 44100, 0);}
		else if (strModel.contains("Nexus")) { SetParameter("Nexus", 8192, 44100, 0);}
		else if (strModel.contains("sdk")){ SetParameter("sdk", 8192, 8000, 0);}
		else{return false;}
		// Reached only after one branch has run SetParameter.
		return true;
	}
	/**
	 * Most Samsung entries use 8192 at 44100 Hz. Exceptions include SHW-M480 and SHV-E230 at
	 * 16384, SHV-E270 at 6144, and SHV-E310, SM-G900 and SM-G906 at 4096 with 16000 Hz. The tag
	 * written to "model" is not always the searched substring; for example SHW-M110 is recorded as
	 * SHW_M110.
	 */
	private Boolean CheckSamsung(){
		/* Samsung Galaxy*/
		if(strModel.contains("SHW-M100")){ SetParameter("SHW-M100", 8192, 8000, 0);}
		else if(strModel.contains("SHW-M110")){ SetParameter("SHW_M110", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M130")){ SetParameter("SHW_M130", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M220")){ SetParameter("SHW_M220", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M190")){ SetParameter("SHW_M190", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M180")){ SetParameter("SHW_M180", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M380")){ SetParameter("SHW_M380", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M240")){ SetParameter("SHW-M240", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M250")){ SetParameter("SHW-M250", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M290")){ SetParameter("SHW-M290", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M340")){ SetParameter("SHW-M340", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M440")){ SetParameter("SHW-M440", 8192, 44100, 0);}
		else if(strModel.contains("SHW-M480")){ SetParameter("SHW-M480", 16384, 44100, 0);}
		else if(strModel.contains("SHV-E110")){ SetParameter("SHV-E110", 8192, 44100, 0);}
		else if(strModel.contains("SHV-E120")){ SetParameter("SHV-E120", 8192, 44100, 0);}
		else if(strModel.contains("SHV-E140")){ SetParameter("SHV_E140", 8192, 44100, 0);}
		else if(strModel.contains("SHV-E160")){ SetParameter("SHV-E160", 8192, 44100, 0);}
		else if(strModel.contains("SHV-E210")){ SetParameter("SHV-E210", 8192, 44100, 0);}
		else if(strModel.contains("SHV-E170")){ SetParameter("SHV-E170", 8192, 44100, 0);}
		else if(strModel.contains("SHV-E230")){ SetParameter("SHV-E230", 16384, 44100, 0);}
		else if(strModel.contains("SHV-E270")){ SetParameter("SHV-E270", 6144, 44100, 0);}
		else if(strModel.contains("SHV-E310")){ SetParameter("SHV-E310", 4096, 16000, 0);}
		else if(strModel.contains("SM-G900")){ SetParameter("SM-G900", 4096, 16000, 0);}
		else if(strModel.contains("SM-G906")){ SetParameter("SM-G906", 4096, 16000, 0);}
		else if(strModel.contains("SM-G910")){ SetParameter("SM-G910", 8192, 44100, 0);}
		else if(strModel.contains("SM-T530")){ SetParameter("SM-T530", 2048, 44100, 0);}
		else{return false;}
		// Reached only after a Samsung branch has written the map.
		return true;
	}
	/**
	 * "MB86" matches any model containing that prefix, and the tag is recorded as MB860 whichever
	 * model it was.
	 */
	private Boolean CheckMotorola(){
		/* Motorola*/
		if(strModel.contains("MB86")){ SetParameter("MB860", 8192, 8000, 0);}
		else if(strModel.contains("A853")){ SetParameter("A853", 8192, 16000, 0);}
		else if(strModel.contains("XT910")){ SetParameter("XT910", 8192, 16000, 0);}
		else if(strModel.contains("MZ601")){ SetParameter("MZ601", 8192, 44100, 0);}
		else{return false;}
		return true;
	}
	/**
	 * Codes with a suffix are tested before their shorter forms: LG-F240K and LG-F240S come before
	 * plain LG-F240, so each gets its own branch. The three LG-F180 variants set noiseR equal to
	 * their noise value. LG-F160 is the only LG entry whose discard is 1.
	 */
	private Boolean CheckLG(){
		/* LG OPTIMUS*/
		if(strModel.contains("U370")){ SetParameter("U370", 8192, 44100, 0);}
		else if(strModel.contains("LU2300")){ SetParameter("LU2300", 8192, 44100, 0);}
		else if(strModel.contains("LG-LU3000")){ SetParameter("LG-LU3000", 8192, 44100, 0);}
		else if(strModel.contains("LG-LU6800")){ SetParameter("LG-LU6800", 8192, 44100, 0);}
		else if(strModel.contains("LG-LU6200")){ SetParameter("LG-LU6200", 16384, 44100, 0);}
		else if(strModel.contains("LG-V901")){ SetParameter("LG-V901", 8192, 44100, 0);}
		else if(strModel.contains("LG-LU6800")){ SetParameter("LG-LU6800", 8192, 44100, 0);}
		else if(strModel.contains("SU660")){ SetParameter("SU660", 8192, 44100, 0);}
		else if(strModel.contains("LG-SU640")){ SetParameter("SU640", 16384, 44100, 0);}
		else if(strModel.contains("SU950")){ SetParameter("SU950", 8192, 44100, 0);}
		else if(strModel.contains("LG-SU760")){ SetParameter("LG-SU760", 24576, 44100, 0);}
		else if(strModel.contains("LG-SU660")){ SetParameter("LG-SU660", 8192, 44100, 0);}
		else if(strModel.contains("LG-SU870")){ SetParameter("LG-SU870", 16384, 44100, 0);}
		else if(strModel.contains("LG-SU880")){ SetParameter("LG-SU880", 8192, 44100, 0);}
		else if(strModel.contains("LG-KU5900")){ SetParameter("KU-5900", 8192, 44100, 0);}
		else if(strModel.contains("LG-KU5400")){ SetParameter("LG-KU5400", 8192, 44100, 0);}
		else if(strModel.contains("LG-KU8800")){ SetParameter("LG-KU8800", 8192, 44100, 0);}
		else if(strModel.contains("LG-F120")){ SetParameter("LG-F120", 8192, 44100, 0);}
		else if(strModel.contains("LG-F100")){ SetParameter("LG-F100", 8192, 44100, 0);}	
		else if(strModel.contains("LG-F160")){ SetParameter("LG-F160", 16384, 44100, 1);}
		else if(strModel.contains("LG-F180L")){ SetParameter("LG-F180L", 8192, 44100, 0);SetNoiseR(8192);}
		else if(strModel.contains("LG-F180S")){ SetParameter("LG-F180S", 10240, 44100, 0);SetNoiseR(10240);}
		else if(strModel.contains("LG-F180K")){ SetParameter("LG-F180K", 8704, 44100, 0);SetNoiseR(8704);}
		else if(strModel.contains("LG-F200")){ SetParameter("LG-F200", 4096, 44100, 0);}
		else if(strModel.contains("LG-F220")){ SetParameter("LG-F220", 1024, 44100, 0);}
		else if(strModel.contains("LG-F240K")){ SetParameter("LG-F240", 1024, 16000, 0);}
		else if(strModel.contains("LG-F240S")){
			if(osVersion==19){SetParameter("LG-F240", 1024, 16000, 0);}
			else{SetParameter("LG-F240", 1024, 16000, 0);}
		}	
		else if(strModel.contains("LG-F240")){
			// Example: model "LG-F240L" with osVersion 19 gets noise 6144 at 16000 Hz; any other
			// OS version gets 1024 at 16000 Hz.
			if(osVersion==19){SetParameter("LG-F240", 6144, 16000, 0);}
			else{SetParameter("LG-F240", 1024, 16000, 0);}
		}
		else if(strModel.contains("LG-F260")){ SetParameter("LG-F260", 6144, 44100, 0);}
		else if(strModel.contains("LG-F320")){ SetParameter("LG-F320", 16384, 44100, 0);}
		else{return false;}
		// Reached only after an LG branch has written the map.
		return true;
	} 
	/**
	 * "IM-A850S" is tested before "IM-A850", so IM-A850S gets 2048 at 16000 Hz while IM-A850K
	 * falls through to the next branch and gets 16384 at 44100 Hz. IM-A860L and IM-A860 work the
	 * same way. The IM-A710K, IM-A720L and IM-A725L entries set discard to 5.
	 */
	private Boolean CheckPantech(){
		/* Pantech*/
		if(strModel.contains("A600S")){ SetParameter("A600S", 8192, 44100, 0);}
		else if(strModel.contains("A650S")){ SetParameter("A650S", 2048, 44100, 0);}
		else if(strModel.contains("SKY IM-A650S")){ SetParameter("IM-A650S", 2048, 44100, 0);}
		else if(strModel.contains("IM-A760S")==true){ SetParameter("IM-A760S", 8192, 44100, 0);}
		else if(strModel.contains("IM-A740S")==true){ SetParameter("IM-A740S", 8192, 44100, 0);}
		else if(strModel.contains("IM-A730S")==true){ SetParameter("IM-A730S", 8192, 44100, 0);}
		else if(strModel.contains("IM-A690S")==true){ SetParameter("IM-A690S", 8192, 44100, 0);}
		else if(strModel.contains("IM-A800S")==true){ SetParameter("IM-A800S", 8192, 44100, 0);}
		else if(strModel.contains("IM-A690L")){ SetParameter("IM-A690L", 8192, 44100, 0);}
		else if(strModel.contains("IM-A720L")){ SetParameter("IM-A720L", 8192, 44100, 5);}
		else if(strModel.contains("IM-A725L")){ SetParameter("IM-A725L", 8192, 44100, 5);}
		else if(strModel.contains("IM-T100K")){ SetParameter("IM-T100K", 8192, 44100, 0);}
		else if(strModel.contains("IM-A810K")){ SetParameter("IM-A810K", 8192, 44100, 0);}
		else if(strModel.contains("IM-A710K")){ SetParameter("IM-A710K", 8192, 44100, 5);}
		else if(strModel.contains("IM-A770K")){ SetParameter("IM-A770K", 8192, 44100, 0);}
		else if(strModel.contains("IM-A820")){ SetParameter("IM-A820", 16384, 44100, 0);}
		else if(strModel.contains("IM-A830")){ SetParameter("IM-A830", 8192, 44100, 0);} 
		else if(strModel.contains("IM-A840")){ SetParameter("IM-A840", 16384, 44100, 0);} 
		else if(strModel.contains("IM-A850S")){ SetParameter("IM-A850S", 2048, 16000, 0);}
		else if(strModel.contains("IM-A850")){ SetParameter("IM-A850", 16384, 44100, 0);}
		else if(strModel.contains("IM-A860L")){ SetParameter("IM-A860L", 6144, 44100, 0);}
		else if(strModel.contains("IM-A860")){ SetParameter("IM-A860", 1024, 44100, 0);}
		else if(strModel.contains("IM-A870K")){ SetParameter("IM-A870K", 2048, 16000, 0);SetNoiseR(2048);}
		else if(strModel.contains("IM-A870S")){ SetParameter("IM-A870S", 2048, 16000, 0);SetNoiseR(2048);}
		else if(strModel.contains("IM-A870L")){ SetParameter("IM-A870L", 2048, 16000, 0);SetNoiseR(2048);}
		else if(strModel.contains("IM-A910K")){ SetParameter("IM-A910K", 12288, 44100, 0);SetNoiseR(2048);}
		else if(strModel.contains("IM-A910L")){ SetParameter("IM-A910K", 12288, 44100, 0);SetNoiseR(2048);}
		else{return false;}
		// Reached only after a Pantech branch has written the map.
		return true;
	}	
	/**
	 * Covers the remaining manufacturers, grouped by the inline comments. "A9191" is tested before
	 * "HTC Desire" and is recorded under the tag "Desire HD". I-L1 is the only entry here sampled
	 * at 8000 Hz.
	 */
	private Boolean CheckETC(){
		/* HTC*/
		if(strModel.contains("A9191")){ SetParameter("Desire HD", 2048, 44100, 0);}
		else if(strModel.contains("HTC Desire")){ SetParameter("Desire", 8192, 44100, 0);}
		else if(strModel.contains("HTC Wildfire")){ SetParameter("Wildfire", 8192, 44100, 0);}
		else if(strModel.contains("Incredible S")){ SetParameter("Incredible", 2048, 44100, 0);}
		else if(strModel.contains("HTC-X315E")){ SetParameter("HTC-X315E", 4096, 44100, 0);}
		else if(strModel.contains("Sensation")){ SetParameter("Sensation", 8192, 44100, 0);}
		else if(strModel.contains("HTC Radier")){ SetParameter("HTC Radier", 8192, 44100, 0);}
		/* SK telecom */	
		else if(strModel.contains("SK-S100")){ SetParameter("SK-S100", 2048, 44100, 0);}
		else if(strModel.contains("SK-S150")){ SetParameter("SK-S150", 2048, 44100, 0);}
		/* Sony*/	
		else if(strModel.contains("LT15i")){ SetParameter("LT15i", 2048, 44100, 0);}
		else if(strModel.contains("X10i")){ SetParameter("X10i", 2048, 44100, 0);}
		else if(strModel.contains("E10i")){ SetParameter("E10i", 8192, 44100, 0);}
		else if(strModel.contains("ST18i")){ SetParameter("ST18i", 8192, 44100, 0);}
		/* KYOCERA */	
		else if(strModel.contains("KM-S300")){ SetParameter("KM-S300", 8192, 44100, 0);}
		else if(strModel.contains("EV-S100")){ SetParameter("EV-S100", 8192, 44100, 0);}
		else if(strModel.contains("KM-S200")){ SetParameter("KM-S200", 8192, 44100, 0);}
		else if(strModel.contains("KM-S220")){ SetParameter("KM-S220", 8192, 44100, 0);}
		else if(strModel.contains("KM-S330")){ SetParameter("KM-S330", 8192, 44100, 0);}
		/* Dell */	
		else if(strModel.contains("Dell Venue")){ SetParameter("Dell Venue", 1024, 44100, 0);}
		/* Panasonic*/	
		else if(strModel.contains("ILT-MX100")){ SetParameter("ILT-MX100", 8192, 44100, 0);}
		else if(strModel.contains("I-L1")){ SetParameter("I-L1", 8192, 8000, 0);}
		else{return false;}
		// Reached only after one of these branches has written the map.
		return true;
	}	
	/**
	 * Tested last among the manufacturer tables, so a model also matching an earlier table never
	 * reaches it.
	 */
	private Boolean CheckInternational(){
		// Short prefixes such as "GT-I90" match a whole series of model codes with a single entry.
		if(strModel.contains("GT-I90")){ SetParameter("GT-I90", 4096, 44100, 0);}
		else if(strModel.contains("GT-I91")){ SetParameter("GT-I91", 8192, 44100, 0);}
		else if(strModel.contains("GT-I93")){ SetParameter("GT-I93", 8192, 44100, 0);}
		else if(strModel.contains("GT-I95")){ SetParameter("GT-I95", 16384, 44100, 0);}
		else if(strModel.contains("GT-P7500")){ SetParameter("GT-P7500", 4096, 44100, 0);}
		else if(strModel.contains("GT-P7320")){ SetParameter("GT-P7320", 8192, 44100, 0);}
		else if(strModel.contains("GT-N7105")){ SetParameter("GT-N7105", 8192, 44100, 0);}
		else if(strModel.contains("GT-N8000")){ SetParameter("GT-N8000", 4096, 44100, 0);}
		else if(strModel.contains("GT-N8020")){ SetParameter("GT-N8020", 16384, 44100, 0);}
		else if(strModel.contains("GT-N8013")){ SetParameter("GT-N8013", 16384, 44100, 0);}
		else if(strModel.contains("GT-P5100")){ SetParameter("GT-P5100", 4096, 44100, 0);}
		else if(strModel.contains("SM-T531")){ SetParameter("SM-T531", 2048, 44100, 0);}
		else if(strModel.contains("SM-T211")){ SetParameter("SM-T211", 2048, 22050, 0);}
		else if(strModel.contains("ET1")){ SetParameter("ET1", 4096, 22050, 0);}
		else if(strModel.contains("SO-01")){ SetParameter("SO-01", 2048, 44100, 0);}
		else if(strModel.contains("Lenovo S8")){ SetParameter("Lenovo S8XX", 2048, 16000, 0);}	
		else if(strModel.contains("SGH-I337")){ SetParameter("SGH-I337", 16384, 44100, 0);}
		else if(strModel.contains("HM ")){ SetParameter("REDMI", 12288, 16000, 0);SetNoiseR(12288);}		
		else{return false;}
		// "HM " matches only with the trailing space; such models get tag REDMI with noise and
		// noiseR both 12288 at 16000 Hz.
		return true;
	}
	/**
	 * Consulted only for DECODE_CHIP, and its values take precedence over the general tables. For
	 * example, IM-A860L gets 1024 at 16000 Hz here instead of Pantech's 6144 at 44100 Hz.
	 * SHV-E170K sets noise 4096 but noiseR 10240.
	 */
	private Boolean CheckChipDevice(){
		// Starts true and is cleared only in the final else, so true means a branch wrote the map.
		Boolean res = true;
		if(strModel.contains("IM-A850S")){ SetParameter("IM-A850S", 2048, 16000, 0);}
		else if(strModel.contains("IM-A850K")){ SetParameter("IM-A850K", 2048, 16000, 0);}
		else if(strModel.contains("IM-A860L")){ SetParameter("IM-A860L", 1024, 16000, 0);}
		else if(strModel.contains("IM-A870K")){ SetParameter("IM-A870K", 2048, 16000, 0);SetNoiseR(2048);}
		else if(strModel.contains("IM-A870S")){ SetParameter("IM-A870S", 2048, 16000, 0);SetNoiseR(2048);}
		else if(strModel.contains("IM-A870L")){ SetParameter("IM-A870L", 2048, 16000, 0);SetNoiseR(2048);}
		else if(strModel.contains("LG-F180S")){ SetParameter("LG-F180S", 10240, 44100, 0);SetNoiseR(10240);}
		else if(strModel.contains("SHV-E170K")){ SetParameter("SHV-E170K", 4096, 44100, 0);SetNoiseR(10240);}
		else { res = false;}
		return res;
	}
	/**
	 * Consulted only for DECODE_RSA. LG-F180S gets noise and noiseR 8192 here instead of the 10240
	 * that CheckLG gives it.
	 */
	private Boolean CheckRsaDevice(){
		Boolean res = true;
		// IM-A860L gets 4608 at 44100 Hz for RSA, compared with 1024 at 16000 Hz for chip and 6144
		// at 44100 Hz in the general table.
		if(strModel.contains("IM-A860L")){ SetParameter("IM-A860L", 4608, 44100, 0);}
		else if(strModel.contains("LG-F180S")){ SetParameter("LG-F180S", 8192, 44100, 0);SetNoiseR(8192);}
		else { res = false;}
		// On false the map is untouched and GetConfigure moves on to the general tables.
		return res;
	}
	/** Set the parameters for the device by the specified format. 
	 * @param decodeType type of card decode runs.
	 * @return Configuration information for the device.<br>
	 * - model&nbsp;&nbsp;: model name<br>
	 * - noise&nbsp;&nbsp;: noise threshold for decode device data<br>
	 * - sampling : sampling rate for audio record<br>
	 * - discard : first discarded data
	 */
	public HashMap<String, String> GetConfigure(byte decodeType)
	{
		// Logs the model, OS version and decode type, with no separator before "type:".
		Log.e("FPLib", strModel + "," + osVersion + "type:" + decodeType);
		// Because && short-circuits, CheckChipDevice runs only when decodeType is DECODE_CHIP. A
		// chip request for an unlisted model falls through to the general tables.
		if(decodeType == DECODE_CHIP&&CheckChipDevice()){ return configure;}
		// Same pattern for DECODE_RSA; every other decode type goes straight to the manufacturer
		// tables.
		if(decodeType == DECODE_RSA&&CheckRsaDevice()){ return configure;}
		// From model table
		if(this.CheckGoogle())return configure;
		// Table order decides which values win when a model string contains substrings from two
		// tables, since the first table that matches returns.
		if(this.CheckSamsung())return configure;
		if(this.CheckMotorola())return configure;
		if(this.CheckLG())return configure;
		if(this.CheckPantech())return configure;
		if(this.CheckETC())return configure;
		if(this.CheckInternational())return configure;

		// Unknown model: use default parameters
		SetParameter(strModel, 4096, 44100, 0);
		// Unmatched models get the full model string as their tag, noise 4096, 44100 Hz, discard
		// 0, noiseR 0 and frameSize 256.
		return configure;
	}
	/**
	 * Returns 44100 before any GetConfigure call, and afterwards the rate from the last lookup.
	 * For example, a "Nexus One" lookup makes it 8000.
	 */
	public int getSamplingRate(){
		return samplingRate;
	}
	
}
