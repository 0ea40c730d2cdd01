package com.skt.tmode.agent;

import android.app.Service;
import android.os.Binder;

/**
 * A binder within this process that hands the bound service itself to the caller.
 */
public class ServiceBinder extends Binder {
    private final Service owner;

    public ServiceBinder(Service owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}
