/*
 * Singleton front for the user plugin. init loads the plugin from the factory, falling back to
 * SLSimpleDefaultUser. Each call forwards to the plugin and then mirrors the same call to
 * SLDataReport when that method is supported there. login waits for the SDK public key by
 * rescheduling itself through LoginRetryTask, which shares the loginAttempts counter. Every method
 * does nothing before init.
 */
package com.lorrato.sdk.plugin;

import android.os.Handler;

import com.lorrato.sdk.SLPluginFactory;
import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLUser;
import com.lorrato.sdk.SLUserExtraData;
import com.lorrato.sdk.impl.SLSimpleDefaultUser;

public class USLUser {
    private SLUser user;
    private static USLUser instance;
    /**
     * Counts the delayed login retries since the last login that found a key; it is reset only in
     * that case.
     */
    int loginAttempts;
    
    protected USLUser() {
    }
    
    public void customExtraData(String role) {
        if (this.user != null) {
            this.user.customExtraData(role);
            if (SLDataReport.getInstance().isSupport("customExtraData")) {
                SLDataReport.getInstance().customExtraData(role);
            }
        }
    }
    
    public void exit() {
        if (this.user != null) {
            this.user.exit();
            if (SLDataReport.getInstance().isSupport("exit")) {
                SLDataReport.getInstance().exit();
            }
        }
    }
    
    public static USLUser getInstance() {
        if (USLUser.instance == null) {
            USLUser.instance = new USLUser();
        }
        return USLUser.instance;
    }
    
    public void init() {
        // The fallback guarantees that user is non-null after init, so the null checks below only
        // matter before init.
        this.user = (SLUser)SLPluginFactory.getInstance().initPlugin(1);
        if (this.user == null) {
            this.user = new SLSimpleDefaultUser();
        }
    }
    
    public boolean isSupport(String method) {
        return this.user == null ? false : this.user.isSupportMethod(method);
    }
    
    /**
     * With no key, each call while loginAttempts is 0 through 4 schedules one retry 1.5 s later.
     * That gives up to five retries, about 7.5 s in all. Once loginAttempts reaches 5, the call
     * returns without logging in or reporting.
     */
    public void login() {
        if (this.user != null) {
            if (SLSDK.getInstance().getPublicKey() == null) {
                // Public key not ready yet: retry a limited number of times
                if (this.loginAttempts < 5) {
                    // new Handler() binds to the calling thread's Looper, so this path needs a
                    // thread that has one, such as the main thread.
                    new Handler().postDelayed(new LoginRetryTask(this), 1500L);
                    return;
                }
            }
            else {
                // Reset before delegating, so a later login that finds no key gets a fresh five
                // retries.
                this.loginAttempts = 0;
                this.user.login();
                if (SLDataReport.getInstance().isSupport("login")) {
                    SLDataReport.getInstance().login();
                }
            }
        }
    }
    
    /**
     * A custom token login is not mirrored to data reporting.
     */
    public void login(String loginToken) {
        if (this.user != null) {
            this.user.loginCustom(loginToken);
        }
    }
    
    public void loginResponse(String loginResToken) {
        if (this.user != null) {
            this.user.loginResponse(loginResToken);
            if (SLDataReport.getInstance().isSupport("loginResponse")) {
                SLDataReport.getInstance().loginResponse(loginResToken);
            }
        }
    }
    
    public void logout() {
        if (this.user != null) {
            this.user.logout();
            if (SLDataReport.getInstance().isSupport("logout")) {
                SLDataReport.getInstance().logout();
            }
        }
    }
    
    public void postGiftCode(String code) {
        if (this.user != null) {
            this.user.postGiftCode(code);
        }
    }
    
    public void showAccountCenter() {
        if (this.user != null) {
            this.user.showAccountCenter();
        }
    }
    
    public void submitExtraData(SLUserExtraData extraData) {
        if (this.user != null) {
            this.user.submitExtraData(extraData);
            if (SLDataReport.getInstance().isSupport("submitExtraData")) {
                SLDataReport.getInstance().submitExtraData(extraData);
            }
        }
    }
    
    public void switchLogin() {
        if (this.user != null) {
            this.user.switchLogin();
            if (SLDataReport.getInstance().isSupport("switchLogin")) {
                SLDataReport.getInstance().switchLogin();
            }
        }
    }
}
