package me.jessyan.progressmanager.body;

/**
 * Part of a stand-in for ProgressManager (me.jessyan.progressmanager), written from this app's
 * calls: the state of one transfer.
 */
public class ProgressInfo {

    private final long id;
    private final long currentBytes;
    private final long contentLength;

    public ProgressInfo(long id, long currentBytes, long contentLength) {
        this.id = id;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    public long getId() {
        return id;
    }

    /**
     * Percentage done, 0 to 100; 0 while the length is unknown.
     */
    public int getPercent() {
        if (contentLength <= 0) {
            return 0;
        }
        return (int) (currentBytes * 100 / contentLength);
    }
}
