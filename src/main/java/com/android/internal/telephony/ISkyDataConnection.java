package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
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

/**
 * Server side. A subclass supplies the ISkyDataConnection methods, and onTransact unpacks each
 * call into one of them.
 */
public static abstract class Stub extends Binder
        implements ISkyDataConnection
{

	/**
	 * Returns null for a null Binder. In the same process it returns the local object, so calls
	 * skip parceling. Otherwise it returns a Proxy.
	 */
	public static ISkyDataConnection asInterface(IBinder ibinder)
	{
		if (ibinder == null)
			return null;

		// Only a Binder registered under this exact descriptor answers with a local interface.
		IInterface iinterface = ibinder.queryLocalInterface("com.android.internal.telephony.ISkyDataConnection");
		if (iinterface != null && (iinterface instanceof ISkyDataConnection))
			return (ISkyDataConnection)iinterface;
		else
			return new Proxy(ibinder);
	}

	@Override
	public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
			throws RemoteException
	{
		// Each case number must equal the code that the Proxy method sends.
		switch (i)
		{
		default:
			// Unknown codes go to Binder, which handles its own system transactions.
			return super.onTransact(i, parcel, parcel1, j);

		// interface transaction: reply with the descriptor
		case 1598968902:
			parcel1.writeString("com.android.internal.telephony.ISkyDataConnection");
			return true;

		case 1:
		{
			// Throws if the caller's token differs, so a parcel meant for another interface is
			// never read.
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = suspendDataCall();
			// The exception header has to come before the result, because the Proxy calls
			// readException before readInt.
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		case 2:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = resumeDataCall();
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		case 3:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag;
			// Any nonzero int counts as true, matching the 1 or 0 that the Proxy writes.
			if (0 != parcel.readInt())
				flag = true;
			else
				flag = false;
			setDataConnectionMode(flag);
			parcel1.writeNoException();
			return true;
		}

		case 4:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = getDataConnectionMode();
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		case 5:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag;
			if (0 != parcel.readInt())
				flag = true;
			else
				flag = false;
			setDataConnectivityPopup(flag);
			parcel1.writeNoException();
			return true;
		}

		case 6:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = getDataConnectivityPopup();
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		// Void methods reply with only the exception header.
		case 7:
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			checkPSRejectState();
			parcel1.writeNoException();
			return true;

		case 8:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = isNetworkRoaming();
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		case 9:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = getDataRoamingEnabled();
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		case 10:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = getLteRoamingMode();
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		case 11:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag;
			if (0 != parcel.readInt())
				flag = true;
			else
				flag = false;
			setLteRoamingMode(flag);
			parcel1.writeNoException();
			return true;
		}

		case 12:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag;
			if (0 != parcel.readInt())
				flag = true;
			else
				flag = false;
			setDataOnRoamingEnabledUI(flag);
			parcel1.writeNoException();
			return true;
		}

		case 13:
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			resetDataOnRoaming();
			parcel1.writeNoException();
			return true;

		case 14:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag;
			if (0 != parcel.readInt())
				flag = true;
			else
				flag = false;
			setDataRoamingEnable(flag);
			parcel1.writeNoException();
			return true;
		}

		case 15:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = getPolicyDataEnabled();
			parcel1.writeNoException();
			int value;
			if (flag)
				value = 1;
			else
				value = 0;
			parcel1.writeInt(value);
			return true;
		}

		case 16:
		{
			parcel.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean flag = getSKTSimCheck();
			parcel1.writeNoException();
			// Written as 1 or 0, the same encoding as the other boolean replies.
			int value = 0;
			if (flag)
				value = 1;
			parcel1.writeInt(value);
			return true;
		}
		}
	}


/**
 * Client side of ISkyDataConnection, used when the Binder lives in another process. Each method
 * sends the interface token and any argument, waits for the reply, and rethrows any exception the
 * Stub wrote.
 */
