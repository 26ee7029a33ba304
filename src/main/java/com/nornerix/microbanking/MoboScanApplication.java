/*
 * Sets the static instance and opens the database in onCreate, which runs before any activity, so
 * getInstance and getDaoSession return null only before that point. One writable database file,
 * "microbanking-db", and one DaoSession are made per process and shared by every caller.
 */
package com.nornerix.microbanking;

import android.app.Application;

import com.nornerix.microbanking.model.DaoMaster;
import com.nornerix.microbanking.model.DaoSession;

/**
 * Opens the greenDAO database once per process; activities and network classes reach the
 * DaoSession through this instance.
 */
public class MoboScanApplication extends Application {

    private static MoboScanApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "microbanking-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static MoboScanApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
