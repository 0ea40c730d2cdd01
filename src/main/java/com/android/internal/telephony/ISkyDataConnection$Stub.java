package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side. A subclass supplies the ISkyDataConnection methods, and onTransact unpacks each
 * call into one of them.
 */
public abstract class ISkyDataConnection$Stub extends Binder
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
			return new ISkyDataConnection$Stub$Proxy(ibinder);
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

}
