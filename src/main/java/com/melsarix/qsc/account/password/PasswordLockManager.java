/*
 * Keeps a five-minute lockout for password verification. The locked flag and the lock start time
 * are held in fields and also written to default SharedPreferences, while the remaining-attempt
 * counter lives only in memory. The constructor restores the stored state, and isLocked clears the
 * lock once more than 300000 ms have passed since the start time. Subclasses decrement attempts on
 * each failure, set the lock and its start time when the counter reaches zero, and read
 * getLockCountdownText for the remaining-time label.
 */
package com.melsarix.qsc.account.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melsarix.qsc.http.base.BaseSessionHandler;

/**
 * 密码锁manager;
 * 设置和校验密码是同一个presenter;
 */
public class PasswordLockManager extends BaseSessionHandler {
    private boolean locked;
    private long lockStartTime;
    private int remainingAttempts;
    private Context context;

    public PasswordLockManager(Context context) {
        super(context);
        this.context = context;
        // The counter starts at five for each instance and is never read from storage, so a new
        // instance begins with five attempts whatever happened before.
        remainingAttempts = 5;
        initLockState();
    }

    private void initLockState() {
        locked = loadLocked();
        if (locked) {
            lockStartTime = getLockStartTime();
            // An expired lock is cleared at startup. If the flag is set but no start time was
            // stored, the default -1 makes the elapsed time exceed 300000 ms, so the lock is
            // dropped at once.
            if (System.currentTimeMillis() - lockStartTime > 5 * 60 * 1000) {
                setLocked(false);
                setLockStartTime(0);
            }
        }
    }

    protected boolean isLocked() {
        // The test is strictly greater than 300000 ms, so at exactly five minutes the lock still
        // holds; clearing also writes both values back to preferences.
        if (locked && System.currentTimeMillis() - lockStartTime > 5 * 60 * 1000) {
            setLocked(false);
            setLockStartTime(0);
        }
        return locked;
    }

    protected void setLocked(boolean locked) {
        this.locked = locked;
        saveLocked();
    }

    private void saveLocked() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean("password_lock", locked).apply();
    }

    private boolean loadLocked() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("password_lock", false);
    }

    protected void setLockStartTime(long lockStartTime) {
        this.lockStartTime = lockStartTime;
        saveLockStartTime();
    }

    private void saveLockStartTime() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putLong("password_lock_time_start", lockStartTime).apply();
    }

    protected long getLockStartTime() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getLong("password_lock_time_start", -1);
    }

    protected int getRemainingAttempts() {
        return remainingAttempts;
    }

    protected void decrementAttempts() {
        // The count floors at zero, so failures after a lockout never make it negative.
        if (remainingAttempts > 0) {
            remainingAttempts--;
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    /**
     * 密码锁倒计时;
     */
    public String getLockCountdownText() {
        String time = "";
        long now = System.currentTimeMillis();
        // A start time of 0 (cleared) or -1, or a start time in the future, yields the empty
        // string.
        if (lockStartTime <= now && lockStartTime > 0) {
            //[0, 5 min]
            long countDownMills = (5 * 60 * 1000) - (now - lockStartTime);
            // Example: a lock started 250000 ms ago leaves 50000 ms, shown as 50 with the seconds
            // suffix; under one second a fixed short text is shown.
            if (countDownMills < 60 * 1000) {
                //[0,60 sec]
                long second = countDownMills / 1000;
                if (second == 0) {
                    time = "稍";
                } else {
                    time = second + "秒";
                }
            } else if (countDownMills < 5 * 60 * 1000) {
                //[1,5] min
                long min = countDownMills / (60 * 1000);
                if (min == 0) {
                    time = "稍";
                } else {
                    time = min + "分钟";
                }
            } else {
                //锁时间大于等于5分钟;
                time = "5分钟";
            }
        } else {
            //没锁;
        }
        return time;
    }

    @Override
    public void unregisterEvents() {
    }
}
