/*
 * Retry step for USLUser.login. It counts one attempt on the shared loginAttempts field, then
 * calls login again.
 */
package com.lorrato.sdk.plugin;

final class LoginRetryTask implements Runnable {
    final USLUser user;
    
    LoginRetryTask(final USLUser user) {
        this.user = user;
    }
    
    public final void run() {
        this.user.loginAttempts++;
        this.user.login();
    }
}
