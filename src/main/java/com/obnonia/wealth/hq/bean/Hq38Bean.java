/*
 * Holds a request that carries separate sort types and field lists for three groups named A, H and
 * X, plus start position, count, push flag and page ID.
 */
package com.obnonia.wealth.hq.bean;

public class Hq38Bean {
    public byte sortType;
    public byte sortTypeH;
    public short stratPos;
    public short requsetNum;
    public byte pushFlag; //订阅标志0为不订阅1为订阅,

    public byte[] requestFiledA;
    public byte[] requestFiledH;
    public byte[] requestFiledX;

    public int pageId;

    /**
     * Each instance gets new arrays, so changing one bean's field list leaves other beans
     * untouched. A and H start with the same eight IDs, and X starts with two.
     */
    public Hq38Bean(){
        requestFiledA = new byte[]{(byte) 32, (byte) 10, (byte) 5, (byte) 19, (byte) 23, (byte) 9, (byte) 1, (byte) 11};
        requestFiledH = new byte[] {(byte) 32, (byte) 10, (byte) 5, (byte) 19, (byte) 23, (byte) 9, (byte) 1, (byte) 11};
        requestFiledX = new byte[]{(byte) 1, (byte) 2};
    }

}
