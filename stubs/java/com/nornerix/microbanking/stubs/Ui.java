package com.nornerix.microbanking.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Stands in for the time a person waits on a screen: runs the main looper (moving its clock on, so
 * frames and short delays run) until no bank request is in flight and the looper has been idle for
 * a moment, at most about ten seconds.
 */
public final class Ui {

    private Ui() {
    }

    public static void settle() {
        BankServer bank = BankServer.start();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(10));
            long now = System.currentTimeMillis();
            if (bank.inFlight() > 0 || callInFlight() || !looper.isIdle()) {
                quietSince = now;
            } else if (now - quietSince >= 100) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** OkHttp names its thread after the URL while a call (and its callback) runs. */
    private static boolean callInFlight() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            if (threads[i].getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }
}
