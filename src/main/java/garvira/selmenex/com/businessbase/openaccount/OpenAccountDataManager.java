/*
 * Keeps one shared OpenAccountData in a static field and reads two progress values from the
 * logged-in user's account.
 */
package garvira.selmenex.com.businessbase.openaccount;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.businessbase.passport.UserAccount;

public class OpenAccountDataManager {
    /**
     * Reset replaces this object, so any reference taken earlier keeps pointing at the old data.
     */
    public static OpenAccountData openAccountData = new OpenAccountData();

    public static void resetOpenAccountData() {
        openAccountData = new OpenAccountData();
    }

    /**
     * Gives -1 when not logged in, else the account's openAccountStatus.
     */
    public static int getOpenAccountProgress() {
        int progress = -1;
        if (PassportManager.getInstance().isLogin()) {
            UserAccount userAccount = PassportManager.getInstance().gerUserAccount();
            progress = userAccount.openAccountStatus;
        }
        return progress;
    }

    /**
     * Same check, reading inKing instead.
     */
    public static int getInKingProgress() {
        int inKingProgress = -1;
        if (PassportManager.getInstance().isLogin()) {
            UserAccount userAccount = PassportManager.getInstance().gerUserAccount();
            inKingProgress = userAccount.inKing;
        }
        return inKingProgress;
    }

}
