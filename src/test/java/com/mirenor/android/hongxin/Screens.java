package com.mirenor.android.hongxin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.mitetix.mylibrary.base.ActivityManager;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: does the host's part (starts activities as Android would) against the replacement server. */
public final class Screens {
    private Screens() {
    }

    /** Starts the launcher activity of the manifest. */
    public static Activity launch() {
        // A start is a new process: no screen of an earlier test is still subscribed to the event bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Nor does the support FileProvider still hold the storage paths of an earlier test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Nor does the app's activity stack still hold the screens of an earlier test.
        ReflectionHelpers.setStaticField(ActivityManager.class, "mActivityList", null);
        // Nor does the local broadcast manager still deliver to the screens of an earlier test.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // ButterKnife turns clicks back on from the main looper; a test that ended before that ran leaves them off.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves a value in the app's own preference store, as the app's screens do. */
    public static void saveLogin(String account, String pwd) {
        RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE).edit()
                .putString("user_account", account).putString("user_pwd", pwd).commit();
    }

    /**
     * Lets the main looper run until the replacement server has answered every call and the answers have been
     * delivered: at least half a second, then half a second with nothing to do anywhere, at most two seconds.
     */
    public static void idle() {
        int quiet = 0;
        for (int i = 0; i < 40 && (i < 10 || quiet < 10); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = working() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the server, the main looper or a worker thread (the app's own, Volley's, Glide's) still has work. */
    private static boolean working() {
        if (StubServer.busy() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ((t.getName().startsWith("Thread-") || t.getName().startsWith("glide-")) && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Follows the activities that the given one started, up to the last; returns the one showing. */
    public static Activity follow(Activity from) {
        Activity current = from;
        for (int i = 0; i < 10; i++) {
            Intent next = nextScreen(current);
            if (next == null) {
                return current;
            }
            current = start(next);
        }
        return current;
    }

    /** The next activity of this app that the given one started (system intents such as permission requests are passed over). */
    public static Intent nextScreen(Activity from) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null && next.getComponent() == null) {
            // not a screen of the app
        }
        return next;
    }

    /** The texts of the visible TextViews (hints of empty fields) of an activity, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() == 0 && tv instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
