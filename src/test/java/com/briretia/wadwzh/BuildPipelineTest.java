package com.briretia.wadwzh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources that aapt compiled reach Robolectric: an app layout inflates through R. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void appLayoutInflatesThroughGeneratedR() {
        Application app = RuntimeEnvironment.getApplication();
        ViewGroup root = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.splash_activity, null);
        assertEquals(app.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
    }
}
