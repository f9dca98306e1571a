package com.selmenex.garvira.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.HostApiRule.await;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import chat.icloudsoft.userwebchatlib.ui.activity.SessionDetailsActivity;

import com.selmenex.garvira.R;
import com.selmenex.garvira.bean.main.BannerBean;
import com.selmenex.garvira.model.Api;
import com.selmenex.garvira.model.ICreateDataCallbackImp;
import com.selmenex.garvira.presenter.StockBannerPresenter;
import com.selmenex.garvira.view.information.InformationInfoFragment;
import com.selmenex.garvira.view.information.InformationLiveFragment;
import com.selmenex.garvira.view.information.InformationNoviceFragment;
import com.selmenex.garvira.view.zhibo.LiveRoomWatcherActivity;
import com.selmenex.garvira.view.zhibo.StockPlayerRoomActivity;
import com.selmenex.garvira.widget.FloatWindowService;
import com.selmenex.garvira.widget.ecogallery.WGallery;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Users;
import standin.host.HostApiRule;

/** The main screen's home, discovery and mine tabs show what the host stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public HostApiRule host = new HostApiRule();

    private MainActivity main;

    private void openTab(int index) throws Exception {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T find(Class<T> type, FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
            T child = f.isAdded() ? find(type, f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static int pages(View banner) {
        return ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount();
    }

    /** Home: the banners of its slot, the article gallery, the portfolio cards with their return, the trade tile, the update offer. */
    @Test
    public void homeTabShowsBannersArticlesPortfoliosAndTheUpdate() throws Exception {
        Users.User u = Users.shared().register("13900000030", "abc12345");
        u.extra.put("openAccountStatus", 1);
        u.extra.put("inKing", 2);
        HostApiRule.loginAs(u.phone);
        MainMainFragment.canShowUpdateTips = true;
        openTab(0);
        MainMainFragment home = find(MainMainFragment.class, main.getSupportFragmentManager());
        ListView list = home.getView().findViewById(R.id.fg_main_list_view);
        await(() -> rows(list) == 1 && pages(home.getView().findViewById(R.id.main_page_top_banner)) == 2
                && ShadowDialog.getLatestDialog() != null);
        JSONObject card = host.post("/scs-api/groupStock/appIndexInfo").getJSONObject("result").getJSONObject("stock")
                .getJSONArray("result").getJSONObject(0);
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(((TextView) first.findViewById(R.id.item_group_name_1)).getText().toString().contains(card.getString("groupName")));
        assertTrue(((TextView) first.findViewById(R.id.item_group_total_return_rate_1)).getText().toString().contains(card.getString("totalReturnRate")));
        WGallery gallery = home.getView().findViewById(R.id.viewpager_wgallery);
        assertEquals(4, gallery.getAdapter().getCount());
        // laid out after the articles came, it still opens on the second one
        await(() -> gallery.getWidth() > 0);
        assertEquals(1, gallery.getSelectedItemPosition());
        assertEquals(main.getString(R.string.main_page_item_trade),
                ((TextView) home.getView().findViewById(R.id.main_page_item_text_b)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Discovery: the news with its banner, the beginners' school and the live rooms with the recorded videos. */
    @Test
    public void discoveryTabShowsNewsSchoolAndLive() throws Exception {
        openTab(3);
        await(() -> find(InformationInfoFragment.class, main.getSupportFragmentManager()) != null);
        View news = find(InformationInfoFragment.class, main.getSupportFragmentManager()).getView();
        await(() -> rows(news.findViewById(R.id.fg_information_list_view)) == 6);
        ViewPager types = main.findViewById(R.id.viewpager_information_type);
        types.setCurrentItem(1, false);
        await(() -> find(InformationNoviceFragment.class, main.getSupportFragmentManager()) != null);
        View school = find(InformationNoviceFragment.class, main.getSupportFragmentManager()).getView();
        await(() -> rows(school.findViewById(R.id.information_main_novice_list)) == 4);
        ListView videos = liveList(types);
        ViewGroup rooms = videos.findViewById(R.id.zhibo_item_list_layout);
        assertEquals(2, rooms.getChildCount());
        assertEquals("港股早盘直播", ((TextView) rooms.getChildAt(0).findViewById(R.id.info_live_item_title)).getText().toString());
        assertEquals(1, pages(news.findViewById(R.id.main_page_top_banner)));
    }

    private ListView liveList(ViewPager types) throws Exception {
        types.setCurrentItem(2, false);
        await(() -> find(InformationLiveFragment.class, main.getSupportFragmentManager()) != null);
        ListView videos = find(InformationLiveFragment.class, main.getSupportFragmentManager()).getView()
                .findViewById(R.id.information_main_jiajininfor_list);
        await(() -> rows(videos) == 3 && videos.getHeaderViewsCount() == 1);
        return videos;
    }

    private static VideoView player(View v) {
        if (v instanceof VideoView) return (VideoView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            VideoView p = player(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** Live: a room on air opens, signs in to the room with the server's signature and plays its stream; a video opens its player. */
    @Test
    public void liveRoomStartsAndVideoOpens() throws Exception {
        HostApiRule.loginAs("13800000002");
        openTab(3);
        await(() -> main.findViewById(R.id.viewpager_information_type) != null);
        ListView videos = liveList(main.findViewById(R.id.viewpager_information_type));
        ((ViewGroup) videos.findViewById(R.id.zhibo_item_list_layout)).getChildAt(0).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals("room1001", room.getStringExtra("liveRoomId"));
        LiveRoomWatcherActivity watcher = Robolectric.buildActivity(LiveRoomWatcherActivity.class, room).setup().get();
        await(() -> player(watcher.getWindow().getDecorView()) != null);
        assertEquals(host.server.base() + "/media/room1001.flv", shadowOf(player(watcher.getWindow().getDecorView())).getVideoURIString());

        videos.performItemClick(videos.getAdapter().getView(2, null, videos), 2, 0);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(StockPlayerRoomActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(host.server.base() + "/media/v2002.mp4", video.getStringExtra("vidoeUrl"));
    }

    /** The floating player a closed room leaves: a second stream replaces the first, and the system's restart with no intent is survived. */
    @Test
    public void floatingWindowPlaysOneStreamAtATime() throws Exception {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), FloatWindowService.class)
                .putExtra("vidoeUrl", host.server.base() + "/media/room1001.flv");
        ServiceController<FloatWindowService> floating = Robolectric.buildService(FloatWindowService.class, play).create();
        floating.startCommand(0, 1).startCommand(0, 2);
        floating.get().onStartCommand(null, 0, 3);
        int players = 0;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService("window"))).getViews()) {
            if (player(v) != null) players += ((ViewGroup) player(v).getParent()).getChildCount();
        }
        assertEquals(1, players);
    }

    /** Mine: the user's nickname, the unread-message dot, and the customer service's online chat. */
    @Test
    public void mineTabShowsTheProfileAndCustomerService() throws Exception {
        Users.User u = HostApiRule.loginAs("13800000002");
        openTab(4);
        MainMineFragment mine = find(MainMineFragment.class, main.getSupportFragmentManager());
        await(() -> mine.getView().findViewById(R.id.titlebar_message_reddot).getVisibility() == View.VISIBLE);
        assertEquals(u.nickname, ((TextView) mine.getView().findViewById(R.id.mine_nickname)).getText().toString());
        mine.getView().findViewById(R.id.large_layout_mine_item_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_online_service).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(SessionDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(u.mid, chat.getStringExtra("custId"));
    }

    /** A stock request that the server answers with an error status, or that cannot reach it, ends in the callback's failure. */
    @Test
    public void stockRequestFailureReachesTheCallback() throws Exception {
        List<String> failures = new ArrayList<>();
        Api api = new StockBannerPresenter(null, null).createApi(new ICreateDataCallbackImp<BannerBean>() {
            @Override
            protected void onFailure(String message) {
                failures.add(message);
            }
        });
        api.getGsonFormat(); // a path the server does not have
        await(() -> failures.size() == 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nwd_server_unavailable), failures.get(0));
        host.server.stop();
        api.getGsonFormat();
        await(() -> failures.size() == 2);
    }
}
