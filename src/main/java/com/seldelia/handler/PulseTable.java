/*
 * Supplies ten-int parameter rows chosen by an Android device model string, one row per index. The
 * constructor fills a 300-int default array as thirty rows, writes the per-model arrays, and sets
 * maxTableCount from substring tests on the model. GetTable repeats those substring tests in the
 * same order to pick a model array by index, or copies a row out of the default array when no
 * listed model matches. Each GetTable call stores its index in curTableIndex, and GetCurrentTable
 * replays that index. Indexes 0 to maxTableCount - 1 each map to a defined row.
 */
package com.seldelia.handler;

import android.util.Log;

public class PulseTable {

    /**
     * Number of rows GetTable can return for this model: 8, 5 or 9 for the listed models and 30
     * otherwise. For each model it equals the number of switch cases GetTable has, so every index
     * below it lands on a defined row.
     */
    int maxTableCount;
    /**
     * Last index passed to GetTable, starting at 0. It is stored before the lookup, so an index
     * that finds no row is kept as well.
     */
    int curTableIndex;
	/**
	 * Thirty rows of ten ints laid end to end. Row r sits at r*10 through r*10+9, and any slot the
	 * constructor does not write stays 0 from the array allocation.
	 */
	private int[] DefaultTable;
	static int sampleRate = 44100; 
	/**
	 * The array initializers below read preamble and lastamble by simple name, which Java allows
	 * only because these two fields are declared above them. Their values 12 and 8 end up in slots
	 * 4 and 5 of every DefaultTable row and of each model array built from them.
	 */
	private int preamble   = 12;
	private int lastamble = 8;
    /**
     * Matched by substring in both the constructor and GetTable. The two if-chains test the same
     * substrings in the same order, which keeps maxTableCount in step with the rows GetTable can
     * return.
     */
    String strModel;

    /**
     * Rows for any model containing SM-T211, SM-T2 or SM-T1. Rows 04 to 07 repeat the first six
     * values of rows 00 to 03, but set slot 7 to 22050, slot 8 to 128, and slot 9 to 2048 instead
     * of 8192.
     */
    private int[] SMT211Table00 = new int[]{1500, 200, 3000, 200, 8, 16, 0, 0, 0, 8192};
    private int[] SMT211Table01 = new int[]{1500, 250, 3000, 250, 8, 16, 0, 0, 0, 8192};
    private int[] SMT211Table02 = new int[]{1000, 200, 2000, 200, 8, 16, 0, 0, 0, 8192};
    private int[] SMT211Table03 = new int[]{1500, 200, 3000, 200, 8, 16, 0, 0, 0, 8192};
    private int[] SMT211Table04 = new int[]{1500, 200, 3000, 200, 8, 16, 0, 22050, 128, 2048};
    private int[] SMT211Table05 = new int[]{1500, 250, 3000, 250, 8, 16, 0, 22050, 128, 2048};
    private int[] SMT211Table06 = new int[]{1000, 200, 2000, 200, 8, 16, 0, 22050, 128, 2048};
    private int[] SMT211Table07 = new int[]{1500, 200, 3000, 200, 8, 16, 0, 22050, 128, 2048};

    /**
     * Returned only for models containing SM-T530. Rows 04 to 07 repeat rows 00 to 03, with slot 6
     * set to 8 and slot 9 raised from 2048 to 2560.
     */
    private int[] SMT530Table00 = new int[]{300, 900, 300, 1800, 8, 4, 0, 0, 0, 2048};
    private int[] SMT530Table01 = new int[]{600, 900, 600, 2100, 8, 4, 0, 0, 0, 2048};
    private int[] SMT530Table02 = new int[]{1000, 900, 1000, 2000, 8, 4, 0, 0, 0, 2048};
    private int[] SMT530Table03 = new int[]{800, 800, 800, 2400, 8, 4, 0, 0, 0, 2048};
    private int[] SMT530Table04 = new int[]{300, 900, 300, 1800, 8, 4, 8, 0, 0, 2560};
    private int[] SMT530Table05 = new int[]{600, 900, 600, 2100, 8, 4, 8, 0, 0, 2560};
    private int[] SMT530Table06 = new int[]{1000, 900, 1000, 2000, 8, 4, 8, 0, 0, 2560};
    private int[] SMT530Table07 = new int[]{800, 800, 800, 2400, 8, 4, 8, 0, 0, 2560};

    /**
     * Shared by the SM-T531, GT-N8000, GT-N8013 and GT-P5100 branches of GetTable. Row 00 has 8
     * and 4 in slots 4 and 5 with slot 6 at 0, while rows 01 to 04 put 4, 4 and 8 in slots 4 to 6.
     */
    private int[] SMT531Table00 = new int[]{250, 250, 250, 250, 8, 4, 0, 0, 0, 0};
    private int[] SMT531Table01 = new int[]{230, 230, 450, 450, 4, 4, 8, 0, 0, 0};
    private int[] SMT531Table02 = new int[]{250, 250, 480, 480, 4, 4, 8, 0, 0, 0};
    private int[] SMT531Table03 = new int[]{300, 300, 500, 500, 4, 4, 8, 0, 0, 0};
    private int[] SMT531Table04 = new int[]{300, 300, 300, 900, 4, 4, 8, 0, 0, 0};

