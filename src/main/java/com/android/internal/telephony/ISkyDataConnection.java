/*
 * Defines a Binder contract for data-connection and roaming controls made of sixteen calls, each
 * taking nothing or one boolean and returning nothing or a boolean. Callers turn an IBinder into
 * this interface with Stub.asInterface, which returns the local object when caller and service
 * share a process and a Proxy otherwise. The Proxy writes the descriptor token and any argument
 * into a Parcel and sends it under a fixed code from 1 to 16. On the receiving side,
 * Stub.onTransact checks the token, reads the argument, calls the implementation and writes a
 * no-exception marker followed by any result. Both sides must agree on each method's code and on
 * sending booleans as the ints 1 and 0.
 */
package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call may cross processes through the Proxy,
 * where the transport or a remote exception can fail it.
 */
public interface ISkyDataConnection
        extends IInterface
{

    /**
     * Carried as transaction code 7, with no argument and no result beyond the exception marker.
     */
    public abstract void checkPSRejectState()
            throws RemoteException;

    /**
     * Carried as transaction code 4; the boolean comes back as an int.
     */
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

    /**
     * Carried as transaction code 8; read-only, with no argument.
     */
    public abstract boolean isNetworkRoaming()
            throws RemoteException;

    /**
     * Carried as transaction code 13, with no argument and no result.
     */
    public abstract void resetDataOnRoaming()
            throws RemoteException;

    /**
     * Carried as transaction code 2; its counterpart suspendDataCall uses code 1.
     */
    public abstract boolean resumeDataCall()
            throws RemoteException;

    /**
     * Carried as transaction code 3; the flag travels as 1 or 0.
     */
    public abstract void setDataConnectionMode(boolean enabled)
            throws RemoteException;

    public abstract void setDataConnectivityPopup(boolean enabled)
            throws RemoteException;

    public abstract void setDataOnRoamingEnabledUI(boolean enabled)
            throws RemoteException;

    public abstract void setDataRoamingEnable(boolean enabled)
            throws RemoteException;

    public abstract void setLteRoamingMode(boolean enabled)
            throws RemoteException;

    /**
     * Carried as transaction code 1, the lowest code this interface uses.
     */
    public abstract boolean suspendDataCall()
            throws RemoteException;

/**
 * Base class for the implementing side: a concrete subclass supplies the sixteen methods, and
 * incoming transactions reach them only through onTransact below.
 */
public static abstract class Stub extends Binder
        implements ISkyDataConnection
{

	/**
	 * A null binder gives null, so callers must check the result before use.
	 */
	public static ISkyDataConnection asInterface(IBinder ibinder)
	{
		if (ibinder == null)
			return null;

		// A non-null local interface means the service lives in this process, so its methods are
		// called directly with no parceling; otherwise every call is marshalled through a new
		// Proxy.
		IInterface iinterface = ibinder.queryLocalInterface("com.android.internal.telephony.ISkyDataConnection");
		if (iinterface != null && (iinterface instanceof ISkyDataConnection))
			return (ISkyDataConnection)iinterface;
		else
			return new Proxy(ibinder);
	}

	/**
	 * Returns true for each code it handles; any other code, including unknown ones, gets Binder's
	 * default handling and its return value.
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
	{
		switch (code)
		{
		default:
			// Unknown codes are not rejected here; the superclass decides whether they count as
			// handled.
			return super.onTransact(code, data, reply, flags);

		// interface transaction: reply with the descriptor
		case INTERFACE_TRANSACTION:
			reply.writeString("com.android.internal.telephony.ISkyDataConnection");
			return true;

		case 1:
		{
			// enforceInterface reads the token the Proxy wrote first and throws if it does not
			// match this descriptor, so no argument is read from a parcel meant for another
			// interface.
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = suspendDataCall();
			// The no-exception marker must come before the result, because the Proxy calls
			// readException before readInt; swapping them would make the caller misread the reply.
			reply.writeNoException();
			// Booleans go back as an int, for example true becomes 1; the Proxy treats any nonzero
			// value as true.
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case 2:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = resumeDataCall();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case 3:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			// Any nonzero int reads as true, so a caller sending 2 still enables the mode; the
			// Proxy itself only sends 1 or 0.
			setDataConnectionMode(0 != data.readInt());
			reply.writeNoException();
			return true;
		}

		case 4:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = getDataConnectionMode();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case 5:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			setDataConnectivityPopup(0 != data.readInt());
			reply.writeNoException();
			return true;
		}

		case 6:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = getDataConnectivityPopup();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		// This case declares no local variable, so unlike the others it needs no braces.
		case 7:
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			// Void calls write only the exception marker, and the Proxy reads nothing after it.
			checkPSRejectState();
			reply.writeNoException();
			return true;

		case 8:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = isNetworkRoaming();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case 9:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = getDataRoamingEnabled();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case 10:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = getLteRoamingMode();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case 11:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			// Code 11 sets the value that code 10 reads; the two must stay paired with the Proxy's
			// codes.
			setLteRoamingMode(0 != data.readInt());
			reply.writeNoException();
			return true;
		}

		case 12:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			// Code 12 and code 14 both take one boolean but call different methods, so their codes
			// must not be swapped.
			setDataOnRoamingEnabledUI(0 != data.readInt());
			reply.writeNoException();
			return true;
		}

		case 13:
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			resetDataOnRoaming();
			reply.writeNoException();
			return true;

		case 14:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			setDataRoamingEnable(0 != data.readInt());
			reply.writeNoException();
			return true;
		}

		case 15:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			boolean result = getPolicyDataEnabled();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}

		case 16:
		{
			data.enforceInterface("com.android.internal.telephony.ISkyDataConnection");
			// The highest code in use; a new method would need a code not yet taken on both sides.
			boolean result = getSKTSimCheck();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		}
	}


private static class Proxy
        implements ISkyDataConnection
{

    /**
     * Set once in the constructor and never changed; every call goes through this binder.
     */
    private IBinder mRemote;

    /**
     * Only asInterface creates a Proxy, and only for a non-null binder that has no local
     * interface.
     */
    Proxy(IBinder ibinder)
    {
        mRemote = ibinder;
    }

    /**
     * Returns the wrapped remote binder, so passing this object on hands over the same connection.
     */
    @Override
    public IBinder asBinder()
    {
        return mRemote;
    }

    @Override
    public void checkPSRejectState()
            throws RemoteException
    {
        // Parcels come from a shared pool and must be handed back, which the finally block does
        // even when the transaction throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            // The token must be the first thing written, since onTransact checks it before reading
            // anything else.
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Flags of 0 make this a two-way call that waits for the reply to be filled in.
            mRemote.transact(7, data, reply, 0);
            // Rethrows any exception the service recorded in place of a result; with no exception
            // it just moves past the marker.
            reply.readException();
        }
        finally
        {
            // Runs on both success and failure, so neither parcel leaks from the pool.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean getDataConnectionMode()
            throws RemoteException
    {
        // The false start value is never returned on a failure path, because any exception leaves
        // the method before the return.
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            mRemote.transact(4, data, reply, 0);
            reply.readException();
            // A reply int of 0 gives false; 1, or any other nonzero value, gives true.
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean getDataConnectivityPopup()
            throws RemoteException
    {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 6 must match the getter's case in onTransact; code 5 is the matching setter.
            mRemote.transact(6, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean getDataRoamingEnabled()
            throws RemoteException
    {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 9 reads the roaming flag; the setter for that flag is sent under code 14.
            mRemote.transact(9, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean getLteRoamingMode()
            throws RemoteException
    {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            mRemote.transact(10, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean getPolicyDataEnabled()
            throws RemoteException
    {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 15 returns the value with no argument sent.
            mRemote.transact(15, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean getSKTSimCheck()
            throws RemoteException
    {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 16 is read-only; no setter for it exists in this interface.
            mRemote.transact(16, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean isNetworkRoaming()
            throws RemoteException
    {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Code 8 returns the roaming state computed by the service, with no argument.
            mRemote.transact(8, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void resetDataOnRoaming()
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Void call: after the exception check nothing is read from the reply.
            mRemote.transact(13, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean resumeDataCall()
            throws RemoteException
    {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Sent as code 2; the reply is decoded the same way as every other boolean getter.
            mRemote.transact(2, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt())
            {
                result = true;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void setDataConnectionMode(boolean enabled)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // The argument is written after the token, matching the order in which onTransact
            // calls enforceInterface and then readInt.
            data.writeInt(enabled ? 1 : 0);
            mRemote.transact(3, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setDataConnectivityPopup(boolean enabled)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // true is sent as 1 and false as 0; the receiving side only tests for nonzero.
            data.writeInt(enabled ? 1 : 0);
            mRemote.transact(5, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setDataOnRoamingEnabledUI(boolean enabled)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            // Sent as code 12, which onTransact routes to setDataOnRoamingEnabledUI rather than to
            // setDataRoamingEnable.
            data.writeInt(enabled ? 1 : 0);
            mRemote.transact(12, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setDataRoamingEnable(boolean enabled)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            data.writeInt(enabled ? 1 : 0);
            // Sent as code 14, the setter that pairs with getDataRoamingEnabled under code 9.
            mRemote.transact(14, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setLteRoamingMode(boolean enabled)
            throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            data.writeInt(enabled ? 1 : 0);
            // Sent as code 11, pairing with getLteRoamingMode under code 10.
            mRemote.transact(11, data, reply, 0);
            reply.readException();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean suspendDataCall()
            throws RemoteException
    {
        // Starts from true and clears it only on a 0 reply, which gives the same decoding as the
        // other getters: for example 0 becomes false and 1 stays true.
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            data.writeInterfaceToken("com.android.internal.telephony.ISkyDataConnection");
            mRemote.transact(1, data, reply, 0);
            reply.readException();
            // Reached only when readException did not throw, so the int read here is the service's
            // result.
            if (reply.readInt() == 0)
            {
                result = false;
            }
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
}
}
