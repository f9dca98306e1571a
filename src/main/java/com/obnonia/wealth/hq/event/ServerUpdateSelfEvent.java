/*
 * Describes a server push that refreshes the watchlist: a count, a start position, a sort type, a
 * delete count and a PC-origin flag. The setters take int but store the start position as short
 * and the sort type as byte, so the getters return narrowed values. toString reports only the
 * start position, sort type and delete count.
 */
package com.obnonia.wealth.hq.event;

/**
 * FileName: ServerUpdateSelfEvent
 * Description: 自选推送刷新
 */

public class ServerUpdateSelfEvent {

    public int mServerSelfNum = 0;

    private short startPos;
    private byte sortType;
    private int delCount;

    private boolean isPCUpdate = false; //是否是PC端推送过来的数据

    public ServerUpdateSelfEvent(){

    }

    public ServerUpdateSelfEvent(int serverSelfNum) {
        this.mServerSelfNum = serverSelfNum;
    }

    /**
     * The cast keeps only the low 16 bits, so 40000 reads back as -25536.
     */
    public void setStartPos(int pos){
        startPos = (short) pos;
    }

    public short getStartPos(){
        return startPos;
    }

    /**
     * The cast keeps only the low 8 bits, so 200 reads back as -56.
     */
    public void setSortType(int type){
        sortType = (byte) type;
    }

    public byte getSortType(){
        return sortType;
    }

    public void setDelCount(int delCount) {
        this.delCount = delCount;
    }

    public int getDelCount() {
        return delCount;
    }

    public void setPCUpdateFlag(boolean isUpdatePC) {
        this.isPCUpdate = isUpdatePC;
    }

    public boolean getPCUpdateFlag() {
        return isPCUpdate;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[startPos:").append(startPos)
                .append("  sortType:").append(sortType)
                .append(" delCount:").append(delCount).append("]");
        return sb.toString();
    }
}
