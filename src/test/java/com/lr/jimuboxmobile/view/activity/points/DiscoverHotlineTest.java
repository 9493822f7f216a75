package com.lr.jimuboxmobile.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/** The discover tab's customer service: its list shows the hotline of the stand-in's hello info. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class DiscoverHotlineTest {
    private final Launcher launcher = new Launcher();

    @Test
    public void theCustomerServiceListShowsTheHotlineOfTheHelloInfo() {
        ARouter.getInstance().build("/app/main").withBoolean("app_start", true).navigation();
        MainActivity main = launcher.follow(MainActivity.class);
        main.findViewById(R.id.navigation_search).performClick();
        int qa = main.getResources().getIdentifier("search_item_qa", "id", main.getPackageName());
        Host.waitFor("the discover tab", () -> main.findViewById(qa) != null);
        Host.tap(main.findViewById(qa));

        Host.waitFor("the customer service list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView phones = (ListView) popup.getContentView().findViewById(R.id.list);
        Host.waitFor("the hotline row", () -> phones.getChildCount() > 0);
        assertEquals("客服热线", ((TextView) phones.getChildAt(0).findViewById(R.id.phone_name)).getText().toString());
        assertEquals("400-000-0000", ((TextView) phones.getChildAt(0).findViewById(R.id.phone_number)).getText().toString());
    }
}
