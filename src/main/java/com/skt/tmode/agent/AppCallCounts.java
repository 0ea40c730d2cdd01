package com.skt.tmode.agent;

/**
 * The badge counts that apps posted, one per app shown on the home screen.
 */
public class AppCallCounts {
    public int rcsCount;
    public int kakaoTalkCount;
    public int lineCount;
    public int daumAirCount;
    public int ticTocCount;
    public int skafAppCount;
    public int emailCount;
}
