package com.basic.framework.http.httpAnnotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.basic.framework.config.FrameworkConfig;
import com.basic.framework.http.ICreateDataCallback;
import com.basic.framework.http.httpAnnotation.annotation.HttpMethod;
import com.basic.framework.http.httpAnnotation.annotation.HttpRequstParam;
import com.basic.framework.http.httpAnnotation.annotation.Param;
import com.basic.framework.http.httpAnnotation.annotation.ResponseCallback;
import com.basic.framework.http.httpAnnotation.annotation.UploadParam;
import com.basic.framework.http.httpAnnotation.enums.HttpMethodType;
import com.basic.framework.http.httpAnnotation.enums.ResultType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Every host request goes through HttpModelFactory: an annotated interface becomes an OkHttp call
 * to FrameworkConfig's address, and the reply comes back to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpModelFactoryTest {

    public static class Account {
        String name;
        int level;
    }

    interface AccountModel {
        @HttpRequstParam(alias = "login", urlPath = "/scs-api/passport/login")
        @HttpMethod(HttpMethodType.POST)
        void login(@Param Map map, @ResponseCallback ICreateDataCallback<Account> callback);

        @HttpRequstParam(alias = "accounts", urlPath = "/scs-api/accounts", resultType = ResultType.LIST)
        @HttpMethod(HttpMethodType.GET)
        void accounts(@Param Map map, @ResponseCallback ICreateDataCallback<Account> callback);

        @HttpRequstParam(alias = "accounts", urlPath = "/scs-api/accounts", resultType = ResultType.LIST)
        @HttpMethod(HttpMethodType.GET)
        void accountsOf(@Param JSONObject json, @ResponseCallback ICreateDataCallback<Account> callback);

        @HttpRequstParam(alias = "avatar", urlPath = "/scs-api/avatar")
        @HttpMethod(HttpMethodType.UPLOAD)
        void avatar(@UploadParam Map<String, File> files, @Param Map map, @ResponseCallback ICreateDataCallback<Account> callback);
    }

    /** Records what reaches it; parses the body with Gson as the host's callbacks do. */
    abstract static class Recorder<T> implements ICreateDataCallback<T> {
        String raw;
        T object;
        List<T> list;
        String failure;
        int lastProgress = -1;

        @Override public void uploadProgress(int progress, boolean done) { lastProgress = progress; }
        @Override public void onResponse(String response) { raw = response; }
        @Override public T createObject(String response, Type type) { return new Gson().fromJson(response, type); }
        @Override public List<T> createArray(String response, Type type) {
            List<T> items = new ArrayList<>();
            JsonArray array = new JsonParser().parse(response).getAsJsonArray();
            for (JsonElement element : array) {
                items.add(new Gson().<T>fromJson(element, type));
            }
            return items;
        }
        @Override public boolean intercept(String response) { return false; }
        @Override public void onCreateObjectSucceed(T object) { this.object = object; }
        @Override public void onCreateListSucceed(List<T> list) { this.list = list; }
        @Override public Map<String, String> heads() { return null; }
        @Override public Object tag() { return null; }
        @Override public void onResponseFailure(String message) { failure = message; }
        @Override public String getServerErrorStr() { return "server unavailable"; }

        boolean done() { return object != null || list != null || failure != null; }
    }

    private MockWebServer server;
    private AccountModel model;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        FrameworkConfig.setUrlAddress("http://127.0.0.1:" + server.getPort());
        model = HttpModelFactory.getHttpModel(AccountModel.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(Recorder<?> recorder) throws InterruptedException {
        for (int i = 0; i < 1000 && !recorder.done(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void postSendsTheParamsAsJsonAndParsesTheObject() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"zhang\",\"level\":3}"));
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        Recorder<Account> recorder = new Recorder<Account>() {};

        model.login(params, recorder);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/scs-api/passport/login", request.getPath());
        assertEquals("13800000000", new JSONObject(request.getBody().readUtf8()).getString("phone"));
        await(recorder);
        assertEquals("{\"name\":\"zhang\",\"level\":3}", recorder.raw);
        assertEquals("zhang", recorder.object.name);
        assertEquals(3, recorder.object.level);
        assertNull(recorder.failure);
    }

    @Test
    public void getPutsTheParamsInTheQueryAndParsesAList() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"name\":\"a\"},{\"name\":\"b\"}]"));
        Map<String, String> params = new HashMap<>();
        params.put("page", "2");
        Recorder<Account> recorder = new Recorder<Account>() {};

        model.accounts(params, recorder);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/scs-api/accounts?page=2", request.getPath());
        assertEquals(0, request.getBodySize());
        await(recorder);
        assertEquals(2, recorder.list.size());
        assertEquals("b", recorder.list.get(1).name);
    }

    @Test
    public void getEncodesEachValueSoItStaysOneParameter() throws Exception {
        server.enqueue(new MockResponse().setBody("[]"));
        Map<String, String> params = new HashMap<>();
        params.put("name", "a b&c=1");

        model.accounts(params, new Recorder<Account>() {});

        assertEquals("/scs-api/accounts?name=a+b%26c%3D1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void getWithJsonParamsSendsWholeNumbersAsWritten() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"name\":\"a\"}]"));
        Recorder<Account> recorder = new Recorder<Account>() {};

        model.accountsOf(new JSONObject().put("page", 2), recorder);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/scs-api/accounts?page=2", request.getPath());
        await(recorder);
        assertEquals(1, recorder.list.size());
    }

    @Test
    public void uploadSendsAMultipartFormWithFileAndFields() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"ok\"}"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write("picture-bytes".getBytes("UTF-8"));
        out.close();
        Map<String, File> files = new HashMap<>();
        files.put("front", file);
        Map<String, String> params = new HashMap<>();
        params.put("side", "front");
        Recorder<Account> recorder = new Recorder<Account>() {};

        model.avatar(files, params, recorder);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"front\"; filename=\"android_file_"));
        assertTrue(body.contains("picture-bytes"));
        assertTrue(body.contains("name=\"side\""));
        await(recorder);
        assertEquals("ok", recorder.object.name);
        assertEquals(100, recorder.lastProgress);
    }

    @Test
    public void uploadWithAnEmptyFieldStillSendsTheFile() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"ok\"}"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write("back-bytes".getBytes("UTF-8"));
        out.close();
        Map<String, File> files = new HashMap<>();
        files.put("back", file);
        Map<String, String> params = new HashMap<>();
        params.put("side", "back");
        params.put("remark", null);
        Recorder<Account> recorder = new Recorder<Account>() {};

        model.avatar(files, params, recorder);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("back-bytes"));
        assertTrue(body.contains("name=\"side\""));
        await(recorder);
        assertEquals("ok", recorder.object.name);
    }

    @Test
    public void aServerErrorReportsTheCallbacksErrorText() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"name\":\"ignored\"}"));
        Recorder<Account> recorder = new Recorder<Account>() {};

        model.login(new HashMap<String, String>(), recorder);

        await(recorder);
        assertEquals("server unavailable", recorder.failure);
        assertNull(recorder.object);
    }

    @Test
    public void aFailedConnectionReportsTheIoError() throws Exception {
        server.shutdown();
        Recorder<Account> recorder = new Recorder<Account>() {};

        model.login(new HashMap<String, String>(), recorder);

        await(recorder);
        assertNotNull(recorder.failure);
        assertTrue(!"server unavailable".equals(recorder.failure));
        assertNull(recorder.object);
    }
}
