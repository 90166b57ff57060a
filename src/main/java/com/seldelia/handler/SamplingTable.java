package com.seldelia.handler;

public class SamplingTable {
	/**
	 * Microphone sample rates tried in turn, highest first. maxSampleCount must match this
	 * length.
	 */
	int[] defaultTable = {44100, 22050, 16000, 11025, 8000};

	public SamplingTable(String modelName) {
		curSampleIndex = 0;
		maxSampleCount = 5;
		strModel = modelName;
	}

	public int getMaxSampleCount() {
		return maxSampleCount;
	}

	public int GetTable(int index)
	{
		curSampleIndex = index;
		return defaultTable[index];
	}

	public int GetCurrentTable()
	{
		return defaultTable[curSampleIndex];
	}

	int maxSampleCount = 5;
	int curSampleIndex = 0;
	String strModel;
}
