package garvira.selmenex.com.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import garvira.selmenex.com.businessbase.passport.PassportManager;
import garvira.selmenex.com.businessbase.pub.PubContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterForObnoniaJSONParserTest {

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        PubContext.context = application;
        RouterForObnonia.context = application;
    }

    @After
    public void tearDown() {
        PubContext.context = null;
        RouterForObnonia.context = null;
    }

    private String nextStartedUri() {
        Intent intent = shadowOf(application).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /** The SDK's page requests open the host pages by their jystock:// addresses; logout also clears the account. */
    @Test
    public void pageMessagesOpenTheirHostPages() {
        RouterForObnoniaJSONParser.sendData("{\"from\":\"obnonia\",\"type\":\"jumpToOpenAccount\"}");
        assertEquals("jystock://openaccount", nextStartedUri());

        RouterForObnoniaJSONParser.sendData("{\"type\":\"forgetHkTradePwd\"}");
        assertEquals("jystock://setstocktransactionpwd", nextStartedUri());

        PassportManager.getInstance().saveAccountInfo("{\"mid\":\"m1\"}");
        RouterForObnoniaJSONParser.sendData("{\"type\":\"logout\"}");
        assertEquals("jystock://kickoff", nextStartedUri());
        assertFalse(PassportManager.getInstance().isLogin());
    }

    /** The SDK asks whether the account is open: only a logged-in user with status 1 and InKing 2 gets "true". */
    @Test
    public void openAccountQueryAnswersFromTheStoredProgress() throws Exception {
        String query = "{\"type\":\"isOpenAccountSuccess\"}";
        assertEquals("false", new JSONObject(RouterForObnoniaJSONParser.sendData(query)).getString("result"));

        PassportManager.getInstance().saveAccountInfo("{\"mid\":\"m1\",\"openAccountStatus\":1,\"inKing\":1}");
        JSONObject answer = new JSONObject(RouterForObnoniaJSONParser.getData(query));
        assertEquals("isOpenAccountSuccess", answer.getString("type"));
        assertEquals("false", answer.getString("result"));

        PassportManager.getInstance().saveAccountInfo("{\"mid\":\"m1\",\"openAccountStatus\":1,\"inKing\":2}");
        assertEquals("true", new JSONObject(RouterForObnoniaJSONParser.sendData(query)).getString("result"));
        assertEquals("true", new JSONObject(RouterForObnoniaJSONParser.getData(query)).getString("result"));
    }

    /** A message that is not JSON does nothing and gets an empty answer; an unknown type gets only the sender tag. */
    @Test
    public void malformedAndUnknownMessagesDoNothing() throws Exception {
        assertEquals("", RouterForObnoniaJSONParser.sendData("not json"));
        JSONObject answer = new JSONObject(RouterForObnoniaJSONParser.sendData("{\"type\":\"unknown\"}"));
        assertTrue(answer.has("from"));
        assertFalse(answer.has("type"));
        assertNull(nextStartedUri());
    }
}
