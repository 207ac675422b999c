// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** A native ad's assets, read across the SDK's process boundary. */
public interface bl {
    void v() throws RemoteException;

    String s() throws RemoteException;

    Object i() throws RemoteException;

    String q() throws RemoteException;

    String n() throws RemoteException;

    String L() throws RemoteException;

    String w() throws RemoteException;

    double f() throws RemoteException;

    String l() throws RemoteException;
}
