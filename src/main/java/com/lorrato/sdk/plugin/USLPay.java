/*
 * Holds the pay plugin loaded from the factory, falling back to SLSimpleDefaultPay when none is
 * configured, and forwards pay and support checks to it.
 */
package com.lorrato.sdk.plugin;

import com.lorrato.sdk.SLPay;
import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.SLPluginFactory;
import com.lorrato.sdk.impl.SLSimpleDefaultPay;

public class USLPay {
    protected SLPay payPlugin;
    
    protected USLPay() {
    }
    
    /**
     * Does nothing until init has set payPlugin.
     */
    protected void pay(SLPayParams params) {
        if (payPlugin != null) {
            payPlugin.pay(params);
        }
    }
    
    public void init() {
        payPlugin = (SLPay)SLPluginFactory.getInstance().initPlugin(SLPay.PLUGIN_TYPE);
        // The fallback guarantees that payPlugin is non-null after init.
        if (payPlugin == null) {
            payPlugin = new SLSimpleDefaultPay();
        }
    }
    
    public boolean isSupport(String method) {
        return payPlugin == null ? false : payPlugin.isSupportMethod(method);
    }
}
