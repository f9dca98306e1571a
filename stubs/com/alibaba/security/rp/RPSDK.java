package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for RPSDK (com.alibaba.security.rp), an identity verification service that is not
 * rebuilt here; written from this app's calls.
 * <p>
 * No verification can take place here, so every {@link #start} answers {@link AUDIT#AUDIT_PASS}
 * ("verified"), on the main thread, and the account-opening wizard goes on past its identity step.
 * Only a test may set another answer, with {@link #setAuditResultForTest}.
 */
public class RPSDK {

    public enum RPSDKEnv {
        RPSDKEnv_ONLINE
    }

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    private static volatile AUDIT auditResult = AUDIT.AUDIT_PASS;

    public static void initialize(RPSDKEnv env, Context context) {
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        final AUDIT result = auditResult;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(result);
            }
        });
    }

    /** For tests only: the answer the following start calls give (null restores AUDIT_PASS). */
    public static void setAuditResultForTest(AUDIT result) {
        auditResult = result == null ? AUDIT.AUDIT_PASS : result;
    }
}
