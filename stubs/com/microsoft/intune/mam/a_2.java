// Stand-in for a shrunk helper class in Intune MAM's package (not served): the base of the app's view states, plus the helpers t (rethrow a fatal error) and i (get a finished future).
package com.microsoft.intune.mam;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class a_2 {

    /** Rethrows errors that must not be swallowed (VirtualMachineError, ThreadDeath, LinkageError). */
    public static void t(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /** The future's value, waiting through interrupts and restoring the interrupt flag afterwards. */
    public static <V> V i(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
