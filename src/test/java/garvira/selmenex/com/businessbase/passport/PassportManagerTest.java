package garvira.selmenex.com.businessbase.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import garvira.selmenex.com.businessbase.openaccount.OpenAccountDataManager;
import garvira.selmenex.com.businessbase.pub.PubContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PassportManagerTest {

    @After
    public void tearDown() {
        PubContext.context = null;
    }

    /** Logging in stores the account; the user counts as logged in while a mid is stored, and logout clears it. */
    @Test
    public void loginStateFollowsTheStoredAccount() {
        PubContext.context = RuntimeEnvironment.getApplication();
        PassportManager passport = PassportManager.getInstance();
        assertFalse(passport.isLogin());
        assertEquals(-1, OpenAccountDataManager.getOpenAccountProgress());

        passport.saveAccountInfo("{\"mid\":\"m1\",\"name\":\"Li\",\"openAccountStatus\":1,\"inKing\":2}");
        assertTrue(passport.isLogin());
        assertEquals("m1", passport.getMid());
        assertEquals(1, OpenAccountDataManager.getOpenAccountProgress());
        assertEquals(2, OpenAccountDataManager.getInKingProgress());

        passport.saveNickname("Wang");
        assertEquals("Wang", passport.getUserNickname());
        assertTrue(passport.isLogin());

        passport.clearAccountInfo();
        assertFalse(passport.isLogin());
        assertEquals(-1, OpenAccountDataManager.getInKingProgress());
    }

    /** A stored account without a mid, or text that is not JSON, is not a login; neither is a missing context. */
    @Test
    public void accountsWithoutMidAreNotLoggedIn() {
        PubContext.context = RuntimeEnvironment.getApplication();
        PassportManager passport = PassportManager.getInstance();

        passport.saveAccountInfo("{\"name\":\"Li\"}");
        assertFalse(passport.isLogin());

        passport.saveAccountInfo("not json");
        assertFalse(passport.isLogin());

        passport.saveAccountInfo("{\"mid\":\"m1\"}");
        PubContext.context = null;
        assertFalse(passport.isLogin());
    }
}
