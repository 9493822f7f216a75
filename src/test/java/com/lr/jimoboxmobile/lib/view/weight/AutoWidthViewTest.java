package com.lr.jimoboxmobile.lib.view.weight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import host.AppRunner;
import host.Host;
import host.HostApplication;

/** The tag row on one line: its arrow and end text beside the tags, through later layout passes. */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class AutoWidthViewTest {

    @Test
    public void aSingleLineOfTagsKeepsOneArrowThroughLaterLayoutPasses() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AutoWidthView tags = new AutoWidthView(screen);
        tags.setSingleLine(true);
        tags.setTags(Arrays.asList("全部", "1-3个月", "3-6个月"));
        screen.setContentView(tags, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Host.idle(200);
        int shown = tags.getChildCount();

        // the screen is laid out again, as on any change around the row
        for (int pass = 0; pass < 3; pass++) {
            tags.requestLayout();
            Host.idle(200);
        }

        assertEquals(shown, tags.getChildCount());
        int arrows = 0;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i) instanceof ImageView) {
                arrows++;
            }
        }
        assertEquals(1, arrows);
    }
}
