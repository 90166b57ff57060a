/*
 * Holds six fixed level values and remembers the index last read through GetTable, so
 * GetCurrentTable returns that value again.
 */
package com.seldelia.handler;

public class LevelTable {
	int[] defaultTable = {8192,6144,4096,2048,1024,12288};

	public LevelTable(String modelName) {
		curLevelIndex = 0;
		maxLevelCount = 6;
		strModel = modelName;
	}
	
	public int getMaxLevelCount() {
		return maxLevelCount;
	}
	
	public int getCurLevelIndex() {
		return curLevelIndex;
	}
	
	/**
	 * GetTable(2) stores index 2 and returns 4096; an out-of-range index is stored before the
	 * array access throws.
	 */
	public int GetTable(int index)
	{
		curLevelIndex = index;
		return defaultTable[index];
	}
	
	public int GetCurrentTable()
	{
		return defaultTable[curLevelIndex];
	}
			
	
	int maxLevelCount = 6;
	int curLevelIndex = 0;
	String strModel;
}
