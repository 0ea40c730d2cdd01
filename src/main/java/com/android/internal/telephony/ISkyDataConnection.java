package com.android.internal.telephony;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface between processes. Every method has a fixed transaction code, and Stub and its
 * Proxy must agree on that code.
 */
public interface ISkyDataConnection
        extends IInterface
{

    /**
     * Every method, including those that return nothing, can throw RemoteException when the call
     * to the other process fails.
     */
    public abstract void checkPSRejectState()
            throws RemoteException;

    public abstract boolean getDataConnectionMode()
            throws RemoteException;

    public abstract boolean getDataConnectivityPopup()
            throws RemoteException;

    public abstract boolean getDataRoamingEnabled()
            throws RemoteException;

    public abstract boolean getLteRoamingMode()
            throws RemoteException;

    public abstract boolean getPolicyDataEnabled()
            throws RemoteException;

    public abstract boolean getSKTSimCheck()
            throws RemoteException;

    public abstract boolean isNetworkRoaming()
            throws RemoteException;

    public abstract void resetDataOnRoaming()
            throws RemoteException;

    public abstract boolean resumeDataCall()
            throws RemoteException;

    public abstract void setDataConnectionMode(boolean flag)
            throws RemoteException;

    public abstract void setDataConnectivityPopup(boolean flag)
            throws RemoteException;

    public abstract void setDataOnRoamingEnabledUI(boolean flag)
            throws RemoteException;

    public abstract void setDataRoamingEnable(boolean flag)
            throws RemoteException;

    public abstract void setLteRoamingMode(boolean flag)
            throws RemoteException;

    public abstract boolean suspendDataCall()
            throws RemoteException;
}