    private int[] SGHI33700 = new int[]{300, 900, 300, 1800, preamble, lastamble, 0, 0, 0, 0};
    private int[] SGHI33701 = new int[]{600, 900, 600, 2100, preamble, lastamble, 0, 0, 0, 0};
    private int[] SGHI33702 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 23, 0, 0, 0};
    private int[] SGHI33703 = new int[]{800, 800, 800, 2400, preamble, lastamble, 0, 0, 0, 0};
    private int[] SGHI33704 = new int[]{250, 500, 250, 1000, preamble, lastamble, 0, 0, 0, 0};
    private int[] SGHI33705 = new int[]{300, 900, 300, 1800, preamble, lastamble, 0, 0, 128, 0};
    private int[] SGHI33706 = new int[]{600, 900, 600, 2100, preamble, lastamble, 0, 0, 128, 0};
    private int[] SGHI33707 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 23, 0, 128, 0};
    private int[] SGHI33708 = new int[]{800, 800, 800, 2400, preamble, lastamble, 0, 0, 128, 0};
    private int[] SGHI33709 = new int[]{250, 500, 250, 1000, preamble, lastamble, 0, 0, 128, 0};

    /**
     * All eight rows share their first seven values. Rows 00 to 03 put 44100 in slot 7 and rows 04
     * to 07 put 22050 there, and each half steps slot 9 through 2048, 4096, 6144 and 8192.
     */
    private int[] HTC_ONE_M8_00 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 44100, 0, 2048};
    private int[] HTC_ONE_M8_01 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 44100, 0, 4096};
    private int[] HTC_ONE_M8_02 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 44100, 0, 6144};
    private int[] HTC_ONE_M8_03 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 44100, 0, 8192};
    private int[] HTC_ONE_M8_04 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 22050, 0, 2048};
    private int[] HTC_ONE_M8_05 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 22050, 0, 4096};
    private int[] HTC_ONE_M8_06 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 22050, 0, 6144};
    private int[] HTC_ONE_M8_07 = new int[]{1000, 900, 1000, 2000, preamble, lastamble, 0, 22050, 0, 8192};

    /**
     * Same layout as the HTC_ONE_M8 rows, but rows 04 to 07 carry 16000 in slot 7 instead of
     * 22050.
     */
    private int[] HM1SW_00 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 44100, 0, 2048};
    private int[] HM1SW_01 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 44100, 0, 4096};
    private int[] HM1SW_02 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 44100, 0, 6144};
    private int[] HM1SW_03 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 44100, 0, 8192};
    private int[] HM1SW_04 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 16000, 0, 2048};
    private int[] HM1SW_05 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 16000, 0, 4096};
    private int[] HM1SW_06 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 16000, 0, 6144};
    private int[] HM1SW_07 = new int[]{500, 1500, 500, 3000, preamble, lastamble, 0, 16000, 0, 8192};

    /**
     * Nine rows in three groups of three. Each group cycles the same three leading patterns
     * (800/800/800/2000, 1000/1000/1000/3000, 1200/1200/1200/3000) under one slot-7 value: 44100,
     * then 22050, then 16000. Slot 9 is 4096 in every row.
     */
    private int[] LG_F240_00 = new int[]{800, 800, 800, 2000, preamble, lastamble, 0, 44100, 0, 4096};
    private int[] LG_F240_01 = new int[]{1000, 1000, 1000, 3000, preamble, lastamble, 0, 44100, 0, 4096};
    private int[] LG_F240_02 = new int[]{1200, 1200, 1200, 3000, preamble, lastamble, 0, 44100, 0, 4096};
    private int[] LG_F240_03 = new int[]{800, 800, 800, 2000, preamble, lastamble, 0, 22050, 0, 4096};
    private int[] LG_F240_04 = new int[]{1000, 1000, 1000, 3000, preamble, lastamble, 0, 22050, 0, 4096};
    private int[] LG_F240_05 = new int[]{1200, 1200, 1200, 3000, preamble, lastamble, 0, 22050, 0, 4096};
    private int[] LG_F240_06 = new int[]{800, 800, 800, 2000, preamble, lastamble, 0, 16000, 0, 4096};
    private int[] LG_F240_07 = new int[]{1000, 1000, 1000, 3000, preamble, lastamble, 0, 16000, 0, 4096};
    private int[] LG_F240_08 = new int[]{1200, 1200, 1200, 3000, preamble, lastamble, 0, 16000, 0, 4096};


	/**
	 * Upper bound for the indexes a caller should hand to GetTable, set by the constructor from
	 * the model string.
	 */
	public int getMaxTableCount() {
		return maxTableCount;
	}
	/**
	 * Reports the index most recently passed to GetTable, even one that had no row, or 0 if
	 * GetTable has not been called yet.
	 */
	public int getCurTableIndex() {
		return curTableIndex;
	}

	/**
	 * A null strModel fails at the first contains call in the model tests below. The model string
	 * is stored only after the count is chosen, and GetTable reads it from the field.
	 */
	public PulseTable(String strModel)
	{
		// A new int array starts all zero, so each row's unwritten slots, mostly 6 to 9, read as
		// 0.
		DefaultTable = new int[300];
		// Rows 0 to 9 are the base patterns, and rows 15 to 24 repeat them in order with slot 8
		// set to 128. Rows 10 to 14 take rows 1, 2, 3, 5 and 6 and set slot 7 to 16000. Rows 25 to
		// 29 take the same five rows with slot 7 at 16000 and slot 8 at 128. Only rows 3, 7 and 8,
		// and their repeats, put a value (23, 7 or 8) in slot 6.
		DefaultTable[0] = 250;		DefaultTable[1] = 250;		DefaultTable[2] = 250;		DefaultTable[3] = 750;	DefaultTable[4] = preamble;		DefaultTable[5] = lastamble;		DefaultTable[10] = 300;		DefaultTable[11] = 900;		DefaultTable[12] = 300;		DefaultTable[13] = 1800;	DefaultTable[14] = preamble;		DefaultTable[15] = lastamble;		DefaultTable[20] = 600;		DefaultTable[21] = 900;		DefaultTable[22] = 600;		DefaultTable[23] = 2100;	DefaultTable[24] = preamble;		DefaultTable[25] = lastamble;		DefaultTable[30] = 1000;		DefaultTable[31] = 900;		DefaultTable[32] = 1000;		DefaultTable[33] = 2000;	DefaultTable[34] = preamble;		DefaultTable[35] = lastamble;		DefaultTable[36] = 23;	DefaultTable[40] = 300;		DefaultTable[41] = 1500;		DefaultTable[42] = 300;		DefaultTable[43] = 3000;	DefaultTable[44] = preamble;		DefaultTable[45] = lastamble;		DefaultTable[50] = 500;		DefaultTable[51] = 1500;		DefaultTable[52] = 500;		DefaultTable[53] = 3000;	DefaultTable[54] = preamble;		DefaultTable[55] = lastamble;		DefaultTable[60] = 800;		DefaultTable[61] = 800;		DefaultTable[62] = 800;		DefaultTable[63] = 2400;	DefaultTable[64] = preamble;		DefaultTable[65] = lastamble;		DefaultTable[70] = 200;		DefaultTable[71] = 400;		DefaultTable[72] = 200;		DefaultTable[73] = 800;	DefaultTable[74] = preamble;		DefaultTable[75] = lastamble;		DefaultTable[76] = 7;	DefaultTable[80] = 250;		DefaultTable[81] = 250;		DefaultTable[82] = 250;		DefaultTable[83] = 500;	DefaultTable[84] = preamble;		DefaultTable[85] = lastamble;		DefaultTable[86] = 8;		DefaultTable[90] = 250;		DefaultTable[91] = 500;		DefaultTable[92] = 250;		DefaultTable[93] = 1000;		DefaultTable[94] = preamble;		DefaultTable[95] = lastamble;	DefaultTable[100] = 300;		DefaultTable[101] = 900;		DefaultTable[102] = 300;		DefaultTable[103] = 1800;	DefaultTable[104] = preamble;		DefaultTable[105] = lastamble;		DefaultTable[107] = 16000;	DefaultTable[110] = 600;		DefaultTable[111] = 900;		DefaultTable[112] = 600;		DefaultTable[113] = 2100;	DefaultTable[114] = preamble;		DefaultTable[115] = lastamble;		DefaultTable[117] = 16000;	DefaultTable[120] = 1000;		DefaultTable[121] = 900;		DefaultTable[122] = 1000;		DefaultTable[123] = 2000;	DefaultTable[124] = preamble;		DefaultTable[125] = lastamble;		DefaultTable[126] = 23;		DefaultTable[127] = 16000;	DefaultTable[130] = 500;		DefaultTable[131] = 1500;		DefaultTable[132] = 500;		DefaultTable[133] = 3000;	DefaultTable[134] = preamble;		DefaultTable[135] = lastamble;		DefaultTable[137] = 16000;	DefaultTable[140] = 800;		DefaultTable[141] = 800;		DefaultTable[142] = 800;		DefaultTable[143] = 2400;	DefaultTable[144] = preamble;		DefaultTable[145] = lastamble;		DefaultTable[147] = 16000;	DefaultTable[150] = 250;		DefaultTable[151] = 250;		DefaultTable[152] = 250;		DefaultTable[153] = 750;	DefaultTable[154] = preamble;		DefaultTable[155] = lastamble;		DefaultTable[158] = 128;		DefaultTable[160] = 300;		DefaultTable[161] = 900;		DefaultTable[162] = 300;		DefaultTable[163] = 1800;	DefaultTable[164] = preamble;		DefaultTable[165] = lastamble;		DefaultTable[168] = 128;		DefaultTable[170] = 600;		DefaultTable[171] = 900;		DefaultTable[172] = 600;		DefaultTable[173] = 2100;	DefaultTable[174] = preamble;		DefaultTable[175] = lastamble;		DefaultTable[178] = 128;		DefaultTable[180] = 1000;		DefaultTable[181] = 900;		DefaultTable[182] = 1000;		DefaultTable[183] = 2000;	DefaultTable[184] = preamble;		DefaultTable[185] = lastamble;		DefaultTable[186] = 23;		DefaultTable[188] = 128;		DefaultTable[190] = 300;		DefaultTable[191] = 1500;		DefaultTable[192] = 300;		DefaultTable[193] = 3000;		DefaultTable[194] = preamble;		DefaultTable[195] = lastamble;		DefaultTable[198] = 128;	DefaultTable[200] = 500;		DefaultTable[201] = 1500;		DefaultTable[202] = 500;	DefaultTable[203] = 3000;		DefaultTable[204] = preamble;		DefaultTable[205] = lastamble;		DefaultTable[208] = 128; 	DefaultTable[210] = 800;		DefaultTable[211] = 800;		DefaultTable[212] = 800;		DefaultTable[213] = 2400;	DefaultTable[214] = preamble;		DefaultTable[215] = lastamble;		DefaultTable[218] = 128;	DefaultTable[220] = 200;		DefaultTable[221] = 400;		DefaultTable[222] = 200;	DefaultTable[223] = 800;		DefaultTable[224] = preamble;		DefaultTable[225] = lastamble;		DefaultTable[226] = 7;		DefaultTable[228] = 128;	DefaultTable[230] = 250;		DefaultTable[231] = 250; 	DefaultTable[232] = 250;		DefaultTable[233] = 500; 	DefaultTable[234] = preamble;		DefaultTable[235] = lastamble;		DefaultTable[236] = 8;		DefaultTable[238] = 128;	DefaultTable[240] = 250;		DefaultTable[241] = 500;		DefaultTable[242] = 250;	DefaultTable[243] = 1000;		DefaultTable[244] = preamble;		DefaultTable[245] = lastamble;		DefaultTable[248] = 128; 	DefaultTable[250] = 300;		DefaultTable[251] = 900;		DefaultTable[252] = 300;		DefaultTable[253] = 1800;	DefaultTable[254] = preamble;		DefaultTable[255] = lastamble;		DefaultTable[257] = 16000;	DefaultTable[258] = 128;	DefaultTable[260] = 600;		DefaultTable[261] = 900;		DefaultTable[262] = 600;	DefaultTable[263] = 2100;	DefaultTable[264] = preamble;		DefaultTable[265] = lastamble;		DefaultTable[267] = 16000;	DefaultTable[268] = 128;	DefaultTable[270] = 1000;		DefaultTable[271] = 900;		DefaultTable[272] = 1000;	DefaultTable[273] = 2000;	DefaultTable[274] = preamble;		DefaultTable[275] = lastamble;		DefaultTable[276] = 23;		DefaultTable[277] = 16000;	DefaultTable[278] = 128;	DefaultTable[280] = 500;		DefaultTable[281] = 1500;	DefaultTable[282] = 500;		DefaultTable[283] = 3000;	DefaultTable[284] = preamble;		DefaultTable[285] = lastamble;		DefaultTable[287] = 16000;	DefaultTable[288] = 128;	DefaultTable[290] = 800;		DefaultTable[291] = 800;		DefaultTable[292] = 800;	DefaultTable[293] = 2400;	DefaultTable[294] = preamble;		DefaultTable[295] = lastamble;		DefaultTable[297] = 16000;	DefaultTable[298] = 128;

		// These writes run after the field initializers and store the same numbers again, so the
		// values here are what GetTable returns. Slots not written here, such as 6 to 8 of
		// SMT211Table00, keep their initializer values. A change to a row has to be made in both
		// places for the two to match.
		SMT211Table00[0] = 1500;		SMT211Table00[1] = 200;		SMT211Table00[2] = 3000;		SMT211Table00[3] = 200;		SMT211Table00[4] = 8;		SMT211Table00[5] = 16;		SMT211Table00[9] = 8192;

		SMT211Table01[0] = 1500;		SMT211Table01[1] = 250;		SMT211Table01[2] = 3000;		SMT211Table01[3] = 250;		SMT211Table01[4] = 8;		SMT211Table01[5] = 16;		SMT211Table01[9] = 8192;

		SMT211Table02[0] = 1000;		SMT211Table02[1] = 200;		SMT211Table02[2] = 2000;		SMT211Table02[3] = 200;		SMT211Table02[4] = 8;		SMT211Table02[5] = 16;		SMT211Table02[9] = 8192;

		SMT211Table03[0] = 1500;		SMT211Table03[1] = 200;		SMT211Table03[2] = 3000;		SMT211Table03[3] = 200;		SMT211Table03[4] = 8;		SMT211Table03[5] = 16;		SMT211Table03[9] = 8192;

		SMT211Table04[0] = 1500;		SMT211Table04[1] = 200;		SMT211Table04[2] = 3000;		SMT211Table04[3] = 200;		SMT211Table04[4] = 8;		SMT211Table04[5] = 16;		SMT211Table04[7] = 22050;		SMT211Table04[8] = 128;		SMT211Table04[9] = 2048;

		SMT211Table05[0] = 1500;		SMT211Table05[1] = 250;		SMT211Table05[2] = 3000;		SMT211Table05[3] = 250;		SMT211Table05[4] = 8;		SMT211Table05[5] = 16;		SMT211Table05[7] = 22050;		SMT211Table05[8] = 128;		SMT211Table05[9] = 2048;

		SMT211Table06[0] = 1000;		SMT211Table06[1] = 200;		SMT211Table06[2] = 2000;		SMT211Table06[3] = 200;		SMT211Table06[4] = 8;		SMT211Table06[5] = 16;		SMT211Table06[7] = 22050;		SMT211Table06[8] = 128;		SMT211Table06[9] = 2048;

		SMT211Table07[0] = 1500;		SMT211Table07[1] = 200;		SMT211Table07[2] = 3000;		SMT211Table07[3] = 200;		SMT211Table07[4] = 8;		SMT211Table07[5] = 16;		SMT211Table07[7] = 22050;		SMT211Table07[8] = 128;		SMT211Table07[9] = 2048;

		SMT530Table00[0] = 300;		SMT530Table00[1] = 900;		SMT530Table00[2] = 300;		SMT530Table00[3] = 1800;		SMT530Table00[4] = 8;		SMT530Table00[5] = 4;		SMT530Table00[9] = 2048;

		SMT530Table01[0] = 600;		SMT530Table01[1] = 900;		SMT530Table01[2] = 600;		SMT530Table01[3] = 2100;		SMT530Table01[4] = 8;		SMT530Table01[5] = 4;		SMT530Table01[9] = 2048;

		SMT530Table02[0] = 1000;		SMT530Table02[1] = 900;		SMT530Table02[2] = 1000;		SMT530Table02[3] = 2000;		SMT530Table02[4] = 8;		SMT530Table02[5] = 4;		SMT530Table02[9] = 2048;

		SMT530Table03[0] = 800;		SMT530Table03[1] = 800;		SMT530Table03[2] = 800;		SMT530Table03[3] = 2400;		SMT530Table03[4] = 8;		SMT530Table03[5] = 4;		SMT530Table03[9] = 2048;

		SMT530Table04[0] = 300;		SMT530Table04[1] = 900;		SMT530Table04[2] = 300;		SMT530Table04[3] = 1800;		SMT530Table04[4] = 8;		SMT530Table04[5] = 4;		SMT530Table04[6] = 8;		SMT530Table04[9] = 2560;

		SMT530Table05[0] = 600;		SMT530Table05[1] = 900;		SMT530Table05[2] = 600;		SMT530Table05[3] = 2100;		SMT530Table05[4] = 8;		SMT530Table05[5] = 4;		SMT530Table05[6] = 8;		SMT530Table05[9] = 2560;

		SMT530Table06[0] = 1000;		SMT530Table06[1] = 900;		SMT530Table06[2] = 1000;		SMT530Table06[3] = 2000;		SMT530Table06[4] = 8;		SMT530Table06[5] = 4;		SMT530Table06[6] = 8;		SMT530Table06[9] = 2560;

		SMT530Table07[0] = 800;		SMT530Table07[1] = 800;		SMT530Table07[2] = 800;		SMT530Table07[3] = 2400;		SMT530Table07[4] = 8;		SMT530Table07[5] = 4;		SMT530Table07[6] = 8;		SMT530Table07[9] = 2560;

		// Slot 6 is not written here, so row 00 keeps the initializer's 0 there, unlike rows 01 to
		// 04.
		SMT531Table00[0] = 250;	SMT531Table00[1] = 250;		SMT531Table00[2] = 250;		SMT531Table00[3] = 250;		SMT531Table00[4] = 8;		SMT531Table00[5] = 4;

		SMT531Table01[0] = 230;	SMT531Table01[1] = 230;		SMT531Table01[2] = 450;		SMT531Table01[3] = 450;		SMT531Table01[4] = 4;		SMT531Table01[5] = 4;		SMT531Table01[6] = 8;

		SMT531Table02[0] = 250;	SMT531Table02[1] = 250;		SMT531Table02[2] = 480;		SMT531Table02[3] = 480;		SMT531Table02[4] = 4;		SMT531Table02[5] = 4;		SMT531Table02[6] = 8;

		SMT531Table03[0] = 300;	SMT531Table03[1] = 300;		SMT531Table03[2] = 500;		SMT531Table03[3] = 500;		SMT531Table03[4] = 4;		SMT531Table03[5] = 4;		SMT531Table03[6] = 8;

		SMT531Table04[0] = 300;	SMT531Table04[1] = 300;		SMT531Table04[2] = 300;		SMT531Table04[3] = 900;		SMT531Table04[4] = 4;		SMT531Table04[5] = 4;		SMT531Table04[6] = 8;

		SGHI33700[0] = 300;	SGHI33700[1] = 900;	SGHI33700[2] = 300;	SGHI33700[3] = 1800;	SGHI33700[4] = preamble;	SGHI33700[5] = lastamble;

		SGHI33701[0] = 600;	SGHI33701[1] = 900;	SGHI33701[2] = 600;	SGHI33701[3] = 2100;	SGHI33701[4] = preamble;	SGHI33701[5] = lastamble;

		SGHI33702[0] = 1000;	SGHI33702[1] = 900;	SGHI33702[2] = 1000;	SGHI33702[3] = 2000;	SGHI33702[4] = preamble;	SGHI33702[5] = lastamble;	SGHI33702[6] = 23;

		SGHI33703[0] = 800;	SGHI33703[1] = 800;	SGHI33703[2] = 800;	SGHI33703[3] = 2400;	SGHI33703[4] = preamble;	SGHI33703[5] = lastamble;

		SGHI33704[0] = 250;	SGHI33704[1] = 500;	SGHI33704[2] = 250;	SGHI33704[3] = 1000;	SGHI33704[4] = preamble;	SGHI33704[5] = lastamble;

		SGHI33705[0] = 300;	SGHI33705[1] = 900;	SGHI33705[2] = 300;	SGHI33705[3] = 1800;	SGHI33705[4] = preamble;	SGHI33705[5] = lastamble;				SGHI33705[8] = 128;

		SGHI33706[0] = 600;	SGHI33706[1] = 900;	SGHI33706[2] = 600;	SGHI33706[3] = 2100;	SGHI33706[4] = preamble;	SGHI33706[5] = lastamble;				SGHI33706[8] = 128;

		SGHI33707[0] = 1000;	SGHI33707[1] = 900;	SGHI33707[2] = 1000;	SGHI33707[3] = 2000;	SGHI33707[4] = preamble;	SGHI33707[5] = lastamble;	SGHI33707[6] = 23;			SGHI33707[8] = 128;

		SGHI33708[0] = 800;	SGHI33708[1] = 800;	SGHI33708[2] = 800;	SGHI33708[3] = 2400;	SGHI33708[4] = preamble;	SGHI33708[5] = lastamble;				SGHI33708[8] = 128;

		SGHI33709[0] = 250;	SGHI33709[1] = 500;	SGHI33709[2] = 250;	SGHI33709[3] = 1000;	SGHI33709[4] = preamble;	SGHI33709[5] = lastamble;				SGHI33709[8] = 128;

		// Slots 6 and 8 are not written for these rows, so they keep the 0 from their
		// initializers.
		HTC_ONE_M8_00[0] = 1000;		HTC_ONE_M8_00[1] = 900;			HTC_ONE_M8_00[2] = 1000;		HTC_ONE_M8_00[3] = 2000;	HTC_ONE_M8_00[4] = preamble;		HTC_ONE_M8_00[5] = lastamble;		HTC_ONE_M8_00[7] = 44100;		HTC_ONE_M8_00[9] = 2048;
		HTC_ONE_M8_01[0] = 1000;		HTC_ONE_M8_01[1] = 900;			HTC_ONE_M8_01[2] = 1000;		HTC_ONE_M8_01[3] = 2000;	HTC_ONE_M8_01[4] = preamble;		HTC_ONE_M8_01[5] = lastamble;		HTC_ONE_M8_01[7] = 44100;		HTC_ONE_M8_01[9] = 4096;
		HTC_ONE_M8_02[0] = 1000;		HTC_ONE_M8_02[1] = 900;			HTC_ONE_M8_02[2] = 1000;		HTC_ONE_M8_02[3] = 2000;	HTC_ONE_M8_02[4] = preamble;		HTC_ONE_M8_02[5] = lastamble;		HTC_ONE_M8_02[7] = 44100;		HTC_ONE_M8_02[9] = 6144;
		HTC_ONE_M8_03[0] = 1000;		HTC_ONE_M8_03[1] = 900;			HTC_ONE_M8_03[2] = 1000;		HTC_ONE_M8_03[3] = 2000;	HTC_ONE_M8_03[4] = preamble;		HTC_ONE_M8_03[5] = lastamble;		HTC_ONE_M8_03[7] = 44100;		HTC_ONE_M8_03[9] = 8192;
		HTC_ONE_M8_04[0] = 1000;		HTC_ONE_M8_04[1] = 900;			HTC_ONE_M8_04[2] = 1000;		HTC_ONE_M8_04[3] = 2000;	HTC_ONE_M8_04[4] = preamble;		HTC_ONE_M8_04[5] = lastamble;		HTC_ONE_M8_04[7] = 22050;		HTC_ONE_M8_04[9] = 2048;
		HTC_ONE_M8_05[0] = 1000;		HTC_ONE_M8_05[1] = 900;			HTC_ONE_M8_05[2] = 1000;		HTC_ONE_M8_05[3] = 2000;	HTC_ONE_M8_05[4] = preamble;		HTC_ONE_M8_05[5] = lastamble;		HTC_ONE_M8_05[7] = 22050;		HTC_ONE_M8_05[9] = 4096;
		HTC_ONE_M8_06[0] = 1000;		HTC_ONE_M8_06[1] = 900;			HTC_ONE_M8_06[2] = 1000;		HTC_ONE_M8_06[3] = 2000;	HTC_ONE_M8_06[4] = preamble;		HTC_ONE_M8_06[5] = lastamble;		HTC_ONE_M8_06[7] = 22050;		HTC_ONE_M8_06[9] = 6144;
		HTC_ONE_M8_07[0] = 1000;		HTC_ONE_M8_07[1] = 900;			HTC_ONE_M8_07[2] = 1000;		HTC_ONE_M8_07[3] = 2000;	HTC_ONE_M8_07[4] = preamble;		HTC_ONE_M8_07[5] = lastamble;		HTC_ONE_M8_07[7] = 22050;		HTC_ONE_M8_07[9] = 8192;

		HM1SW_00[0] = 500;		HM1SW_00[1] = 1500;			HM1SW_00[2] = 500;		HM1SW_00[3] = 3000;	HM1SW_00[4] = preamble;		HM1SW_00[5] = lastamble;		HM1SW_00[7] = 44100;		HM1SW_00[9] = 2048;
		HM1SW_01[0] = 500;		HM1SW_01[1] = 1500;			HM1SW_01[2] = 500;		HM1SW_01[3] = 3000;	HM1SW_01[4] = preamble;		HM1SW_01[5] = lastamble;		HM1SW_01[7] = 44100;		HM1SW_01[9] = 4096;
		HM1SW_02[0] = 500;		HM1SW_02[1] = 1500;			HM1SW_02[2] = 500;		HM1SW_02[3] = 3000;	HM1SW_02[4] = preamble;		HM1SW_02[5] = lastamble;		HM1SW_02[7] = 44100;		HM1SW_02[9] = 6144;
		HM1SW_03[0] = 500;		HM1SW_03[1] = 1500;			HM1SW_03[2] = 500;		HM1SW_03[3] = 3000;	HM1SW_03[4] = preamble;		HM1SW_03[5] = lastamble;		HM1SW_03[7] = 44100;		HM1SW_03[9] = 8192;
		HM1SW_04[0] = 500;		HM1SW_04[1] = 1500;			HM1SW_04[2] = 500;		HM1SW_04[3] = 3000;	HM1SW_04[4] = preamble;		HM1SW_04[5] = lastamble;		HM1SW_04[7] = 16000;		HM1SW_04[9] = 2048;
		HM1SW_05[0] = 500;		HM1SW_05[1] = 1500;			HM1SW_05[2] = 500;		HM1SW_05[3] = 3000;	HM1SW_05[4] = preamble;		HM1SW_05[5] = lastamble;		HM1SW_05[7] = 16000;		HM1SW_05[9] = 4096;
		HM1SW_06[0] = 500;		HM1SW_06[1] = 1500;			HM1SW_06[2] = 500;		HM1SW_06[3] = 3000;	HM1SW_06[4] = preamble;		HM1SW_06[5] = lastamble;		HM1SW_06[7] = 16000;		HM1SW_06[9] = 6144;
		HM1SW_07[0] = 500;		HM1SW_07[1] = 1500;			HM1SW_07[2] = 500;		HM1SW_07[3] = 3000;	HM1SW_07[4] = preamble;		HM1SW_07[5] = lastamble;		HM1SW_07[7] = 16000;		HM1SW_07[9] = 8192;

		// As with the HTC_ONE_M8 and HM1SW rows, slots 6 and 8 stay at the initializer's 0.
		LG_F240_00[0] = 800;		LG_F240_00[1] = 800;		LG_F240_00[2] = 800;		LG_F240_00[3] = 2000;		LG_F240_00[4] = preamble;		LG_F240_00[5] = lastamble;					LG_F240_00[7] = 44100;		LG_F240_00[9] = 4096;
		LG_F240_01[0] = 1000;		LG_F240_01[1] = 1000;		LG_F240_01[2] = 1000;		LG_F240_01[3] = 3000;		LG_F240_01[4] = preamble;		LG_F240_01[5] = lastamble;					LG_F240_01[7] = 44100;		LG_F240_01[9] = 4096;
		LG_F240_02[0] = 1200;		LG_F240_02[1] = 1200;		LG_F240_02[2] = 1200;		LG_F240_02[3] = 3000;		LG_F240_02[4] = preamble;		LG_F240_02[5] = lastamble;					LG_F240_02[7] = 44100;		LG_F240_02[9] = 4096;
		LG_F240_03[0] = 800;		LG_F240_03[1] = 800;		LG_F240_03[2] = 800;		LG_F240_03[3] = 2000;		LG_F240_03[4] = preamble;		LG_F240_03[5] = lastamble;					LG_F240_03[7] = 22050;		LG_F240_03[9] = 4096;
		LG_F240_04[0] = 1000;		LG_F240_04[1] = 1000;		LG_F240_04[2] = 1000;		LG_F240_04[3] = 3000;		LG_F240_04[4] = preamble;		LG_F240_04[5] = lastamble;					LG_F240_04[7] = 22050;		LG_F240_04[9] = 4096;
		LG_F240_05[0] = 1200;		LG_F240_05[1] = 1200;		LG_F240_05[2] = 1200;		LG_F240_05[3] = 3000;		LG_F240_05[4] = preamble;		LG_F240_05[5] = lastamble;					LG_F240_05[7] = 22050;		LG_F240_05[9] = 4096;
		LG_F240_06[0] = 800;		LG_F240_06[1] = 800;		LG_F240_06[2] = 800;		LG_F240_06[3] = 2000;		LG_F240_06[4] = preamble;		LG_F240_06[5] = lastamble;					LG_F240_06[7] = 16000;		LG_F240_06[9] = 4096;
		LG_F240_07[0] = 1000;		LG_F240_07[1] = 1000;		LG_F240_07[2] = 1000;		LG_F240_07[3] = 3000;		LG_F240_07[4] = preamble;		LG_F240_07[5] = lastamble;					LG_F240_07[7] = 16000;		LG_F240_07[9] = 4096;
		LG_F240_08[0] = 1200;		LG_F240_08[1] = 1200;		LG_F240_08[2] = 1200;		LG_F240_08[3] = 3000;		LG_F240_08[4] = preamble;		LG_F240_08[5] = lastamble;					LG_F240_08[7] = 16000;		LG_F240_08[9] = 4096;

		// Models with no match keep 30, which is the 300-slot DefaultTable divided into ten-int
		// rows.
		curTableIndex = 0;
		maxTableCount = 30;
		// A model containing SM-T211 also contains SM-T2, so either of the first two tests gives
		// it the same count of 8.
		if(strModel.contains("SM-T211")){
			maxTableCount = 8; 
		}else if(strModel.contains("SM-T2")){
			maxTableCount = 8;
		}else if(strModel.contains("SM-T1")){
			maxTableCount = 8;
		}else if(strModel.contains("SM-T531")){
			maxTableCount = 5;
		}else if(strModel.contains("SM-T530")){
			maxTableCount = 8;
		}else if(strModel.contains("GT-N8000")){
			maxTableCount = 5;
		}else if(strModel.contains("GT-N8013")){
			maxTableCount = 5;
		}else if(strModel.contains("GT-P5100")){
			maxTableCount = 5;
		}else if(strModel.contains("HTC One_M8")){
			maxTableCount = 8;
		}else if(strModel.contains("HM 1SW")){
			maxTableCount = 8;
		}else if(strModel.contains("LG-F240")){
			// LG-F240 is the one listed model with nine rows, indexes 0 to 8.
			maxTableCount = 9;
		}

		this.strModel = strModel;
		// Logged at error level under the FP_SDK tag. For example, a model string "LG-F240" logs
		// "LG-F240:9".
		Log.e("FP_SDK", this.strModel+":"+maxTableCount);
	}

	// Returns the pulse table for the given index, picked by device model
	public int[] GetTable(int index)
	{
		// Fresh all-zero array that is returned unchanged when a model branch has no case for the
		// index. For example, index 5 on an SM-T531 gives ten zeros. The model branches replace it
		// with a reference to a stored array.
		int[] iSpecialTable = new int[10];

		// Stored before any lookup, so an index that finds no row, or that throws in the default
		// path, still becomes the index GetCurrentTable replays.
		curTableIndex = index;

		// The else branch takes any model containing SM-T211, SM-T2 or SM-T1. The chain inside
		// tests the remaining substrings in the constructor's order, so both agree on which rows a
		// model gets.
		if(!strModel.contains("SM-T211") && !strModel.contains("SM-T2") && !strModel.contains("SM-T1"))
		{
			if(strModel.contains("SM-T531"))
			{
				switch(index)
				{
					case 0:
						// Model rows are returned by reference, not copied. A caller that writes
						// into the result changes this row for every later call.
						iSpecialTable = SMT531Table00;
						break;
					case 1:
						iSpecialTable = SMT531Table01;
						break;
					case 2:
						iSpecialTable = SMT531Table02;
						break;
					case 3:
						iSpecialTable = SMT531Table03;
						break;
					case 4:
						iSpecialTable = SMT531Table04;
						break;
				}
			}
			else if(strModel.contains("SM-T530"))
			{
				// Indexes 0 to 7 match the count of 8 the constructor sets for SM-T530.
				switch(index)
				{
					case 0:
						iSpecialTable = SMT530Table00;
						break;
					case 1:
						iSpecialTable = SMT530Table01;
						break;
					case 2:
						iSpecialTable = SMT530Table02;
						break;
					case 3:
						iSpecialTable = SMT530Table03;
						break;
					case 4:
						iSpecialTable = SMT530Table04;
						break;
					case 5:
						iSpecialTable = SMT530Table05;
						break;
					case 6:
						iSpecialTable = SMT530Table06;
						break;
					case 7:
						iSpecialTable = SMT530Table07;
						break;
				}
			}
			else if(strModel.contains("GT-N8000"))
			{
				// GT-N8000 reuses the SMT531 rows, and so do the GT-N8013 and GT-P5100 branches
				// below, each covering indexes 0 to 4.
				switch(index)
				{
					case 0:
						iSpecialTable = SMT531Table00;
						break;
					case 1:
						iSpecialTable = SMT531Table01;
						break;
					case 2:
						iSpecialTable = SMT531Table02;
						break;
					case 3:
						iSpecialTable = SMT531Table03;
						break;
					case 4:
						iSpecialTable = SMT531Table04;
						break;
				}
			}
			else if(strModel.contains("GT-N8013"))
			{
				switch(index)
				{
					case 0:
						iSpecialTable = SMT531Table00;
						break;
					case 1:
						iSpecialTable = SMT531Table01;
						break;
					case 2:
						iSpecialTable = SMT531Table02;
						break;
					case 3:
						iSpecialTable = SMT531Table03;
						break;
					case 4:
						iSpecialTable = SMT531Table04;
						break;
				}
			}
			else if(strModel.contains("GT-P5100"))
			{
				switch(index)
				{
					case 0:
						iSpecialTable = SMT531Table00;
						break;
					case 1:
						iSpecialTable = SMT531Table01;
						break;
					case 2:
						iSpecialTable = SMT531Table02;
						break;
					case 3:
						iSpecialTable = SMT531Table03;
						break;
					case 4:
						iSpecialTable = SMT531Table04;
						break;
				}
			}
			else if(strModel.contains("HTC One_M8"))
			{
				// Indexes 0 to 7 match the constructor's count of 8.
				switch(index)
				{
					case 0:
						iSpecialTable = HTC_ONE_M8_00;
						break;
					case 1:
						iSpecialTable = HTC_ONE_M8_01;
						break;
					case 2:
						iSpecialTable = HTC_ONE_M8_02;
						break;
					case 3:
						iSpecialTable = HTC_ONE_M8_03;
						break;
					case 4:
						iSpecialTable = HTC_ONE_M8_04;
						break;
					case 5:
						iSpecialTable = HTC_ONE_M8_05;
						break;
					case 6:
						iSpecialTable = HTC_ONE_M8_06;
						break;
					case 7:
						iSpecialTable = HTC_ONE_M8_07;
						break;
				}
			}
			else if(strModel.contains("HM 1SW"))
			{
				// Indexes 0 to 7 match the constructor's count of 8.
				switch(index)
				{
					case 0:
						iSpecialTable = HM1SW_00;
						break;
					case 1:
						iSpecialTable = HM1SW_01;
						break;
					case 2:
						iSpecialTable = HM1SW_02;
						break;
					case 3:
						iSpecialTable = HM1SW_03;
						break;
					case 4:
						iSpecialTable = HM1SW_04;
						break;
					case 5:
						iSpecialTable = HM1SW_05;
						break;
					case 6:
						iSpecialTable = HM1SW_06;
						break;
					case 7:
						iSpecialTable = HM1SW_07;
						break;
				}
			}
			else if(strModel.contains("LG-F240"))
			{
				// The only switch with a case 8, matching the count of 9.
				switch(index)
				{
					case 0:
						iSpecialTable = LG_F240_00;
						break;
					case 1:
						iSpecialTable = LG_F240_01;
						break;
					case 2:
						iSpecialTable = LG_F240_02;
						break;
					case 3:
						iSpecialTable = LG_F240_03;
						break;
					case 4:
						iSpecialTable = LG_F240_04;
						break;
					case 5:
						iSpecialTable = LG_F240_05;
						break;
					case 6:
						iSpecialTable = LG_F240_06;
						break;
					case 7:
						iSpecialTable = LG_F240_07;
						break;
					case 8:
						iSpecialTable = LG_F240_08;
						break;
				}
			}
			else
			{
				// Copies one row out of DefaultTable into the fresh array. For example, index 3
				// copies elements 30 to 39 to give {1000, 900, 1000, 2000, 12, 8, 23, 0, 0, 0}.
				// The caller gets its own copy on each call. An index below 0 or above 29 makes
				// arraycopy throw an IndexOutOfBoundsException.
				System.arraycopy(DefaultTable, index * 10, iSpecialTable, 0, 10);
			}
		}
		else
		{
			// Eight cases cover indexes 0 to 7, matching the count of 8 the constructor sets for
			// these three substrings.
			switch(index)
			{
				case 0:
					iSpecialTable = SMT211Table00;
					break;
				case 1:
					iSpecialTable = SMT211Table01;
					break;
				case 2:
					iSpecialTable = SMT211Table02;
					break;
				case 3:
					iSpecialTable = SMT211Table03;
					break;
				case 4:
					iSpecialTable = SMT211Table04;
					break;
				case 5:
					iSpecialTable = SMT211Table05;
					break;
				case 6:
					iSpecialTable = SMT211Table06;
					break;
				case 7:
					iSpecialTable = SMT211Table07;
					break;
			}
		}
		// The result is a stored model array, a new copy of a default row, or the untouched zero
		// array.
		return iSpecialTable;
	}


	/**
	 * Re-runs GetTable with the stored index instead of keeping the last result. A default-model
	 * caller gets a new copy each time, and a model caller gets the same stored array. Before any
	 * GetTable call it returns the row for index 0.
	 */
	public int[] GetCurrentTable()
	{
		return GetTable(curTableIndex);
	}
}