private static class Proxy
        implements ISkyDataConnection
{

    /**
     * All calls go through this Binder, and asBinder hands the same one back.
     */
    private IBinder mRemote;

    Proxy(IBinder ibinder)
    {
        mRemote = ibinder;
    }

    @Override
    public IBinder asBinder()
    {
        return mRemote;
    }

    @Override
    public void checkPSRejectState()
            throws RemoteException
    {
        // Two parcels are taken from the pool, one for the request and one for the reply. Both go
        // back in finally, so a failed transact does not leak them.
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            // The token must match the descriptor that Stub checks with enforceInterface, or the
            // other side rejects the call.
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 7 must match case 7 in Stub. Flag 0 makes the call synchronous, so it blocks
            // until the reply arrives.
            mRemote.transact(7, parcel, parcel1, 0);
            // Rethrows an exception that the Stub wrote into the reply. Without this call a remote
            // failure would go unnoticed.
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public boolean getDataConnectionMode()
            throws RemoteException
    {
        // This default holds only when the reply int is zero. If the call throws, the exception
        // propagates and no value is returned.
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 4 pairs with case 4 in Stub.
            mRemote.transact(4, parcel, parcel1, 0);
            parcel1.readException();
            // Booleans travel as ints, so any nonzero value reads as true. Stub writes 1 or 0.
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public boolean getDataConnectivityPopup()
            throws RemoteException
    {
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 6 pairs with case 6 in Stub.
            mRemote.transact(6, parcel, parcel1, 0);
            parcel1.readException();
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public boolean getDataRoamingEnabled()
            throws RemoteException
    {
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 9 pairs with case 9 in Stub.
            mRemote.transact(9, parcel, parcel1, 0);
            parcel1.readException();
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public boolean getLteRoamingMode()
            throws RemoteException
    {
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 10 pairs with case 10 in Stub.
            mRemote.transact(10, parcel, parcel1, 0);
            parcel1.readException();
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public boolean getPolicyDataEnabled()
            throws RemoteException
    {
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 15 pairs with case 15 in Stub.
            mRemote.transact(15, parcel, parcel1, 0);
            parcel1.readException();
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public boolean getSKTSimCheck()
            throws RemoteException
    {
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 16 pairs with case 16 in Stub.
            mRemote.transact(16, parcel, parcel1, 0);
            parcel1.readException();
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public boolean isNetworkRoaming()
            throws RemoteException
    {
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 8 pairs with case 8 in Stub.
            mRemote.transact(8, parcel, parcel1, 0);
            parcel1.readException();
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public void resetDataOnRoaming()
            throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 13 pairs with case 13 in Stub. The reply holds only the exception header.
            mRemote.transact(13, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public boolean resumeDataCall()
            throws RemoteException
    {
        boolean flag = false;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 2 pairs with case 2 in Stub.
            mRemote.transact(2, parcel, parcel1, 0);
            parcel1.readException();
            if (0 != parcel1.readInt())
            {
                flag = true;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }

    @Override
    public void setDataConnectionMode(boolean flag)
            throws RemoteException
    {
        int i = 0;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // The boolean is written as an int, 1 for true and 0 for false. It must come after the
            // token, because Stub reads it after enforceInterface.
            if (flag)
            {
                i = 1;
            }
            parcel.writeInt(i);
            // Code 3 pairs with case 3 in Stub, which reads the int written above.
            mRemote.transact(3, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void setDataConnectivityPopup(boolean flag)
            throws RemoteException
    {
        int i = 0;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            if (flag)
            {
                i = 1;
            }
            parcel.writeInt(i);
            // Code 5 pairs with case 5 in Stub.
            mRemote.transact(5, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void setDataOnRoamingEnabledUI(boolean flag)
            throws RemoteException
    {
        int i = 0;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            if (flag)
            {
                i = 1;
            }
            parcel.writeInt(i);
            // Code 12 pairs with case 12 in Stub.
            mRemote.transact(12, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void setDataRoamingEnable(boolean flag)
            throws RemoteException
    {
        int i = 0;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            if (flag)
            {
                i = 1;
            }
            parcel.writeInt(i);
            // Code 14 pairs with case 14 in Stub.
            mRemote.transact(14, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public void setLteRoamingMode(boolean flag)
            throws RemoteException
    {
        int i = 0;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            if (flag)
            {
                i = 1;
            }
            parcel.writeInt(i);
            // Code 11 pairs with case 11 in Stub.
            mRemote.transact(11, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
    }

    @Override
    public boolean suspendDataCall()
            throws RemoteException
    {
        // This starts from true, the reverse of the other getters, but gives the same result: 0
        // means false and any other int means true.
        boolean flag = true;
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 1 pairs with case 1 in Stub.
            mRemote.transact(1, parcel, parcel1, 0);
            parcel1.readException();
            if (parcel1.readInt() == 0)
            {
                flag = false;
            }
        }
        finally
        {
            parcel1.recycle();
            parcel.recycle();
        }
        return flag;
    }
}
}
}
